// Stand-in for the jzxiang TimePickerDialog: a dialog with Android's date and/or time pickers (by Type), kept
// between the minimum and maximum; "sure" hands the picked time in milliseconds to the listener.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder config = new Builder();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(config.current > 0 ? config.current : System.currentTimeMillis());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // Only HOURS_MINS drops the date picker and only YEAR_MONTH_DAY drops the time picker; any
        // other Type shows both, where the library shows just the wheels that Type names.
        final DatePicker datePicker = config.type == Type.HOURS_MINS ? null : new DatePicker(getActivity());
        final TimePicker timePicker = config.type == Type.YEAR_MONTH_DAY ? null : new TimePicker(getActivity());
        if (datePicker != null) {
            datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
            if (config.min > 0) datePicker.setMinDate(config.min);
            if (config.max > 0) datePicker.setMaxDate(config.max);
            root.addView(datePicker);
        }
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(config.title)
                .setView(root)
                .setNegativeButton(config.cancel != null ? config.cancel : "Cancel", null)
                .setPositiveButton(config.sure != null ? config.sure : "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (datePicker != null) {
                            cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        if (timePicker != null) {
                            cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        long picked = cal.getTimeInMillis();
                        if (config.min > 0 && picked < config.min) picked = config.min;
                        if (config.max > 0 && picked > config.max) picked = config.max;
                        if (config.listener != null) config.listener.onDateSet(TimePickerDialog.this, picked);
                    }
                })
                .create();
    }

    public static class Builder {
        private Type type = Type.ALL;
        private OnDateSetListener listener;
        private String cancel;
        private String sure;
        private String title;
        /**
         * cyclic and the text, color and size fields below are only stored and never read, so the
         * dialog always shows Android's stock pickers, while the library's wheel dialog applies
         * them to its wheels.
         */
        private boolean cyclic = true;
        private long min;
        private long max;
        private long current;
        private String yearText, monthText, dayText, hourText, minuteText;
        private int themeColor, normalColor, selectorColor, textSize;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancel = text;
            return this;
        }

        public Builder setSureText(String text) {
            this.sure = text;
            return this;
        }

        public Builder setTitleText(String text) {
            this.title = text;
            return this;
        }

        public Builder setYearText(String text) {
            this.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            this.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            this.dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            this.hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            this.minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            this.min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            this.max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            this.current = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
