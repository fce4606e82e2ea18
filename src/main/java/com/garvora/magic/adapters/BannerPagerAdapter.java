/*
 * Supplies a ViewPager with one cover-image page per Music and keeps the ImageViews of destroyed
 * pages in a pool for reuse. setMusics sets the list and the page count the pager reads.
 * instantiateItem takes a view from the pool or builds one, loads the cover into it and adds it,
 * and destroyItem moves it back to the pool. showNextPage advances the bound pager, wrapping to
 * the first page after the last.
 */
package com.garvora.magic.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvora.magic.models.Music;
import com.garvora.magic.utils.CollectionUtils;
import com.garvora.magic.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements
        View.OnClickListener {
    public static float centerScale = 1.4f;
    public static float sideScale = 1.24f;
    public Context context;
    /**
     * Cached list size returned by getCount; only setMusics changes it.
     */
    private int count;
    private ViewPager viewPager;
    int currentIndex;
    /**
     * Pool of detached page views, created on the first non-empty setMusics.
     */
    private ArrayList<ImageView> recycledViews;
    private FrameLayout.LayoutParams pageLayoutParams;
    private int pendingPage;
    private int lastPage;
    private int spareCount;
    public List<Music> musics;

    public List<Music> getMusics() {
        return musics;
    }

    public void setMusics(List<Music> musics) {
        // Null or empty input becomes an empty list with zero pages, so getCoverUrl never sees a
        // null list after this call.
        if(CollectionUtils.isEmpty(musics)){
            this.musics = new ArrayList<>();
            this.count = 0;
            return;
        }
        if (recycledViews == null) {
            recycledViews = new ArrayList<>();
        }
        // The given list is kept as is, and count is its size at this moment, so later changes to
        // the list are not counted until setMusics runs again. Nothing here notifies the pager.
        this.musics = musics;
        this.count = this.musics.size();
    }

    public BannerPagerAdapter(Context context, ViewPager viewPager) {
        super();
        this.viewPager = viewPager;
        this.context = context;
        pageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView.
        return view == object;
    }

    private String getCoverUrl(int position){
        return getMusics()!=null?getMusics().get(position).getCoverImgurl():null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = null;
        // The oldest pooled view is reused when there is one.
        if (!CollectionUtils.isEmpty(recycledViews)) {
            imageView = recycledViews.remove(0);
        }

        if (imageView == null) {
            // New views fill the page and crop the cover to it; pooled views already carry these
            // settings.
            imageView = new ImageView(context);
            imageView.setLayoutParams(pageLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The cover is loaded even into a reused view, replacing the image of the page it showed
        // before.
        ImageLoadHelper.loadThumbX410(getCoverUrl(position), imageView);
        container.addView(imageView);
        return imageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            // The detached view returns to the pool for the next instantiateItem.
            container.removeView((ImageView) object);
            recycledViews.add((ImageView) object);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void onClick(View v) {
    }

    public void updateMusicsAt(int position, List<Music> musics) {
    }

    public void showNextPage() {
        int nextItem = viewPager.getCurrentItem() + 1;
        Log.v("wx", "nextPage()  _NextItem" + nextItem);
        // Wraps around: with 5 pages and current page 4, nextItem is 5, which equals count, so it
        // becomes 0.
        nextItem = nextItem == count? 0 : nextItem;
        viewPager.setCurrentItem(nextItem);
    }
}
