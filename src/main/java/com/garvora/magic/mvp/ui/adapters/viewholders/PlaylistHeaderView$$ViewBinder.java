/*
 * Connects a PlaylistHeaderView to the views in its layout through ButterKnife. bind creates a
 * HeaderViewUnbinder, whose constructor looks up each required id in source and stores the view in
 * the target's field. For the five clickable views it also attaches listeners that forward to the
 * target's handler methods. The unbinder keeps its own references to those five views so that
 * unbind can detach their listeners after the target's fields are cleared, and a second unbind
 * call throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

/**
 * The type parameter lets this binder serve PlaylistHeaderView and its subclasses. The target's
 * fields and handlers are assigned and called directly here, so they must stay non-private within
 * this package.
 */
public class PlaylistHeaderView$$ViewBinder<T extends PlaylistHeaderView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new HeaderViewUnbinder<>(target, finder, source);
    }

    protected static class HeaderViewUnbinder<T extends PlaylistHeaderView> implements Unbinder {
        protected T target;

        /**
         * Kept apart from target.ivHead so that unbind can still reach the view to remove its
         * listener after that field has been set to null.
         */
        private View headView;

        private View nameView;

        private View collectView;

        private View descView;

        private View playView;

        protected HeaderViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // Each lookup throws if source has no view with the id or the view is not of the given
            // class, and the quoted string names the field in that error message.
            target.ivPicBig = finder.findRequiredViewAsType(source, R.id.pic_big, "field 'ivPicBig'", ImageView.class);
            target.ivPicSmallUp = finder.findRequiredViewAsType(source, R.id.pic_small_up, "field 'ivPicSmallUp'", ImageView.class);
            target.ivPicSmallDown = finder.findRequiredViewAsType(source, R.id.pic_small_down, "field 'ivPicSmallDown'", ImageView.class);
            target.tvGenersOne = finder.findRequiredViewAsType(source, R.id.tvGenersOne, "field 'tvGenersOne'", TextView.class);
            target.tvGenersTwo = finder.findRequiredViewAsType(source, R.id.tvGenersTwo, "field 'tvGenersTwo'", TextView.class);
            target.tvGenersThree = finder.findRequiredViewAsType(source, R.id.tvGenersThree, "field 'tvGenersThree'", TextView.class);
            // A view that also has a click handler is first fetched untyped, so the same reference
            // can be cast into the field, kept for unbind and given a listener.
            view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onHeadClick'");
            target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
            headView = view;
            // The debouncing listener suppresses rapid repeated clicks, and doClick forwards each
            // accepted click to the target's handler.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onHeadClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername' and method 'onNameClick'");
            target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
            nameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onNameClick();
                }
            });
            target.tvSongCount = finder.findRequiredViewAsType(source, R.id.tvSongCount, "field 'tvSongCount'", TextView.class);
            view = finder.findRequiredView(source, R.id.tvCollectCount, "field 'tvCollectCount' and method 'btnPlaylistCollect'");
            target.tvCollectCount = finder.castView(view, R.id.tvCollectCount, "field 'tvCollectCount'");
            collectView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.btnPlaylistCollect(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'showDes'");
            target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
            descView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.showDes(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btnPlaylistPlay, "field 'btnPlaylistPlay' and method 'btnPlaylistPlay'");
            // No cast is needed because the target field is declared as a plain View.
            target.btnPlaylistPlay = view;
            playView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.btnPlaylistPlay();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first call sets target to null at its end, so calling unbind again throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivPicBig = null;
            target.ivPicSmallUp = null;
            target.ivPicSmallDown = null;
            target.tvGenersOne = null;
            target.tvGenersTwo = null;
            target.tvGenersThree = null;
            target.ivHead = null;
            target.tvUsername = null;
            target.tvSongCount = null;
            target.tvCollectCount = null;
            target.tvDesc = null;
            target.btnPlaylistPlay = null;

            // Listeners are removed through the unbinder's own references because the target
            // fields were already cleared above. This releases the anonymous listeners, which
            // capture the target.
            headView.setOnClickListener(null);
            headView = null;
            nameView.setOnClickListener(null);
            nameView = null;
            collectView.setOnClickListener(null);
            collectView = null;
            descView.setOnClickListener(null);
            descView = null;
            playView.setOnClickListener(null);
            playView = null;

            this.target = null;
        }
    }
}
