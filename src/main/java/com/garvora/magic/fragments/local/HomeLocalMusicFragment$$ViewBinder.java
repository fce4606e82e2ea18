/*
 * Binds HomeLocalMusicFragment's views and click handlers through ButterKnife. bind returns a
 * LocalMusicUnbinder whose constructor looks up three views by id into the fragment's
 * package-private fields and attaches click listeners that call close, openCloud, openScan and
 * openAutoScan. The unbinder keeps the four clicked views so unbind can detach their listeners,
 * then nulls every binding; a second unbind throws.
 */
package com.garvora.magic.fragments.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComToolPlayWithManageView;

public class HomeLocalMusicFragment$$ViewBinder<T extends HomeLocalMusicFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LocalMusicUnbinder<>(target, finder, source);
    }

    protected static class LocalMusicUnbinder<T extends HomeLocalMusicFragment> implements Unbinder {
        protected T target;
        private View viewMenuLeft;
        private View viewOpenCloud;
        private View viewOpenScan;
        private View viewOpenAutoScan;

        /**
         * Each findRequired call fails with the quoted field or method description if the id is
         * absent from source, so the layout must contain all seven ids; the AsType variants also
         * check the view's class.
         */
        protected LocalMusicUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.layoutEmpty = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
            target.viewPlayWithManage = finder.findRequiredViewAsType(source, R.id.viewPlayWithManage, "field 'viewPlayWithManage'", ComToolPlayWithManageView.class);
            target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
            viewMenuLeft = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'close'");
            // Debouncing listeners suppress rapid repeat clicks, so a quick double tap on the menu
            // button calls target.close once.
            viewMenuLeft.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.close();
                }
            });
            viewOpenCloud = finder.findRequiredView(source, R.id.btnOpenCloud, "method 'openCloud'");
            viewOpenCloud.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.openCloud();
                }
            });

            viewOpenScan = finder.findRequiredView(source, R.id.btnOpenScan, "method 'openScan'");
            viewOpenScan.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.openScan();
                }
            });
            viewOpenAutoScan = finder.findRequiredView(source, R.id.btnOpenAutoScan, "method 'openAutoScan'");
            viewOpenAutoScan.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.openAutoScan();
                }
            });
        }

        @Override
        public void unbind() {
            // target acts as the bound flag: it is nulled last, so a second unbind hits this check
            // and throws rather than calling setOnClickListener on an already nulled view.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.layoutEmpty = null;
            target.viewPlayWithManage = null;
            target.rvList = null;

            // Listeners are cleared through the stored views because the fragment itself keeps no
            // reference to the four buttons.
            viewMenuLeft.setOnClickListener(null);
            viewMenuLeft = null;
            viewOpenCloud.setOnClickListener(null);
            viewOpenCloud = null;
            viewOpenScan.setOnClickListener(null);
            viewOpenScan = null;
            viewOpenAutoScan.setOnClickListener(null);
            viewOpenAutoScan = null;

            target = null;
        }
    }
}
