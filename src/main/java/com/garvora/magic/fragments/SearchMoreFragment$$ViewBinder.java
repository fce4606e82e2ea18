/*
 * Wires SearchMoreFragment's views: the constructor stores navBarBack and etOfferContent into the
 * fragment and attaches click handlers on btnSub and btnSearchMore that call subOffer and
 * openSearchOther. unbind reverses this, nulling the fragment fields and removing both listeners.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SearchMoreFragment$$ViewBinder<T extends SearchMoreFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SearchMoreBinding<>(target, finder, source);
    }

    protected static class SearchMoreBinding<T extends SearchMoreFragment> implements Unbinder {
        protected T target;

        /**
         * These view references are kept only so unbind can remove their listeners.
         */
        private View subOfferButton;
        private View searchMoreButton;

        protected SearchMoreBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.etOfferContent = finder.findRequiredViewAsType(source, R.id.etOfferContent, "field 'etOfferContent'", EditText.class);
            View view;
            view = finder.findRequiredView(source, R.id.btnSub, "method 'subOffer'");
            subOfferButton = view;
            // DebouncingOnClickListener drops a click that arrives while a previous one is still
            // being handled, so a quick double tap triggers one call.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.subOffer(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.btnSearchMore, "method 'openSearchOther'");
            searchMoreButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.openSearchOther();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws because target is already null.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.navBarBack = null;
            target.etOfferContent = null;

            // Clearing the listeners releases the anonymous classes that capture target, so the
            // views no longer call into the fragment.
            subOfferButton.setOnClickListener(null);
            subOfferButton = null;
            searchMoreButton.setOnClickListener(null);
            searchMoreButton = null;

            this.target = null;
        }
    }
}
