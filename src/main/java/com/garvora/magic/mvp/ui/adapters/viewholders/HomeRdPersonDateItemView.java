/*
 * Shows a date row with a month-day text and a weekday text taken from a HomePerson.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.HomePerson;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class HomeRdPersonDateItemView extends BaseViewLinearLayout {

    @BindView(R.id.tvItemMonthDay)
    TextView tvItemMonthDay;
    @BindView(R.id.tvItemWeek)
    TextView tvItemWeek;

    public HomeRdPersonDateItemView(Context context) {
        super(context);
    }

    public HomeRdPersonDateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout must contain tvItemMonthDay and tvItemWeek, because the binder requires both.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_home_rd_date;
    }

    /**
     * A null person leaves both texts as they were, so a reused view keeps its previous date.
     */
    public void bindPerson(HomePerson person) {
        if (person != null) {
            tvItemMonthDay.setText(person.getDay());
            tvItemWeek.setText(person.getWeek());
        }
    }

}
