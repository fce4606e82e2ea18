/*
 * Shows one question-and-answer entry, formatting an index label, the question and the answer
 * through string resources.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.QA;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:
 *   Q&A列表项
 */
@EViewGroup(R.layout.item_qa)
public class QaItemView extends LinearLayout {
    @ViewById TextView questionView, answerView, indexView;

    public QaItemView(Context context) {
        super(context);
    }

    public QaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats position exactly as given, with no offset, so a caller that wants numbering from 1
     * must pass 1 for the first row. A null question throws when its fields are read.
     */
    public void bind(QA question, int position) {
        indexView.setText(getContext().getString(R.string.hy_feedback_index, position));
        questionView.setText(getContext().getString(R.string.hy_feedback_q, question.question));
        answerView.setText(getContext().getString(R.string.hy_feedback_a, question.answer));
    }
}
