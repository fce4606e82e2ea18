/*
 * Subclass of SearchOtherPlatMusicsFragment that binds its views, its argument and its click
 * handlers through the AndroidAnnotations view-notification scheme. During onCreate it installs
 * its own notifier, so init_ can register this fragment as a listener and copy the obj_param
 * argument into objParam. onCreateView keeps the root view and onViewCreated fires the notifier.
 * onViewChanged then looks up the recycler, the clear button, the keyword field and two menu
 * views, attaches click handlers and calls setupRecyclerView. updateUiDelayed defers the parent
 * call by 300 ms on the main thread, and cancelRequests runs the parent call on
 * BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchOtherPlatMusicsFragment_
    extends SearchOtherPlatMusicsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by Builder.setObjParam and readArguments_; if it changes on one side only,
     * the argument is never read back.
     */
    public final static String OBJ_PARAM = "obj_param";
    /**
     * Root view held from onCreateView until onDestroyView so internalFindViewById has something
     * to search; it is null outside that window.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted by updateUiDelayed run on the UI thread
     * whichever thread makes the call.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in before init_ so that the registration inside it lands
        // on this fragment's own notifier. The previous notifier is restored after super.onCreate,
        // so the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so objParam is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // and the null checks in onViewChanged skip those listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view returned by the parent wins. Only when the parent returns null is
        // fragment_search_other_plat_result inflated, with attachToRoot false so the container is
        // not changed here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search_other_plat_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so that lookups after teardown return null instead of
        // views from the discarded hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the fields assigned in onViewChanged are
        // filled only from this point on.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; the three fields are assigned as
        // found, while the listener code below checks for null first.
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        clearButton = ((View) hasViews.internalFindViewById(R.id.btnClear));
        keywordEdit = ((EditText) hasViews.internalFindViewById(R.id.etKeyWord));
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchOtherPlatMusicsFragment_.this.onClearClick();
                }

            }
            );
        }
        // tvMenuRight and tvMenuLeft are not stored in fields and only get click handlers; the
        // left one passes the clicked view on to onMenuLeftClick.
        View view1 = (View) hasViews.internalFindViewById(R.id.tvMenuRight);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchOtherPlatMusicsFragment_.this.onMenuRightClick();
                }

            }
            );
        }
        View view2 = (View) hasViews.internalFindViewById(R.id.tvMenuLeft);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchOtherPlatMusicsFragment_.this.onMenuLeftClick(view);
                }

            }
            );
        }
        // Called last so that setupRecyclerView runs with pullRecyclerView already assigned.
        setupRecyclerView();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        // With no arguments, or with no obj_param key, objParam keeps its current value.
        if (args!= null) {
            if (args.containsKey(OBJ_PARAM)) {
                this.objParam = args.getString(OBJ_PARAM);
            }
        }
    }

    /**
     * Collects arguments in the FragmentBuilder args Bundle, and create hands that Bundle to the
     * new instance, e.g. builder().setObjParam(value).create(); setObjParam has to come before
     * create to take effect.
     */
    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public SearchOtherPlatMusicsFragment create() {
            SearchOtherPlatMusicsFragment_ fragment = new SearchOtherPlatMusicsFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setObjParam(String objParam) {
            args.putString(OBJ_PARAM, objParam);
            return this;
        }

    }

    @Override
    public void updateUiDelayed() {
        // Each call posts its own runnable and none are removed, so three calls in quick
        // succession run the parent method three times, each 300 ms after its own call.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                SearchOtherPlatMusicsFragment_.super.updateUiDelayed();
            }

        }, 300L);
    }
    @Override
    public void cancelRequests() {
        // The parent's cancelRequests runs on a BackgroundExecutor thread, so the caller returns
        // at once.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            SearchOtherPlatMusicsFragment_.super.cancelRequests();
                        } catch (Throwable e) {
                            // A Throwable from the background call goes to the default
                            // uncaught-exception handler instead of disappearing with the worker
                            // task.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

}
