/*
 * Binds FeedBackFragment's nav bar and two text fields, and sends taps on the Q&A and send buttons
 * to openQa and sendFeedBack. The Bindings object keeps both button views so that unbind can
 * remove their listeners. unbind clears the fields and the listeners in one pass, and throws if it
 * is called a second time.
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

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Bindings<>(target, finder, source);
    }

    protected static class Bindings<T extends FeedBackFragment> implements Unbinder {
        protected T target;
        /**
         * Kept only so that unbind can detach the click listener.
         */
        private View qaView;
        private View sendView;

        /**
         * target is final because the anonymous click listeners below capture it.
         */
        protected Bindings(final T target, Finder finder, Object source) {
            this.target = target;
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.feedBackEditText = finder.findRequiredViewAsType(source, R.id.etFeedBack, "field 'feedBackEditText'", EditText.class);
            target.contactsEditText = finder.findRequiredViewAsType(source, R.id.etContacts, "field 'contactsEditText'", EditText.class);
            qaView = finder.findRequiredView(source, R.id.btnQa, "method 'openQa'");
            // DebouncingOnClickListener drops taps that arrive before the first one has been
            // handled.
            qaView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openQa();
                }
            });
            sendView = finder.findRequiredView(source, R.id.btnSend, "method 'sendFeedBack'");
            sendView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The clicked button is passed on; sendFeedBack uses it to hide the keyboard.
                    target.sendFeedBack(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.navBarBack = null;
            target.feedBackEditText = null;
            target.contactsEditText = null;
            // Removing the listeners means the buttons no longer hold the fragment after unbind.
            qaView.setOnClickListener(null);
            qaView = null;
            sendView.setOnClickListener(null);
            sendView = null;
            this.target = null;
        }
    }
}
