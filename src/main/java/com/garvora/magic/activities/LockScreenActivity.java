/*
 * Shows a full-screen page over the keyguard as a two-page ViewPager: a TransparentFragment at
 * index 0 and a LockMenuFragment at index 1. It opens on index 1, and swiping to index 0 finishes
 * the activity. onKeyDown swallows every key except volume up and volume down.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.garvora.magic.R;
import com.garvora.magic.fragments.LockMenuFragment;
import com.garvora.magic.fragments.TransparentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏界面
 */
public class LockScreenActivity extends FragmentActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window appear over the lock screen and dismiss the keyguard. They
        // are set before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock_screen);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        LockPagerAdapter adapter = new LockPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TransparentFragment());
        adapter.addFragment(new LockMenuFragment());
        viewPager.setAdapter(adapter);
        // The listener is attached only after the initial page has been chosen, so that
        // positioning does not reach onPageSelected.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new PageSelectListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Any exception here is swallowed so that super.onDestroy still runs, for example when
        // viewPager was never assigned.
        try {
            viewPager.clearOnPageChangeListeners();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    // 只有音量键交给系统处理，其余按键都被拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyDown(keyCode, event);
            default:
                // Returning true without calling super consumes the key. Back and every other
                // non-volume key therefore never reach the base activity handling.
                return true;
        }
    }

    private class PageSelectListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Index 0 is the transparent page, so reaching it by swiping closes the lock screen.
            if (0 == position) {
                finish();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Keeps pages in the order they were added, and getItem returns the fragment at that index.
     * Pages must be added before setAdapter, because getCount reports the list size.
     */
    public class LockPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<Fragment>();

        public LockPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

}
