/*
 * Connects a SearchFragment to its inflated layout. bind creates a FragmentBindings, whose
 * constructor looks up each required view through the Finder and assigns it to the fragment's
 * package-visible fields. It also attaches debounced click listeners that call the fragment's
 * onClear, onClose, onSearch and onHistoryClear. The four clicked views are kept in the binding so
 * that unbind can detach their listeners. unbind works once per binding: it nulls the fragment's
 * view fields, removes the listeners and drops the target.
 */
package com.garvora.magic.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call creates a fresh binding object, and the returned Unbinder is the handle that
        // later releases these views.
        return new FragmentBindings<T>(target, finder, source);
    }

    /**
     * 绑定SearchFragment的控件与点击事件，unbind时清空引用并移除点击监听
     * */
    protected static class FragmentBindings<T extends SearchFragment> implements Unbinder {
        /**
         * Set in the constructor and held until unbind; a null value marks the binding as already
         * released.
         */
        protected T target;

        //强引用SearchFragment的控件
        private View btnClearView;
        /**
         * tvMenuLeft, tvMenuRight and btnSearchHistoryClear have no matching field on the
         * fragment, so these references are how unbind reaches them to remove their listeners.
         */
        private View menuLeftView;
        private View menuRightView;
        private View historyClearView;

        protected FragmentBindings(final T target, Finder finder, Object source) {
            this.target = target;

            //引用控件ImageView
            View view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClear'");
            // The same looked-up view serves both as the btnClear field, cast to ImageView through
            // castView, and as the source of the onClear click.
            target.btnClear = (ImageView) finder.castView(view, R.id.btnClear, "field 'btnClear'");
            btnClearView = view;

            //添加点击事件
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClear();
                }
            });

            //引用et
            target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);

            //引用其余控件
            target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
            target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
            target.viewSearchResult = finder.findRequiredView(source, R.id.viewSearchResult, "field 'viewSearchResult'");
            target.searchHotGroupView = finder.findRequiredViewAsType(source, R.id.searchHotGroupView, "field 'searchHotGroupView'", LinearLayout.class);
            target.rvSearchHistory = finder.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", ComEmptyViewToHeader.class);
            target.viewSearchInit = finder.findRequiredView(source, R.id.viewSearchInit, "field 'viewSearchInit'");
            target.rvSearchTips = finder.findRequiredViewAsType(source, R.id.rvSearchTips, "field 'rvSearchTips'", RecyclerView.class);



            // The local view variable is reused for each click-only view, and each one is saved to
            // its own field before the next lookup overwrites it.
            view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onClose'");
            menuLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClose(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tvMenuRight, "method 'onSearch'");
            menuRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSearch(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btnSearchHistoryClear, "method 'onHistoryClear'");
            historyClearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onHistoryClear();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same binding throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            //将对象制空
            target.btnClear = null;
            // Together with btnClear above, all ten view fields set in the constructor are
            // cleared, so the fragment stops holding views from the released layout.
            target.etKeyWord = null;
            target.mTabLayout = null;
            target.mViewpager = null;
            target.viewSearchResult = null;
            target.searchHotGroupView = null;
            target.rvSearchHistory = null;
            target.viewEmpty = null;
            target.viewSearchInit = null;
            target.rvSearchTips = null;



            //控件释放
            btnClearView.setOnClickListener(null);
            // Each listener is removed before its view reference is dropped; these four are the
            // only views the constructor gave listeners.
            btnClearView = null;
            menuLeftView.setOnClickListener(null);
            menuLeftView = null;
            menuRightView.setOnClickListener(null);
            menuRightView = null;
            historyClearView.setOnClickListener(null);
            historyClearView = null;

            // Clearing target last is what makes the check at the top of unbind reject a repeated
            // call.
            this.target = null;
        }
    }
}
