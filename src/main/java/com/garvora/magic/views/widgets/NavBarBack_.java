/*
 * Extends NavBarBack so that it fills itself from view_nav_bar_back, both when the framework
 * finishes inflating it from XML and when build creates it in code. Each constructor registers the
 * instance with its own OnViewChangedNotifier. The first onFinishInflate inflates the layout and
 * fires that notifier, and its callback onViewChanged binds the four child fields, attaches the
 * menu clicks and then calls init.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_nav_bar_back into itself, binds the child views and wires the menu clicks before
 * init runs.
 */
public final class NavBarBack_
    extends NavBarBack
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflating and notifying but still
     * reach the parent's onFinishInflate.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public NavBarBack_(Context context) {
        super(context);
        initViewNotifier();
    }

    public NavBarBack_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    /**
     * A view made in code never gets onFinishInflate from the framework, so it is called here
     * before returning the view.
     */
    public static NavBarBack build(Context context) {
        NavBarBack_ instance = new NavBarBack_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_nav_bar_back, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs this instance's notifier as the current one only long enough for
     * registerOnViewChangedListener to record this view in it, then puts the previous notifier
     * back.
     */
    private void initViewNotifier() {
        OnViewChangedNotifier oldViewNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewNotifier);
    }

    public static NavBarBack build(Context context, AttributeSet attrs) {
        NavBarBack_ instance = new NavBarBack_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftMenuView = ((TextView) hasViews.internalFindViewById(R.id.tvMenuLeft));
        titleBarBackground = ((View) hasViews.internalFindViewById(R.id.root));
        rightMenuView = ((TextView) hasViews.internalFindViewById(R.id.tvMenuRight));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        // Click handlers are attached only to menu views the layout contains; a missing id leaves
        // the field null.
        if (leftMenuView!= null) {
            leftMenuView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onLeftMenuClick(view);
                }

            }
            );
        }
        if (rightMenuView!= null) {
            rightMenuView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onRightMenuClick(view);
                }

            }
            );
        }
        // Runs last, so init sees every bound field and listener.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
