/*
 * Builds ErrorView in code through the static build methods.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The AndroidAnnotations form of {@link ErrorView}; its views are bound when it is built.
 */
public final class ErrorView_ extends ErrorView {

    public ErrorView_(Context context) {
        super(context);
    }

    public ErrorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ErrorView build(Context context) {
        ErrorView_ instance = new ErrorView_(context);
        // Calls onFinishInflate itself because no layout inflater does so for a view made with
        // new, so the view is bound before it is returned.
        instance.onFinishInflate();
        return instance;
    }

    public static ErrorView build(Context context, AttributeSet attrs) {
        ErrorView_ instance = new ErrorView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
