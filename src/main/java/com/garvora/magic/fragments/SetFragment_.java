/*
 * Subclass of SetFragment that binds its views and click handlers. onCreate registers the fragment
 * on its own notifier during init_, onCreateView keeps or inflates the fragment_set root, and
 * onViewCreated fires the notifier. onViewChanged then assigns ivOfflineSwitch, btnLoginChange and
 * navBar, attaches a listener to each of the nine clickable views the layout provides, and finally
 * calls init. cancelRequests moves the parent call onto BackgroundExecutor, and Builder creates
 * instances that carry its argument Bundle.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetFragment_
    extends SetFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view that internalFindViewById searches; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ targets this fragment's notifier, and the earlier notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Without a root every lookup returns null, so onViewChanged attaches no listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_set is inflated only when the parent's onCreateView returns null; the view is
        // not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_set, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so that stale views cannot be looked up afterwards.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's setup, and that is where init finally runs.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // btnLoginChange is assigned but gets no click listener here; the other two fields are
        // also used as found, even when null.
        ivOfflineSwitch = ((ImageView) hasViews.internalFindViewById(R.id.ivOfflineSwitch));
        btnLoginChange = ((View) hasViews.internalFindViewById(R.id.btnLoginChange));
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        // Each listener is attached only if its view exists, so a layout without that id leaves
        // the action unreachable instead of crashing.
        if (ivOfflineSwitch!= null) {
            ivOfflineSwitch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.toggleOffline();
                }

            }
            );
        }
        View view = (View) hasViews.internalFindViewById(R.id.btnMusicSavePath);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The clicked view is passed on so that the popup can be shown against it; the
                    // timer, share, sound and exit handlers below do the same.
                    SetFragment_.this.showSavePathPopup(view);
                }

            }
            );
        }
        View view1 = (View) hasViews.internalFindViewById(R.id.btnAbout);
        if (view1!= null) {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.openAbout();
                }

            }
            );
        }
        View view2 = (View) hasViews.internalFindViewById(R.id.btnFeedBack);
        if (view2!= null) {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.openFeedback();
                }

            }
            );
        }
        View view3 = (View) hasViews.internalFindViewById(R.id.btnCheckUpdate);
        if (view3!= null) {
            view3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.checkUpdate();
                }

            }
            );
        }
        View view4 = (View) hasViews.internalFindViewById(R.id.btnShowTiming);
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.showTimingPopup(view);
                }

            }
            );
        }
        View view5 = (View) hasViews.internalFindViewById(R.id.btnShareApp);
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.share(view);
                }

            }
            );
        }
        View view6 = (View) hasViews.internalFindViewById(R.id.btnSoundChange);
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.showSoundPopup(view);
                }

            }
            );
        }
        View view7 = (View) hasViews.internalFindViewById(R.id.btnExit);
        if (view7 != null) {
            view7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetFragment_.this.showExitDialog(view);
                }

            }
            );
        }
        // init runs last, after navBar and ivOfflineSwitch are assigned, because it sets the title
        // and paints the switch.
        init();
    }

    @Override
    public void cancelRequests() {
        // The parent's cancelRequests runs on a background thread, and any Throwable is handed to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            SetFragment_.super.cancelRequests();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        /**
         * Returns a new SetFragment_ carrying the builder's args Bundle; no extra keys are added.
         */
        public SetFragment create() {
            SetFragment_ fragment = new SetFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
