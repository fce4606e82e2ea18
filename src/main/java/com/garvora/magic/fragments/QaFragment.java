/*
 * Shows the help page: a list of questions and answers from string-array resources, plus a label
 * with the app's channel name. initViews sets up the title bar, the adapter and the channel label,
 * then loadQuestions fills the adapter it just created.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.adapters.QaAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.QA;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

import java.util.ArrayList;

public class QaFragment extends BaseFragment {
  @BindView(R.id.navBarBack) NavBarBack navBarBack;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.tvChannel) TextView tvChannel;
  private QaAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.fragment_qa;
  }

  @Override protected void initViews() {
    // The page name differs from the FAQ page's, while the layout, title text and adapter type are
    // the same as there.
    setPageName(UiPageTitles.PAGE_TITLE_QA);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new QaAdapter();
    recyclerView.setAdapter(adapter);

    navBarBack.setTitle(getString(R.string.hy_feedback_qa));
    navBarBack.setOnMenuClickListener(new ViewListener() {
      @Override public void onLeftMenuClick(View view) {
        goBack();
      }
    });

    showToastText("QA_LIST_OPEN");
    // Shows the slogan, an underscore, then the channel name from AppUtils, e.g.
    // "slogan_channel".
    tvChannel.setText(getString(R.string.notify_slogan) + "_" + AppUtils.getUmengChannel(getContext()));

    loadQuestions();
  }
  @Override public void onResume() {
    super.onResume();
    // Re-applied on each resume rather than only once in initViews.
    setQuickPlayVisible(true);
  }

  void loadQuestions() {
    final String[] questions = getResources().getStringArray(R.array.questions);
    final String[] answers = getResources().getStringArray(R.array.answers);
    ArrayList<QA> items = new ArrayList<>();
    // Pairs by index over the questions array, so the answers must follow the same order; any
    // extra answers are left out.
    for (int i = 0; i < questions.length; i++) {
      items.add(new QA(questions[i], answers[i]));
    }
    adapter.replaceItems(items);
  }
}
