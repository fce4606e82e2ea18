/*
 * An AppCompatEditText that returns false from getDefaultEditable, so TextView does not treat it
 * as editable by default; the three constructors only pass their arguments on to the parent.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 默认不可编辑的EditText
 */
public class DisableEditText extends AppCompatEditText {

    public DisableEditText(Context context) {
        super(context);
    }

    public DisableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean getDefaultEditable() {
        return false;
    }
}
