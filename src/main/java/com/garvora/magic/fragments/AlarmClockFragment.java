/*
 * Settings screen for the alarm. It shows the alarm time, ringtone and repeat days kept in
 * AppPrefs, and lets the user pick a time, toggle the alarm, or open the ring and repeat pages.
 * Results from those pages arrive as EventBus StatusWithMessage events; the fragment registers for
 * these in initViews and unregisters in onDestroy. Changes from the picker, the switch and those
 * events all end by posting an ALARM_SETTINGS StatusWithMessage. A time, ring or repeat change
 * made while the alarm is off also switches it on.
 */
package com.garvora.magic.fragments;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.AlarmClockDoRingAction;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.DateTimeUtils;
import com.garvora.magic.views.popup.CommTipsPopup;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

public class AlarmClockFragment extends BaseFragment implements com.jzxiang.pickerview.listener.OnDateSetListener {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAlarmClockRing)
    TextView tvAlarmClockRing;
    @BindView(R.id.tvAlarmClockRepeat)
    TextView tvAlarmClockRepeat;
    @BindView(R.id.ivClockOn)
    View ivClockOn;
    @BindView(R.id.ivClockOff)
    View ivClockOff;

    /**
     * Local copy of the alarm switch, loaded from AppPrefs in initViews. onAlarmClockSwitch saves
     * each flip, while the close action only updates this flag and the icons.
     */
    private boolean clockOn;
    /**
     * Parallel resource arrays loaded lazily by loadRepeatOptions: repeatNames[i] is the display
     * name for repeatValues[i].
     */
    private String[] repeatNames;
    private int[] repeatValues;
    /**
     * Created on the first showTips call and reused afterwards.
     */
    private CommTipsPopup tipsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_clock;
    }

    @Override
    protected void initViews() {
        setQuickPlayVisible(false);
        EventBusHelper.register(this);

        navBarBack.setTitle(getString(R.string.alarm_clock));
        navBarBack.setRightMenuIcon(R.drawable.ic_notice_tips);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View v) {
                showTips(v);
            }
        });

        // Passing null to the ring and repeat updaters makes them read the saved values instead of
        // writing new ones.
        updateTimeText(AppPrefs.getAlarmTime());
        updateRingText(null);
        updateRepeatText(null);

        clockOn = AppPrefs.isAlarmSwitch();
        updateSwitchIcon(clockOn);
        showToastText("CLOCK_OPEN");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        updateTimeText(millSeconds);
        AppPrefs.setAlarmTime(millSeconds);
        postAlarmConfig();
    }

    /**
     * Reused across calls to updateTimeText; created on first use.
     */
    private Calendar calendar;

    private void updateTimeText(long timeInMillis) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // The calendar is cleared and pinned to GMT+8, so hour and minute come from the stored
        // millis in that zone whatever the device zone. Example: 0 millis gives hour 8, minute 0.
        calendar.clear();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(timeInMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        tvTime.setText(DateTimeUtils.padTwoDigits(hour) + ":" +
                DateTimeUtils.padTwoDigits(minute));
    }

    /**
     * When the alarm is on, this only posts the settings event. When it is off, onAlarmClockSwitch
     * turns it on, saves it, shows the on toast and posts the same event.
     */
    private void postAlarmConfig() {
        if (clockOn) {
            EventBusHelper.post(new StatusWithMessage(AppConstants.ALARM_SETTINGS, null));
        } else {
            onAlarmClockSwitch();
        }
    }

    private void loadRepeatOptions() {
        if (repeatNames == null) {
            repeatNames = this.getResources().getStringArray(R.array.clock_repeat_names);
        }
        if (repeatValues == null) {
            repeatValues = this.getResources().getIntArray(R.array.clock_repeat_values);
        }
    }

    /**
     * Null means show the saved ring, or the default when none is saved; a non-null name is saved
     * first. Only the part before the first comma is shown, e.g. "Morning,x" displays "Morning".
     * If text ends up null, split throws, the exception is swallowed, and the old text stays.
     */
    private void updateRingText(String ringName) {
        String text;
        if (ringName == null) {
            text = AppPrefs.getAlarmRing();
            if (text == null) {
                text = AppPrefs.defaultRingtone();
            }
        } else {
            text = ringName;
            AppPrefs.setAlarmRing(ringName);
        }

        try {
            String[] tts = text.split(",");
            tvAlarmClockRing.setText(tts[0]);
        } catch (Exception ignore) {
        }
    }

    private void updateRepeatText(String repeat) {
        // With the repeat switch off, the label reads "no repeat", and a passed repeat value is
        // neither shown nor saved.
        if (!AppPrefs.isAlarmRepeatSwitch()) {
            tvAlarmClockRepeat.setText(R.string.alarm_clock_repeat_no);
        } else {
            if (repeat == null) {
                repeat = AppPrefs.getAlarmRepeat();
            } else {
                AppPrefs.setAlarmRepeat(repeat);
            }
            try {
                // Repeat is a comma-separated list of value_index pairs, as built by
                // AlarmClockRepeatFragment.doFinish. These two checks are exact string matches, so
                // the same days in another order fall through to the per-day branch below.
                if (repeat.equals("2_0,3_1,4_2,5_3,6_4,7_5,1_6")) {
                    tvAlarmClockRepeat.setText(R.string.alarm_clock_repeat_all);
                } else if (repeat.equals("2_0,3_1,4_2,5_3,6_4")) {
                    tvAlarmClockRepeat.setText(R.string.alarm_clock_repeat_weekday);
                } else {
                    // Example: "2_0,4_2" shows getRepeatName(2) and getRepeatName(4) joined by a
                    // comma; the trailing comma is removed below. A malformed pair throws, and the
                    // exception is swallowed, leaving the previous text.
                    String[] values = repeat.split(",");
                    StringBuilder builder = new StringBuilder();
                    for (String value : values) {
                        int v = Integer.parseInt(value.split("_")[0]);
                        builder.append(getRepeatName(v)).append(",");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    tvAlarmClockRepeat.setText(builder.toString());
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Linear search over the parallel arrays; returns an empty string when the value is not
     * listed.
     */
    private String getRepeatName(int value) {
        loadRepeatOptions();
        for (int i = 0; i < repeatValues.length; i++) {
            if (value == repeatValues[i]) {
                return repeatNames[i];
            }
        }
        return "";
    }

    /**
     * Exactly one of the two icons is visible at any time.
     */
    private void updateSwitchIcon(boolean on) {
        ivClockOn.setVisibility(on ? View.VISIBLE : View.GONE);
        ivClockOff.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    private void showTips(View v) {
        if (tipsDialog == null) {
            tipsDialog = new CommTipsPopup(getContext());
            tipsDialog.setTexts(R.string.alarm_clock_tips_title, Html.fromHtml(getString(R.string.alarm_clock_tips_content)), R.string.text_i_know);
        }
        tipsDialog.showAt(v);
        showToastText("CLOCK_RULE_TIPS");
    }

    @OnClick(R.id.tvTime)
    void openTimePicker() {
        new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setCallBack(this)
                .setCancelText(getString(R.string.alarm_clock_cancel))
                .setSureText(getString(R.string.alarm_clock_confirm))
                .setTitleText(getString(R.string.alarm_clock_time))
                .setHourText("时")
                .setMinuteText("分")
                .setCurrentMillseconds(AppPrefs.getAlarmTime())
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.color1))
                .setWheelItemTextNormalColor(ContextCompat.getColor(getContext(), R.color.color9))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(getContext(), R.color.color3))
                .setWheelItemTextSize(16)
                .build()
                .show(getFragmentManager(), "hour_minute");
    }

    @OnClick(R.id.btnAlarmClockRing)
    void openRingSet() {
        AppUtils.startFragment(
                new AlarmClockRingFragment(),
                getContext());
    }

    @OnClick(R.id.btnAlarmClockRepeat)
    void openRepeatSet() {
        AppUtils.startFragment(
                new AlarmClockRepeatFragment(),
                getContext());
    }

    @OnClick(R.id.btnAlarmClockSwitch)
    void onAlarmClockSwitch() {
        clockOn = !clockOn;
        updateSwitchIcon(clockOn);
        AppPrefs.setAlarmSwitch(clockOn);
        if (clockOn) {
            showToastRes(R.string.alarm_clock_tips_on);
        }
        EventBusHelper.post(new StatusWithMessage(AppConstants.ALARM_SETTINGS, null));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusWithMessage event) {
        if (event.isFourthStatus()) {
            updateRepeatText(event.getStatusMessage());
            postAlarmConfig();
        } else if (event.isThirdStatus()) {
            updateRingText(event.getStatusMessage());
            postAlarmConfig();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmClockDoRingAction action) {
        // A close action turns the alarm off on screen only, without saving the switch or posting
        // an event.
        if (action.isClose()) {
            clockOn = false;
            updateSwitchIcon(false);
        }
    }
}
