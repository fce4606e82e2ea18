/*
 * List row with a radio button and a title, filled by bind. The annotated fields are set by
 * ComplainItemView_ after it inflates item_complain, so bind works only on an instance whose
 * layout has been inflated that way.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_complain)
public class ComplainItemView extends RelativeLayout{

    @ViewById
    RadioButton radioButton;
    @ViewById
    TextView titleView;


    public ComplainItemView(Context context) {
        super(context);
    }

    public ComplainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Sets both views on every call, so a reused row does not keep the previous item's title or
     * checked state.
     */
    public void bind(String title, boolean checked){
        titleView.setText(title);
        radioButton.setChecked(checked);
    }
}
