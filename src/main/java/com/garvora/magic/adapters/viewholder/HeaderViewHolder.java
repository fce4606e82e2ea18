package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.models.Subject;
import com.garvora.magic.mvp.ui.adapters.viewholders.RandomMusicsHeaderView;

import java.util.ArrayList;

/**
 * The header row of the random and recommend lists: subject slides, a title, a subtitle, the
 * daily recommendation, a pull-to-refresh guide and the tip line of
 * {@link RandomMusicsHeaderView}. While it is the first row on screen, BaseNavRecyclerFragment
 * fades the nav bar with its scroll.
 */
public class HeaderViewHolder extends RandomMusicsHeaderView {

    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final TextView tvRefreshGuide;
    private SubjectAutoScrollHeaderView.OnItemClickListener onItemClickListener;
    private SubjectAutoScrollHeaderView slideView;
    private TextView tvDaily;

    public HeaderViewHolder(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(20);
        tvTitle.setPadding(pad, pad, pad, 0);
        addView(tvTitle, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvSubTitle = new TextView(context);
        tvSubTitle.setTextSize(13);
        tvSubTitle.setPadding(pad, pad / 4, pad, 0);
        addView(tvSubTitle, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvRefreshGuide = new TextView(context);
        tvRefreshGuide.setTextSize(12);
        tvRefreshGuide.setGravity(Gravity.CENTER);
        tvRefreshGuide.setPadding(pad, pad / 2, pad, pad / 2);
        tvRefreshGuide.setText("↓ 下拉刷新");
        tvRefreshGuide.setVisibility(GONE);
        addView(tvRefreshGuide, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(@StringRes int title) {
        tvTitle.setText(title);
    }

    public void setSubTitle(@StringRes int subTitle) {
        tvSubTitle.setText(subTitle);
    }

    /** Shows or hides the hint that pulling the list down refreshes it. */
    public void setIvRefreshGuideState(boolean show) {
        tvRefreshGuide.setVisibility(show ? VISIBLE : GONE);
    }

    /** The listener is told which slide was tapped. */
    public void setOnItemClickListener(SubjectAutoScrollHeaderView.OnItemClickListener listener) {
        onItemClickListener = listener;
        if (slideView != null) {
            slideView.setOnItemClickListener(listener);
        }
    }

    /** Shows the subjects as slides turning on their own, above the title. */
    @SuppressWarnings("unchecked")
    public void setHomeSlideData(ArrayList slides) {
        if (slides == null || slides.isEmpty()) {
            return;
        }
        if (slideView == null) {
            slideView = SubjectAutoScrollHeaderView_.build(getContext());
            slideView.setOnItemClickListener(onItemClickListener);
            addView(slideView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        slideView.setData((ArrayList<Subject>) slides);
    }

    /** Shows the date and the description of the daily recommendation. */
    public void setDyData(String month, String day, String des) {
        if (tvDaily == null) {
            tvDaily = new TextView(getContext());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            tvDaily.setPadding(pad, pad / 2, pad, 0);
            addView(tvDaily, indexOfChild(tvSubTitle) + 1,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tvDaily.setText(month + "/" + day + (des == null ? "" : "  " + des));
    }
}
