// Stand-in for the Umeng community SDK's Listeners: request callbacks, page results, and a click that needs a
// community sign-in (there is no community account here, so the action after sign-in does not run).
package com.umeng.comm.core.listeners;

import android.view.View;

import com.umeng.comm.core.utils.CommonUtils;

public class Listeners {
    public interface FetchListener<T> {
        void onStart();

        void onComplete(T response);
    }

    public abstract static class SimpleFetchListener<T> implements FetchListener<T> {
        @Override
        public void onStart() {
        }
    }

    public interface OnResultListener {
        void onResult(int code);
    }

    public abstract static class LoginOnViewClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            onStart(view);
            if (CommonUtils.isLogin(view.getContext())) doAfterLogin(view);
        }

        protected void onStart(View view) {
        }

        protected abstract void doAfterLogin(View view);
    }
}
