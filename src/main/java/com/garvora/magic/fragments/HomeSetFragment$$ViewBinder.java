/*
 * Binds HomeSetFragment's view fields and click handlers through Butter Knife, and later releases
 * them. bind creates an InnerUnbinder. Its constructor looks up each required view id in source
 * through the Finder, casts the view into the matching fragment field, and gives clickable views a
 * DebouncingOnClickListener that calls a fragment method. The views that carry listeners are kept
 * in private fields so that unbind can detach those listeners later. unbind may run once per
 * binding: it nulls each bound fragment field, clears every listener it installed and drops the
 * target.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.views.rebuild.ConflictsScrollView;

/**
 * Implements Butter Knife's ViewBinder for HomeSetFragment and any subclass, because T only has to
 * extend HomeSetFragment.
 */
public class HomeSetFragment$$ViewBinder<T extends HomeSetFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the binding work happens in the InnerUnbinder constructor, so the returned object is
        // both the finished binding and the handle that undoes it.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the listened views between bind and unbind; a null target marks a
     * binding that has already been released.
     */
    protected static class InnerUnbinder<T extends HomeSetFragment> implements Unbinder {
        protected T target;
        /**
         * Each viewXxx field keeps one view that received a click listener so unbind can reach it
         * again. This includes the views bound only to a method, such as viewUserInfo and the btn
         * rows, for which the fragment has no field.
         */
        private View viewSingerApply;
        private View viewFeedNum;
        private View viewFocusNum;
        private View viewFansNum;
        private View viewShop;
        private View viewUpload;
        private View viewUserInfo;
        private View viewBgChange;
        private View viewSoundChange;
        private View viewAlarmClockRing;
        private View viewDownloadRate;
        private View viewPlayRate;
        private View viewShowTiming;
        private View viewShareApp;
        private View viewBookList;
        private View viewFeedBack;
        private View viewOpenMore;

        /**
         * target is final because the anonymous listeners below capture it. Each listener
         * therefore keeps the fragment reachable from its view until unbind removes the listener.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType resolves the id in source and casts the view to the given
            // class. The quoted description goes into the exception thrown when the id is absent
            // or has another type, so a layout without bgBlur fails here, at bind time.
            target.bgBlur = finder.findRequiredViewAsType(source, R.id.bgBlur, "field 'bgBlur'", ImageView.class);
            target.svContent = finder.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'",
                    ConflictsScrollView.class);
            target.tvPlayRateValue = finder.findRequiredViewAsType(source, R.id.tvPlayRateValue, "field 'tvPlayRateValue'",
                    TextView.class);
            target.tvSoundValue = finder.findRequiredViewAsType(source, R.id.tvSoundValue, "field 'tvSoundValue'", TextView.class);
            target.tvBgValue = finder.findRequiredViewAsType(source, R.id.tvBgValue, "field 'tvBgValue'", TextView.class);
            target.tvDownloadRateValue = finder.findRequiredViewAsType(source, R.id.tvDownloadRateValue,
                    "field 'tvDownloadRateValue'", TextView.class);
            target.ivUserHead = finder.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
            // A view that is both a field and a click target is looked up once as a plain View,
            // then cast into the field, stored and given a listener. Its description names both
            // the field and the method for the error message.
            View view = finder.findRequiredView(source, R.id.btnSingerApply,
                    "field 'btnSingerApply' and method 'openSingerApply'");
            target.btnSingerApply = (TextView) finder.castView(view, R.id.btnSingerApply, "field 'btnSingerApply'");
            viewSingerApply = view;
            // Butter Knife's DebouncingOnClickListener drops a click while an earlier one has not
            // yet been re-enabled on the main looper. Its enabled flag is shared by all instances,
            // so two fast taps on different rows run only the first handler.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openSingerApply();
                }
            });
            target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
            View feedNumView = finder.findRequiredView(source, R.id.tvSetFeedNum, "field 'tvSetFeedNum' and method 'openFeed'");
            target.tvSetFeedNum = (TextView) finder.castView(feedNumView, R.id.tvSetFeedNum, "field 'tvSetFeedNum'");
            viewFeedNum = feedNumView;
            feedNumView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openFeed();
                }
            });
            View focusNumView = finder.findRequiredView(source, R.id.tvSetFocusNum, "field 'tvSetFocusNum' and method 'openFocus'");
            target.tvSetFocusNum = (TextView) finder.castView(focusNumView, R.id.tvSetFocusNum, "field 'tvSetFocusNum'");
            viewFocusNum = focusNumView;
            focusNumView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openFocus();
                }
            });
            View fansNumView = finder.findRequiredView(source, R.id.tvSetFansNum, "field 'tvSetFansNum' and method 'openFans'");
            target.tvSetFansNum = (TextView) finder.castView(fansNumView, R.id.tvSetFansNum, "field 'tvSetFansNum'");
            viewFansNum = fansNumView;
            fansNumView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openFans();
                }
            });
            View shopView = finder.findRequiredView(source, R.id.btnSetShop, "field 'btnSetShop' and method 'openShop'");
            target.btnSetShop = (TextView) finder.castView(shopView, R.id.btnSetShop, "field 'btnSetShop'");
            viewShop = shopView;
            shopView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openShop();
                }
            });
            View uploadView = finder.findRequiredView(source, R.id.btnSetUpload, "field 'btnSetUpload' and method 'openUpload'");
            target.btnSetUpload = (TextView) finder.castView(uploadView, R.id.btnSetUpload, "field 'btnSetUpload'");
            viewUpload = uploadView;
            uploadView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openUpload();
                }
            });
            target.tvSetBg = finder.findRequiredViewAsType(source, R.id.tvSetBg, "field 'tvSetBg'", TextView.class);
            target.tvSetSound = finder.findRequiredViewAsType(source, R.id.tvSetSound, "field 'tvSetSound'", TextView.class);
            target.tvSetAlarmClock = finder.findRequiredViewAsType(source, R.id.tvSetAlarmClock, "field 'tvSetAlarmClock'",
                    TextView.class);
            target.tvSetDownloadRate = finder.findRequiredViewAsType(source, R.id.tvSetDownloadRate, "field 'tvSetDownloadRate'",
                    TextView.class);
            target.tvSetPlayRate = finder.findRequiredViewAsType(source, R.id.tvSetPlayRate, "field 'tvSetPlayRate'",
                    TextView.class);
            target.tvSetShowTiming = finder.findRequiredViewAsType(source, R.id.tvSetShowTiming, "field 'tvSetShowTiming'",
                    TextView.class);
            target.tvSetShareApp = finder.findRequiredViewAsType(source, R.id.tvSetShareApp, "field 'tvSetShareApp'",
                    TextView.class);
            target.tvSetBookList = finder.findRequiredViewAsType(source, R.id.tvSetBookList, "field 'tvSetBookList'",
                    TextView.class);
            target.tvSetFeedBack = finder.findRequiredViewAsType(source, R.id.tvSetFeedBack, "field 'tvSetFeedBack'",
                    TextView.class);
            target.tvSetOpenMore = finder.findRequiredViewAsType(source, R.id.tvSetOpenMore, "field 'tvSetOpenMore'",
                    TextView.class);
            // viewUserNum is bound as a plain View with no cast, so any view type in the layout is
            // accepted. From the next statement on, the views only receive clicks: each
            // parenthesised assignment stores the view in its field, and the same expression
            // installs the listener.
            target.viewUserNum = finder.findRequiredView(source, R.id.viewUserNum, "field 'viewUserNum'");
            (viewUserInfo = finder.findRequiredView(source, R.id.viewUserInfo, "method 'openUserZone'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openUserZone();
                }
            });
            (viewBgChange = finder.findRequiredView(source, R.id.btnBgChange, "method 'showBgChange'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The background, sound, timing and share handlers receive the clicked view,
                    // which the fragment passes to its popups when showing them. The other
                    // handlers take no argument.
                    target.showBgChange(v);
                }
            });
            (viewSoundChange = finder.findRequiredView(source, R.id.btnSoundChange, "method 'showSignInSound'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.showSignInSound(v);
                }
            });
            (viewAlarmClockRing = finder.findRequiredView(source, R.id.btnAlarmClockRing, "method 'openAlarmClockRing'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openAlarmClockRing();
                }
            });
            (viewDownloadRate = finder.findRequiredView(source, R.id.btnDownloadRate, "method 'openDownlodRateChanage'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The fragment method is called by its exact name, openDownlodRateChanage.
                    // Renaming it in HomeSetFragment needs the same change here and in the
                    // description string.
                    target.openDownlodRateChanage();
                }
            });
            (viewPlayRate = finder.findRequiredView(source, R.id.btnPlayRate, "method 'openPlayRateChanage'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openPlayRateChanage();
                }
            });
            (viewShowTiming = finder.findRequiredView(source, R.id.btnShowTiming, "method 'showTiming'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.showTiming(v);
                }
            });
            (viewShareApp = finder.findRequiredView(source, R.id.btnShareApp, "method 'showSharePwp'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.showSharePwp(v);
                }
            });
            (viewBookList = finder.findRequiredView(source, R.id.btnBookList, "method 'openBookList'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openBookList();
                }
            });
            (viewFeedBack = finder.findRequiredView(source, R.id.btnFeedBack, "method 'openFeedBack'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openFeedBack();
                }
            });
            (viewOpenMore = finder.findRequiredView(source, R.id.btnOpenMore, "method 'openMoreSet'"))
                    .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openMoreSet();
                }
            });
        }

        @Override
        public void unbind() {
            // The field is read into a local so that the check and all the clearing below use one
            // reference.
            T target = this.target;
            // A second unbind finds target null and throws, so each binding must be released
            // exactly once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Nulling the fields lets the fragment drop its references into the view tree.
            target.bgBlur = null;
            target.svContent = null;
            target.tvPlayRateValue = null;
            target.tvSoundValue = null;
            target.tvBgValue = null;
            target.tvDownloadRateValue = null;
            target.ivUserHead = null;
            target.btnSingerApply = null;
            target.tvUserName = null;
            target.tvSetFeedNum = null;
            target.tvSetFocusNum = null;
            target.tvSetFansNum = null;
            target.btnSetShop = null;
            target.btnSetUpload = null;
            target.tvSetBg = null;
            target.tvSetSound = null;
            target.tvSetAlarmClock = null;
            target.tvSetDownloadRate = null;
            target.tvSetPlayRate = null;
            target.tvSetShowTiming = null;
            target.tvSetShareApp = null;
            target.tvSetBookList = null;
            target.tvSetFeedBack = null;
            target.tvSetOpenMore = null;
            target.viewUserNum = null;
            // setOnClickListener(null) removes the listener that captured target, so the view no
            // longer keeps the fragment reachable; the field is then nulled. These views are never
            // null here, because the constructor assigned all seventeen before any listener could
            // run.
            viewSingerApply.setOnClickListener(null);
            viewSingerApply = null;
            viewFeedNum.setOnClickListener(null);
            viewFeedNum = null;
            viewFocusNum.setOnClickListener(null);
            viewFocusNum = null;
            viewFansNum.setOnClickListener(null);
            viewFansNum = null;
            viewShop.setOnClickListener(null);
            viewShop = null;
            viewUpload.setOnClickListener(null);
            viewUpload = null;
            viewUserInfo.setOnClickListener(null);
            viewUserInfo = null;
            viewBgChange.setOnClickListener(null);
            viewBgChange = null;
            viewSoundChange.setOnClickListener(null);
            viewSoundChange = null;
            viewAlarmClockRing.setOnClickListener(null);
            viewAlarmClockRing = null;
            viewDownloadRate.setOnClickListener(null);
            viewDownloadRate = null;
            viewPlayRate.setOnClickListener(null);
            viewPlayRate = null;
            viewShowTiming.setOnClickListener(null);
            viewShowTiming = null;
            viewShareApp.setOnClickListener(null);
            viewShareApp = null;
            viewBookList.setOnClickListener(null);
            viewBookList = null;
            viewFeedBack.setOnClickListener(null);
            viewFeedBack = null;
            viewOpenMore.setOnClickListener(null);
            viewOpenMore = null;
            // Clearing target last is what makes the next unbind call throw.
            this.target = null;
        }
    }
}
