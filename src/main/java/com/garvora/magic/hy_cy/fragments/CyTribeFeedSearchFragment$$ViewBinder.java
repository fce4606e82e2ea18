/*
 * Looks up the search fragment's views, stores three of them in its fields and wires the close,
 * search and clear buttons to onClose, onSearch and onClear. The base pull-list binder does its
 * lookups first, and unbind undoes all of it, so the returned Unbinder must be called once when
 * the fragment's views go away.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

/**
 * {@link com.garvora.magic.hy_cy.fragments.CyTribeFeedSearchFragment} 的View绑定器
 */
public class CyTribeFeedSearchFragment$$ViewBinder<T extends CyTribeFeedSearchFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {

    /**
     * Each call makes a fresh binder, and the returned Unbinder is the only handle for releasing
     * these bindings.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentBinder<>(target, finder, source);
    }

    protected static class FragmentBinder<T extends CyTribeFeedSearchFragment> extends BasePullBinder<T> {

        /**
         * The button views are held by the binder, not the fragment, so that unbind can detach
         * their listeners later.
         */
        private View menuLeftView;
        private View menuRightView;
        private View clearView;

        /**
         * findRequiredView fails with the quoted description when an id is absent, so every id
         * used here must exist in the fragment's layout.
         */
        protected FragmentBinder(final T fragment, Finder finder, Object source) {
            super(fragment, finder, source);

            // 搜索Edit
            fragment.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
            // 搜索提示UI
            fragment.viewTips = finder.findRequiredView(source, R.id.viewTips, "field 'viewTips'");
            // 提示文本
            fragment.tvEmptyTips = finder.findRequiredViewAsType(source, R.id.tvEmptyTips, "field 'tvEmptyTips'", TextView.class);

            // 菜单左键，返回退出
            menuLeftView = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onClose'");
            // The debouncing listener ignores a repeat click that arrives before the first one is
            // handled, so a double tap calls onClose once.
            menuLeftView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View poki) {
                    fragment.onClose();
                }
            });

            // 搜索菜单， 右键访问
            menuRightView = finder.findRequiredView(source, R.id.tvMenuRight, "method 'onSearch'");
            menuRightView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View poki) {
                    fragment.onSearch();
                }
            });

            // 清空搜索编辑框
            clearView = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
            clearView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View poki) {
                    fragment.onClear();
                }
            });
        }

        @Override
        public void unbind() {
            // The fragment is taken from target before super.unbind(), so the clears below use it
            // whatever the base unbind does to target.
            CyTribeFeedSearchFragment fragment = (CyTribeFeedSearchFragment) target;
            super.unbind();

            fragment.etKeyWord = null;
            fragment.viewTips = null;
            fragment.tvEmptyTips = null;

            // Clearing the listeners drops the anonymous classes' hold on the fragment; unbind
            // must run only once, since a second call would hit views already set to null.
            menuLeftView.setOnClickListener(null);
            menuLeftView = null;

            menuRightView.setOnClickListener(null);
            menuRightView = null;

            clearView.setOnClickListener(null);
            clearView = null;
        }
    }
}
