/*
 * Binds the views of a song detail fragment's layout into the fragment's fields and wires their
 * clicks to the fragment's handler methods. bind creates an InnerUnbinder. Its constructor does
 * every lookup through the Finder against the given source, assigns the results to the target's
 * fields, and attaches a debouncing click listener to each clickable view. The unbinder keeps its
 * own reference to each view that got a listener, so unbind can detach those listeners after the
 * target's fields are cleared. The expected order is bind, then exactly one unbind; a second
 * unbind throws.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.views.rebuild.ConflictsScrollView;
import com.garvora.magic.views.widgets.DetailPlayNewView;
import com.garvora.magic.views.widgets.DetailSendView;
import com.garvora.magic.views.widgets.LyricParentView;
import com.garvora.magic.views.widgets.LyricView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Holds no state of its own: each bind call produces a fresh InnerUnbinder that owns all the state
 * for that binding.
 */
public class SongDetailNewFragment$$ViewBinder<T extends SongDetailNewFragment> implements ViewBinder<T> {

  /**
   * Holds the target and the clickable views between bind and unbind. It is the object returned to
   * the caller and the only handle for undoing the binding.
   */
  protected static class InnerUnbinder<T extends SongDetailNewFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and then uses that null to
     * reject a repeated call.
     */
    protected T target;
    /**
     * Each of these fields keeps one view that received a click listener, including views that are
     * never stored on the target, so unbind can remove the listener from it.
     */
    private View ivCoverView;
    private View llUpuserView;
    private View btnSdCommentMoreView;
    private View btnMoreFeedRdView;
    private View tvSongSingersView;
    private View btnOpenSendView;
    private View svWordView;
    private View btnSdFocusView;
    private View btnCollectSwitchView;
    private View btnSongShareView;
    private View btnWordView;
    private View btnOpenSendSecondView;
    private View btnLyricCopyView;
    private View viewSvWordView;
    private View btnCommentView;
    private View btnSongAddPlaylistView;
    private View btnSongDownloadView;

