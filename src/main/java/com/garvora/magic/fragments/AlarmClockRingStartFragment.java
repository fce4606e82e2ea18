/*
 * Screen shown while the alarm rings, with an HH:mm clock, a tips line ending in the weekday, and
 * a looping arrow animation. initViews registers a minute-tick receiver on the activity and starts
 * the animation, and onDetach stops both, so registering and unregistering must stay paired across
 * that lifecycle. The clock text and the weekday are both read from one shared Calendar field.
 */
package com.garvora.magic.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.utils.AnimationHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlarmClockRingStartFragment extends BaseFragment {
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvTips)
    TextView tvTips;


    /* 箭头动画 */
    @BindView(R.id.ivLockAnimArrow)
    ImageView ivLockAnimArrow;

    private AnimationDrawable arrowAnimation;

    /**
     * 24-hour format, so 7:05 pm shows as "19:05"; with no locale given, the default locale is
     * used.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * updateTime sets this to the current time; until then it holds the time the fragment was
     * created.
     */
    private Calendar calendar = Calendar.getInstance();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_clock_ring_start;
    }

    @Override
    protected void initViews() {
        // 注册时间变化广播
        IntentFilter timeUpdateIntentFilter = new IntentFilter();
        timeUpdateIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(timeTickReceiver, timeUpdateIntentFilter);

        arrowAnimation = (AnimationDrawable) ivLockAnimArrow.getBackground();
        AnimationHelper.startAnimation(arrowAnimation);

        // Runs before updateTime, so the weekday comes from the calendar's creation time, and the
        // tips are not refreshed on later ticks.
        updateWeekdayTips();
        updateTime();
    }


    private void updateWeekdayTips() {
        StringBuilder tips = new StringBuilder();
        tips.append(getString(R.string.alarm_clock_ring_start_tips));

        // Appends one character for the weekday; DAY_OF_WEEK always returns one of the seven cases
        // below.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                tips.append("日");
                break;

            case Calendar.MONDAY:
                tips.append("一");
                break;

            case Calendar.TUESDAY:
                tips.append("二");
                break;

            case Calendar.WEDNESDAY:
                tips.append("三");
                break;

            case Calendar.THURSDAY:
                tips.append("四");
                break;

            case Calendar.FRIDAY:
                tips.append("五");
                break;

            case Calendar.SATURDAY:
                tips.append("六");
                break;
        }

        tvTips.setText(tips.toString());
    }

    private void updateTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        tvTime.setText(timeFormat.format(calendar.getTime()));
    }

    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_TIME_TICK arrives once a minute, so the clock text changes in one-minute
            // steps.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                updateTime();
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        AnimationHelper.stopAnimation(arrowAnimation);

        // Must use the same activity that the receiver was registered on in initViews.
        getActivity().unregisterReceiver(timeTickReceiver);
    }
}
