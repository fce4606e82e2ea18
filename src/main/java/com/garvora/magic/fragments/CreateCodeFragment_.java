/*
 * Subclass of CreateCodeFragment that provides its view, binds the fields and attaches click
 * handlers. It inflates fragment_createcode when the parent returns no view. After each view
 * creation, onViewChanged finds the two buttons, the code field and the nav bar, wires the create
 * button to createCode and the share button to shareCode, and only then calls setupViews. A
 * per-instance notifier, registered in onCreate and fired in onViewCreated, links view creation to
 * that binding. cancelRequests runs the parent's version on a background executor, and the builder
 * creates instances with its arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateCodeFragment_
    extends CreateCodeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Non-null only between onCreateView and onDestroyView; lookups outside that span return null.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only super.onCreate sees this notifier; the previous one is restored right after, so
        // other fragments keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CreateCodeFragmentBuilder newBuilder() {
        return new CreateCodeFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null for every id when there is no current view.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins. The layout is inflated only as a fallback, and not attached,
        // because the container attaches it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_createcode, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so lookups made during it return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the binding in onViewChanged once the parent has finished onViewCreated.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before any listener or setupViews runs. An id missing from
        // the layout leaves its field null.
        createButton = ((View) hasViews.internalFindViewById(R.id.btnCodeCreate));
        codeInput = ((EditText) hasViews.internalFindViewById(R.id.etInitCode));
        navBar = ((NavBar) hasViews.internalFindViewById(R.id.nav_bar));
        shareButton = ((View) hasViews.internalFindViewById(R.id.btnShareCode));
        // A button missing from the layout gets no handler, and no exception is thrown.
        if (createButton != null) {
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateCodeFragment_.this.createCode();
                }
            });
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped view is passed on, so the share dialog is shown from the share
                    // button.
                    CreateCodeFragment_.this.shareCode(view);
                }
            });
        }
        // Runs last because it uses navBar, which is set a few lines above.
        setupViews();
    }

    @Override
    public void cancelRequests() {
        // The parent's cancelRequests runs off the calling thread. Anything thrown is passed to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CreateCodeFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class CreateCodeFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Each call returns a new instance holding the builder's args Bundle; build delegates
         * here.
         */
        public CreateCodeFragment create() {
            CreateCodeFragment_ fragment_ = new CreateCodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
