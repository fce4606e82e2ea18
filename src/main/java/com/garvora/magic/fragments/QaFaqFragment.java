/*
 * Shows a fixed list of frequently asked questions with their answers, built from two string-array
 * resources, under a titled back bar. initViews sets up the list and its adapter before calling
 * loadFaqs, since loadFaqs writes into that adapter.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.QaAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.QA;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

import java.util.ArrayList;

public class QaFaqFragment extends BaseFragment {
    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private QaAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_qa;
    }

    @Override protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_QA_FAQ);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QaAdapter();
        recyclerView.setAdapter(adapter);

        navBarBack.setTitle(getString(R.string.hy_feedback_qa));
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        loadFaqs();

        showToastText("QA_LIST_FAQ_OPEN");
    }

    @Override public void onResume() {
        super.onResume();
        // Re-applied on every resume rather than only once in initViews.
        setQuickPlayVisible(true);
    }

    void loadFaqs() {
        // Questions and answers are paired by index, so both arrays must list their entries in the
        // same order; answers beyond the number of questions are ignored.
        final String[] questions = getResources().getStringArray(R.array.faq_questions);
        final String[] answers = getResources().getStringArray(R.array.faq_answers);
        ArrayList<QA> items = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            items.add(new QA(questions[i], answers[i]));
        }
        adapter.replaceItems(items);
    }
}