    /**
     * Views are looked up in a fixed order. findRequiredView and findRequiredViewAsType throw if
     * an id is absent from the source, so a layout missing any of these ids fails here partway
     * through, with the descriptive string naming the field or method. The listeners call the
     * captured final parameter rather than this.target, so they do not depend on the unbinder's
     * field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.mNavBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'mNavBar'", NavBarBack.class);
      target.svContent = finder.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ConflictsScrollView.class);
      // For a view that is both a field and a click target, one findRequiredView lookup serves
      // both: castView converts it to the field's type, and the untyped reference is kept for the
      // listener.
      View view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onCoverClick'");
      target.ivCover = (ImageView) finder.castView(view, R.id.ivCover, "field 'ivCover'");
      this.ivCoverView = view;
      // Butter Knife's DebouncingOnClickListener drops clicks that arrive before it re-enables
      // itself, so a quick double tap reaches onCoverClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCoverClick();
        }
      });
      target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
      target.tvLabel = finder.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
      View view2 = finder.findRequiredView(source, R.id.llUpuser, "field 'llUpuser' and method 'openUpUserZone'");
      // llUpuser is declared on the target as a plain View, so no castView step is needed; the
      // same holds for btnSdCommentMore and btnMoreFeedRd below.
      target.llUpuser = view2;
      this.llUpuserView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openUpUserZone();
        }
      });
      View view3 = finder.findRequiredView(source, R.id.btnSdCommentMore, "field 'btnSdCommentMore' and method 'openComment'");
      target.btnSdCommentMore = view3;
      this.btnSdCommentMoreView = view3;
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openComment();
        }
      });
      target.btnDanmakuSwitch = finder.findRequiredViewAsType(source, R.id.btnDanmakuSwitch, "field 'btnDanmakuSwitch'", ImageView.class);
      target.tvPlayTime = finder.findRequiredViewAsType(source, R.id.tvPlayTime, "field 'tvPlayTime'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
      target.progressPlay = finder.findRequiredViewAsType(source, R.id.progressPlay, "field 'progressPlay'", SeekBar.class);
      target.mDanmakuView = finder.findRequiredViewAsType(source, R.id.viewDanmaku, "field 'mDanmakuView'", DanmakuView.class);
      target.tvSdComment = finder.findRequiredViewAsType(source, R.id.tvSdComment, "field 'tvSdComment'", TextView.class);
      target.rvCommentHot = finder.findRequiredViewAsType(source, R.id.rvCommentHot, "field 'rvCommentHot'", RecyclerView.class);
      target.tvEmptyComment = finder.findRequiredViewAsType(source, R.id.tvEmptyComment, "field 'tvEmptyComment'", TextView.class);
      View view4 = finder.findRequiredView(source, R.id.btnMoreFeedRd, "field 'btnMoreFeedRd' and method 'openMoreFeedRd'");
      target.btnMoreFeedRd = view4;
      this.btnMoreFeedRdView = view4;
      view4.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openMoreFeedRd();
        }
      });
      target.tvEmptyFeed = finder.findRequiredViewAsType(source, R.id.tvEmptyFeed, "field 'tvEmptyFeed'", TextView.class);
      // Requested without a type, so the target field receives whatever View sits at that id.
      target.viewFeedLine = finder.findRequiredView(source, R.id.viewFeedLine, "field 'viewFeedLine'");
      target.rvRdFeed = finder.findRequiredViewAsType(source, R.id.rvRdFeed, "field 'rvRdFeed'", RecyclerView.class);
      target.tvEmptyTribe = finder.findRequiredViewAsType(source, R.id.tvEmptyTribe, "field 'tvEmptyTribe'", TextView.class);
      target.rvRdTribe = finder.findRequiredViewAsType(source, R.id.rvRdTribe, "field 'rvRdTribe'", RecyclerView.class);
      target.tvEmptyPlaylist = finder.findRequiredViewAsType(source, R.id.tvEmptyPlaylist, "field 'tvEmptyPlaylist'", TextView.class);
      target.rvRdPlaylist = finder.findRequiredViewAsType(source, R.id.rvRdPlaylist, "field 'rvRdPlaylist'", RecyclerView.class);
      target.viewPlay = finder.findRequiredViewAsType(source, R.id.viewPlay, "field 'viewPlay'", DetailPlayNewView.class);
      target.tvSongName = finder.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
      View view5 = finder.findRequiredView(source, R.id.tvSongSingers, "field 'tvSongSingers' and method 'showPopSingers'");
      target.tvSongSingers = (TextView) finder.castView(view5, R.id.tvSongSingers, "field 'tvSongSingers'");
      this.tvSongSingersView = view5;
      view5.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // This handler, showPopwShare and doDownload receive the clicked view; the other
          // handlers take no argument.
          target.showPopSingers(v);
        }
      });
      target.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
      View view6 = finder.findRequiredView(source, R.id.btnOpenSend, "field 'btnOpenSend' and method 'showSendComment'");
      target.btnOpenSend = (TextView) finder.castView(view6, R.id.btnOpenSend, "field 'btnOpenSend'");
      this.btnOpenSendView = view6;
      view6.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showSendComment();
        }
      });
      target.viewCommentTool = finder.findRequiredViewAsType(source, R.id.viewCommentTool, "field 'viewCommentTool'", RelativeLayout.class);
      target.ivWordBg = finder.findRequiredViewAsType(source, R.id.ivWordBg, "field 'ivWordBg'", ImageView.class);
      target.tvLyric = finder.findRequiredViewAsType(source, R.id.tvLyric, "field 'tvLyric'", TextView.class);
      // svWord is bound as a ScrollView and also gets a click listener; the separate viewSvWord
      // further down has its own handler, viewSvWordClick.
      View view7 = finder.findRequiredView(source, R.id.svWord, "field 'svWord' and method 'onSvWordClick'");
      target.svWord = (ScrollView) finder.castView(view7, R.id.svWord, "field 'svWord'");
      this.svWordView = view7;
      view7.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSvWordClick();
        }
      });
      target.lrcView = finder.findRequiredViewAsType(source, R.id.lrcView, "field 'lrcView'", LyricView.class);
      View view8 = finder.findRequiredView(source, R.id.btnSdFocus, "field 'btnSdFocus' and method 'switchFocus'");
      target.btnSdFocus = (ImageView) finder.castView(view8, R.id.btnSdFocus, "field 'btnSdFocus'");
      this.btnSdFocusView = view8;
      view8.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchFocus();
        }
      });
      target.viewSend = finder.findRequiredViewAsType(source, R.id.viewSend, "field 'viewSend'", DetailSendView.class);
      target.viewLyricParent = finder.findRequiredViewAsType(source, R.id.viewLyricParent, "field 'viewLyricParent'", LyricParentView.class);
      View view9 = finder.findRequiredView(source, R.id.btnCollectSwitch, "field 'btnCollectSwitch' and method 'btnCollectSwitch'");
      target.btnCollectSwitch = (ImageView) finder.castView(view9, R.id.btnCollectSwitch, "field 'btnCollectSwitch'");
      this.btnCollectSwitchView = view9;
      view9.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnCollectSwitch();
        }
      });
      target.ivUserHead = finder.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
      // A second set of play-time, duration and progress views is bound next to the first set
      // above; the binder treats the two sets as independent fields.
      target.tvPlayTimeTwo = finder.findRequiredViewAsType(source, R.id.tvPlayTimeTwo, "field 'tvPlayTimeTwo'", TextView.class);
      target.tvTimeTwo = finder.findRequiredViewAsType(source, R.id.tvTimeTwo, "field 'tvTimeTwo'", TextView.class);
      target.progressPlayTwo = finder.findRequiredViewAsType(source, R.id.progressPlayTwo, "field 'progressPlayTwo'", SeekBar.class);
      target.ivCoverBg = finder.findRequiredViewAsType(source, R.id.ivCoverBg, "field 'ivCoverBg'", ImageView.class);
      // From here on the views are only click targets. They are not written to the target, so the
      // unbinder field is this binding's only reference to each of them.
      View shareV = finder.findRequiredView(source, R.id.btnSongShare, "method 'showPopwShare'");
      this.btnSongShareView = shareV;
      shareV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showPopwShare(v);
        }
      });
      View wordV = finder.findRequiredView(source, R.id.btnWord, "method 'showWord'");
      this.btnWordView = wordV;
      wordV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showWord();
        }
      });
      View openSendV = finder.findRequiredView(source, R.id.btnOpenSendSecond, "method 'showSendCommentSecond'");
      this.btnOpenSendSecondView = openSendV;
      openSendV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showSendCommentSecond();
        }
      });
      View lyricV = finder.findRequiredView(source, R.id.btnLyricCopy, "method 'openLyricCopy'");
      this.btnLyricCopyView = lyricV;
      lyricV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openLyricCopy();
        }
      });
      View viewSvWordV = finder.findRequiredView(source, R.id.viewSvWord, "method 'viewSvWordClick'");
      this.viewSvWordView = viewSvWordV;
      viewSvWordV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.viewSvWordClick();
        }
      });
      View commentV = finder.findRequiredView(source, R.id.btnComment, "method 'showComment'");
      this.btnCommentView = commentV;
      commentV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showComment();
        }
      });
      View addPlayListV = finder.findRequiredView(source, R.id.btnSongAddPlaylist, "method 'doAddToPlaylist'");
      this.btnSongAddPlaylistView = addPlayListV;
      addPlayListV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doAddToPlaylist();
        }
      });
      View downloadV = finder.findRequiredView(source, R.id.btnSongDownload, "method 'doDownload'");
      this.btnSongDownloadView = downloadV;
      downloadV.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doDownload(v);
        }
      });
    }

    /**
     * Clears the target's fields first, then detaches each retained listener and drops the view
     * reference, and finally drops the target.
     */
    @Override
    public void unbind() {
      T t = this.target;
      // A null target means unbind already ran. Failing here stops a second call before it
      // dereferences the view fields, which were nulled on the first call.
      if (t == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Only fields assigned in the constructor are cleared; the method-only views never reached
      // the target.
      t.mNavBar = null;
      t.svContent = null;
      t.ivCover = null;
      t.ivHead = null;
      t.tvUsername = null;
      t.tvLabel = null;
      t.llUpuser = null;
      t.btnSdCommentMore = null;
      t.btnDanmakuSwitch = null;
      t.tvPlayTime = null;
      t.tvTime = null;
      t.progressPlay = null;
      t.mDanmakuView = null;
      t.tvSdComment = null;
      t.rvCommentHot = null;
      t.tvEmptyComment = null;
      t.btnMoreFeedRd = null;
      t.tvEmptyFeed = null;
      t.viewFeedLine = null;
      t.rvRdFeed = null;
      t.tvEmptyTribe = null;
      t.rvRdTribe = null;
      t.tvEmptyPlaylist = null;
      t.rvRdPlaylist = null;
      t.viewPlay = null;
      t.tvSongName = null;
      t.tvSongSingers = null;
      t.tvCommentNum = null;
      t.btnOpenSend = null;
      t.viewCommentTool = null;
      t.ivWordBg = null;
      t.tvLyric = null;
      t.svWord = null;
      t.lrcView = null;
      t.btnSdFocus = null;
      t.viewSend = null;
      t.viewLyricParent = null;
      t.btnCollectSwitch = null;
      t.ivUserHead = null;
      t.tvPlayTimeTwo = null;
      t.tvTimeTwo = null;
      t.progressPlayTwo = null;
      t.ivCoverBg = null;
      // Setting the listener to null removes the anonymous listener, which holds the target, from
      // a view that may outlive this binding.
      this.ivCoverView.setOnClickListener(null);
      this.ivCoverView = null;
      this.llUpuserView.setOnClickListener(null);
      this.llUpuserView = null;
      this.btnSdCommentMoreView.setOnClickListener(null);
      this.btnSdCommentMoreView = null;
      this.btnMoreFeedRdView.setOnClickListener(null);
      this.btnMoreFeedRdView = null;
      this.tvSongSingersView.setOnClickListener(null);
      this.tvSongSingersView = null;
      this.btnOpenSendView.setOnClickListener(null);
      this.btnOpenSendView = null;
      this.svWordView.setOnClickListener(null);
      this.svWordView = null;
      this.btnSdFocusView.setOnClickListener(null);
      this.btnSdFocusView = null;
      this.btnCollectSwitchView.setOnClickListener(null);
      this.btnCollectSwitchView = null;
      this.btnSongShareView.setOnClickListener(null);
      this.btnSongShareView = null;
      this.btnWordView.setOnClickListener(null);
      this.btnWordView = null;
      this.btnOpenSendSecondView.setOnClickListener(null);
      this.btnOpenSendSecondView = null;
      this.btnLyricCopyView.setOnClickListener(null);
      this.btnLyricCopyView = null;
      this.viewSvWordView.setOnClickListener(null);
      this.viewSvWordView = null;
      this.btnCommentView.setOnClickListener(null);
      this.btnCommentView = null;
      this.btnSongAddPlaylistView.setOnClickListener(null);
      this.btnSongAddPlaylistView = null;
      this.btnSongDownloadView.setOnClickListener(null);
      this.btnSongDownloadView = null;
      // Cleared last, so the guard above sees null on any later call.
      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Nothing is cached: binding the same target twice yields two independent unbinders, and the
    // second binding's listeners replace the first's on each view.
    return new InnerUnbinder<>(target, finder, source);
  }
}
