/*
 * Footer for a complaint list with a reason field and a submit button. It only exposes both views,
 * so the caller reads the text and attaches the submit action.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class ComplainFooterView extends BaseViewLinearLayout {
    @BindView(R.id.etReason) EditText etReason;
    @BindView(R.id.btnSub) Button btnSub;
    @Override protected int getLayoutId() {
        return R.layout.layout_complain_footer;
    }

    public ComplainFooterView(Context context) {
        super(context);
    }

    public EditText getEtReason() {
        return etReason;
    }

    public Button getBtnSub() {
        return btnSub;
    }
}
