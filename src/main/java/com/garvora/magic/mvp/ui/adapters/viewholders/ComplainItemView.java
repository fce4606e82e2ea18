/*
 * One selectable complaint reason, made of a title and a radio button.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class ComplainItemView extends BaseViewRelativeLayout {
    @BindView(R.id.rbCheck) RadioButton rbCheck;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @Override protected int getLayoutId() {
        return R.layout.item_complain;
    }

    public ComplainItemView(Context context) {
        super(context);
    }

    /**
     * Sets both the text and the checked state on every call, so each call fully replaces what the
     * previous one showed.
     */
    public void bind(String title, boolean checked) {
        tvTitle.setText(title);
        rbCheck.setChecked(checked);
    }
}
