/*
 * Shows hot search words as radio buttons in rows that wrap at the screen width, and lets the user
 * pick one. A KeywordListHolder from the event bus triggers showHotWords, which rebuilds the rows
 * and refills radioButtons. Each button's PositionClickListener calls onItemSelected, which checks
 * only that button and posts its text as a StringWrapper. Events arrive only between registration
 * in initViews and unregistration in onDetach.
 */
package com.garvora.magic.fragments;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.KeywordListHolder;
import com.garvora.magic.constants.StringWrapper;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.views.widgets.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchHotFragment extends BaseFragment {
    /**
     * Holds buttons in display order, so a list index equals the position given to each
     * PositionClickListener; it is cleared and refilled on every showHotWords call.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    @BindView(R.id.searchHotGroupView)
    LinearLayout searchHotGroupView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_hot;
    }

    @Override
    protected void initViews() {
        EventBusHelper.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    private void onItemSelected(int position) {
        if (radioButtons != null && position < radioButtons.size()) {
            // The buttons sit in plain LinearLayout rows rather than one group, so single
            // selection is kept here by setting every button's checked state; a position at or
            // beyond size does nothing.
            for (int i = 0; i < radioButtons.size(); i++) {
                boolean isSelected = i == position ? true : false;
                RadioButton radioButton = radioButtons.get(i);
                radioButton.setChecked(isSelected);
            }
            String keyword = radioButtons.get(position).getText().toString();
            EventBusHelper.post(new StringWrapper(keyword));
        }
    }

    public void showHotWords(List<String> hotWords) {
        searchHotGroupView.removeAllViews();
        radioButtons.clear();
        LinearLayout linearLayout = null;
        LinearLayout.LayoutParams paramsRoot = null;
        int totalWidth = getScreenWidth(getContext());
        int nums = hotWords.size();
        // true when the next button starts a new row
        boolean needLinearLayout = true;
        int wordHeight = AppUtils.dpToPx(getContext(), 35.0F);
        int wordTopMargin1 = AppUtils.dpToPx(getContext(), 15.0F);
        int wordTopMargin2 = AppUtils.dpToPx(getContext(), 10.0F);
        int wordLeftMargin = AppUtils.dpToPx(getContext(), 5.0F);
        int perLineWidth = 0;//控件中每一行所放下的按钮的宽度和
        for (int i = 0; i < nums; i++) {
            if (needLinearLayout) {
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                paramsRoot = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, wordHeight);
                if (i == 0) {
                    paramsRoot.topMargin = wordTopMargin1;
                } else {
                    paramsRoot.topMargin = wordTopMargin2;
                }
                paramsRoot.leftMargin = wordLeftMargin;
            }
            RadioButton button = (RadioButton) View.inflate(getContext(), R.layout.item_search_hot, null);
            button.setText(hotWords.get(i));
            button.setOnClickListener(new PositionClickListener(i));
            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The 10dp value is both the gap left of each button and the amount added per button
            // to the running row width.
            paramsButton.leftMargin = wordTopMargin2;
            perLineWidth += measureWidth(button) + wordTopMargin2;
            // Example: with a 1080px screen, 300px buttons and a 30px gap, the sums are 330, 660,
            // 990 and then 1320, so the fourth word overflows, the three-button row is added and
            // that word is retried on a new row. A word that is first in its row is always placed,
            // even if wider than the screen, because needLinearLayout is still true.
            if (perLineWidth > totalWidth && !needLinearLayout) {
                searchHotGroupView.addView(linearLayout, paramsRoot);
                needLinearLayout = true;
                perLineWidth = 0; // 清0
                // The button inflated in this pass is dropped; the retry inflates a fresh one.
                i--; // 计数器返回一个值
                continue;
            }
            needLinearLayout = false;
            linearLayout.addView(button, paramsButton);
            radioButtons.add(button);
        }
        // With an empty list no row is ever created, so nothing is added and the group stays
        // empty.
        if (linearLayout != null) {
            searchHotGroupView.addView(linearLayout, paramsRoot); // 添加最后一行
        }
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private int measureWidth(View view) {
        // An UNSPECIFIED spec lets the button report its natural width for its text before it has
        // a parent.
        int max = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(max, max);
        return view.getMeasuredWidth();
    }

    private class PositionClickListener implements View.OnClickListener {
        int position;

        private PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onItemSelected(position);
        }
    }

    /**
     * A null list leaves the previous rows in place; a null or an empty list both show the no-data
     * error view with its content disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeywordListHolder holder) {
        if (holder.keywords != null) {
            showHotWords(holder.keywords);
        }
        if (holder.keywords == null || holder.keywords.size() == 0) {
            ErrorView errorView = getErrorViewForRoot();
            errorView.setErrorTitle(R.string.search_error_no_data);
            errorView.setContentEnabled(false);
        }
    }
}
