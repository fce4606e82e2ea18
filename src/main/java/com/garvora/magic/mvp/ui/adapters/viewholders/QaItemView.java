/*
 * Item view that shows one numbered question and its answer. Each value is formatted into its own
 * string resource and shown in its own TextView.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.QA;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class QaItemView extends BaseViewLinearLayout {

    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvQ)
    TextView tvQ;
    @BindView(R.id.tvA)
    TextView tvA;

    @Override
    protected int getLayoutId() {
        return R.layout.item_qa;
    }

    public QaItemView(Context context) {
        super(context);
    }

    public void setQa(QA item, int position) {
        // position goes into the index string unchanged, so the caller decides whether numbering
        // starts at 0 or 1.
        tvIndex.setText(getContext().getString(R.string.hy_feedback_index, position));
        // getString with arguments formats item.question into the resource's format string, and
        // the next line does the same for item.answer.
        tvQ.setText(getContext().getString(R.string.hy_feedback_q, item.question));
        tvA.setText(getContext().getString(R.string.hy_feedback_a, item.answer));
    }
}
