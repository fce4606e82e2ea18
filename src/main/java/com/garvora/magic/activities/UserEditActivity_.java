/*
 * Extends UserEditActivity so that its view fields are looked up and its avatar click is wired
 * once the layout is set. It also supplies an intent builder for starting the screen. onCreate
 * makes this class's own OnViewChangedNotifier the current static one while the superclass runs,
 * registers this activity as its listener, and restores the previous notifier before calling
 * setContentView. Every setContentView overload forwards to the framework and then notifies, which
 * calls onViewChanged to fill nameInput, headImage, navBar and sexCheck and finally run initViews.
 * Callers start the screen through one of the intent factories, whose builder picks the launcher
 * in startForResult.
 */
package com.garvora.magic.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserEditActivity_ extends UserEditActivity implements HasViews, OnViewChangedListener {

    /**
     * Listener registry owned by this activity; only this activity registers with it, in onCreate,
     * and it fires after each setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before super.onCreate means any listener registered
        // while the superclass runs lands here rather than on whatever notifier was current; the
        // saved one is put back right after so later registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set only after super.onCreate returns, so the superclass's onCreate runs
        // while the bound view fields are still null.
        setContentView(R.layout.activity_user_edit);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the framework has attached the layout is what lets onViewChanged find
        // the child views; without it the fields would stay null.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserEditActivity_.UserEditIntentBuilder intent(Context context) {
        return new UserEditActivity_.UserEditIntentBuilder(context);
    }

    public static UserEditActivity_.UserEditIntentBuilder intent(Fragment fragment) {
        return new UserEditActivity_.UserEditIntentBuilder(fragment);
    }

    public static UserEditActivity_.UserEditIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UserEditActivity_.UserEditIntentBuilder(supportFragment);
    }

    /**
     * Each lookup yields null when the current layout lacks that id; the click listener is
     * attached only when headImage was found, and initViews runs last so it sees the fields
     * already set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        nameInput = ((EditText) hasViews.internalFindViewById(R.id.etNickname));
        headImage = ((ImageView) hasViews.internalFindViewById(R.id.ivHead));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        sexCheck = ((CheckBox) hasViews.internalFindViewById(R.id.cbSex));
        if (headImage != null) {
            headImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserEditActivity_.this.onAvatarClick(view);
                }
            });
        }
        initViews();
    }

    public static class UserEditIntentBuilder
            extends ActivityIntentBuilder<UserEditActivity_.UserEditIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public UserEditIntentBuilder(Context context) {
            super(context, UserEditActivity_.class);
        }

        public UserEditIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserEditActivity_.class);
            this.fragment = fragment;
        }

        public UserEditIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserEditActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Chooses the launcher in fixed order: a support fragment first, then a platform fragment,
         * then an Activity context, so a result comes back to whichever of these created the
         * builder. A context that is not an Activity can only start the screen without a result,
         * and requestCode is then dropped.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

    /**
     * Backs every lookup in onViewChanged; the generic return type casts to whatever the caller
     * assigns, so an id that maps to another view type fails with a ClassCastException at the
     * assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
