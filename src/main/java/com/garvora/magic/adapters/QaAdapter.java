/*
 * Binds each QA item to a new QaItemView, casting items from Object as the raw base class
 * requires.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.QA;
import com.garvora.magic.mvp.ui.adapters.viewholders.QaItemView;

public class QaAdapter extends ClickableListAdapter {

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((QaItemView) view, (QA) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected QaItemView createItemView(ViewGroup container, int viewType) {
        return new QaItemView(container.getContext());
    }

    protected void bindItemView(QaItemView view, QA info, int position) {
        // Adds 1 to the zero-based adapter position so rows are numbered from 1: the first item
        // shows as 1 and the third as 3.
        view.setQa(info, position + 1);
    }
}
