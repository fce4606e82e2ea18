/*
 * Full-screen alarm screen that appears over the lock screen while the ring service plays.
 * initViewPager builds a two-page pager, with a transparent page at index 0 and the ringing page
 * at index 1, and opens on page 1. It then starts AlarmClockRingService and wakes the screen.
 * Swiping to page 0 dismisses the alarm: the page listener stops the service and finishes the
 * activity. Hardware keys other than volume are swallowed, so that swipe is the way out.
 */
package com.garvora.magic.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.R;
import com.garvora.magic.fragments.AlarmClockRingStartFragment;
import com.garvora.magic.fragments.TransparentFragment;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockRingStartActivity extends FragmentActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show above the keyguard and dismiss it, so the alarm is
        // visible on a locked device; the fullscreen flag hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock_screen);
        initViewPager();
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
        // Any exception from clearing listeners is ignored so that super.onDestroy still runs.
        try {
            viewPager.clearOnPageChangeListeners();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.addFragment(new TransparentFragment());
        adapter.addFragment(new AlarmClockRingStartFragment());
        viewPager.setAdapter(adapter);
        // Index 1 is the ringing page; starting there leaves the transparent page to its left as
        // the swipe target.
        viewPager.setCurrentItem(1);
        PageChangeListener pcl = new PageChangeListener();
        viewPager.addOnPageChangeListener(pcl);
        startRingService();
        acquireScreenWake();
    }

    /**
     * Lights the screen. A wake lock with ACQUIRE_CAUSES_WAKEUP turns the display on when it is
     * acquired, so it can be released at once. FLAG_KEEP_SCREEN_ON then keeps the screen on while
     * this window is showing.
     */
    public void acquireScreenWake() {
        PowerManager pm = (PowerManager) getSystemService(
                Context.POWER_SERVICE);
        final PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        mWakeLock.acquire();
        mWakeLock.release();//点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 屏蔽掉所有物理按键的操作，除调节音量键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys fall through to default handling so the user can change the ring volume.
        // Every other key code returns true, marking the event handled so nothing else happens,
        // including back closing the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyDown(keyCode, event);
            default:
                return true;
        }
    }

    /**
     * Holds the pager's pages in insertion order, and a position maps straight to a list index.
     * Pages are added before setAdapter so getCount is already right when the pager first asks.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();

        private FragmentListAdapter(FragmentManager fm) {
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

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the transparent page; reaching it stops the ring service and closes
            // the screen.
            if (position == 0) {

                stopRingService();
                finish();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void startRingService(){
        Intent intent = new Intent(this,AlarmClockRingService.class);
        startService(intent);
    }

    /**
     * Stops the same service component that startRingService started; stopService ends it however
     * many times it was started.
     */
    public void stopRingService(){
        Intent intent = new Intent(this,AlarmClockRingService.class);
        stopService(intent);
    }
}
