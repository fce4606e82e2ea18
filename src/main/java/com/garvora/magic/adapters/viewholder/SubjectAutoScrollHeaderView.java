/*
 * Header carousel that pages through a list of subjects, showing each subject's cover and type,
 * and scrolls automatically. setData builds a new pager adapter over the given list, links the
 * page indicator to the pager and starts auto-scroll. Attaching to a window restarts scrolling and
 * detaching stops it. Page clicks go through the inner adapter to the listener stored on the outer
 * view, which is read at click time.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.models.Subject;
import com.garvora.magic.views.widgets.AutoScrollViewPager;
import com.garvora.magic.views.widgets.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_subject_header)
public class SubjectAutoScrollHeaderView extends RelativeLayout {


    @ViewById(R.id.viewpager)
    AutoScrollViewPager viewPager;
    @ViewById
    IconPageIndicator pageIndicator;
    /**
     * Read on every page click, so a listener set after setData still receives clicks. A null
     * listener means clicks are ignored.
     */
    OnItemClickListener itemClickListener;

    private SubjectPagerAdapter pagerAdapter;

    public SubjectAutoScrollHeaderView(Context context) {
        super(context);
    }

    public SubjectAutoScrollHeaderView(Context context,
                                       AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectAutoScrollHeaderView(Context context,
                                       AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @AfterViews
    protected void initAfterViews() {

    }

    /**
     * data must be non-null, because its size is read before anything else. The adapter keeps this
     * list itself rather than a copy. Calling setData again replaces the adapter and starts
     * auto-scroll again.
     */
    public void setData(ArrayList<Subject> data) {
        Logger.log("********轮播图**刷新数据******数据获取成*****");
        pagerAdapter = new SubjectPagerAdapter(data);
        viewPager.setScrollFactgor(data.size());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        startAutoScroll();
    }

    // 开启自动滚动
    public void startAutoScroll() {
        viewPager.startAutoScroll(8 * 1000);
    }

    // 停止自动滚动
    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    //附加到窗口时，重新开启自动滚动
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    //当view 不在显示的时候，停止滚动
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }


    /**
     * Each page is a separately inflated view for one subject, and every page uses the same
     * indicator drawable.
     */
    private class SubjectPagerAdapter
            extends PagerAdapter
            implements IconPagerAdapter {

        private ArrayList<Subject> subjects;

        public SubjectPagerAdapter(ArrayList<Subject> recommendList) {
            this.subjects = recommendList;
        }

        @Override
        public int getIconResId(int index) {
            return R.drawable.selector_subject_page_indicator;
        }

        /**
         * Clears and refills the list held since construction, which is the same list that was
         * passed to setData, so the caller's list changes too. notifyDataSetChanged then rebuilds
         * every page, because getItemPosition returns POSITION_NONE.
         */
        public void updateSubjects(List<Subject> data) {
            subjects.clear();
            subjects.addAll(data);
            this.notifyDataSetChanged();
        }

        /**
         * Returns null instead of throwing for missing data or an out-of-range position. For
         * example, with 3 subjects, positions 0 to 2 return items, while 3 or -1 return null.
         */
        public Subject getSubject(int position) {
            return subjects != null && position < subjects.size() && position >= 0 ? subjects.get(position) : null;
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the page's key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page on each
         * notifyDataSetChanged instead of reusing them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with no parent, so the layout params on the item root in XML are not
            // applied; the container adds the view itself below.
            final View subjectItem = LayoutInflater.from(container.getContext()).inflate(R.layout.item_subject_header, null);
            final Subject subject = getSubject(position);
            // A null subject leaves the page with the layout's default content. The page is still
            // added, and its click listener passes null as the subject.
            if (subject != null) {
                ImageLoader.loadHeaderImage(subject.getCoverImgUrl(), ((ImageView) subjectItem.findViewById(R.id.ivCover)));
                ((TextView) subjectItem.findViewById(R.id.tvType)).setText(subject.getType());
            }
            container.addView(subjectItem);
            subjectItem.setOnClickListener(clicked -> onItemClicked(container, subjectItem, subject, clicked));
            return subjectItem;
        }

        final void onItemClicked(ViewGroup container, View subjectItem, Subject subject, View clicked) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(container, subjectItem, subject);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(final ViewGroup container, View subjectItem, final Subject subject);
    }


}
