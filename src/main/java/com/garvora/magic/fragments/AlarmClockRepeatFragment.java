/*
 * Lets the user choose the days an alarm repeats on. A RecyclerView lists one AlarmClockRepeat per
 * entry of the clock repeat resource arrays, with saved choices preselected from AppPrefs.
 * Pressing OK saves the selection as a comma-separated list of value_index pairs, sets the repeat
 * switch, posts the list as an ALARM_REPEAT StatusWithMessage and goes back. loadRepeatItems,
 * called from onArgumentsReady, relies on the adapter created in initViews.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.AlarmClockRepeatAdapter;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.models.AlarmClockRepeat;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Map;

public class AlarmClockRepeatFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private AlarmClockRepeatAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_clock_repeat;
    }

    @Override
    protected void initViews() {
        navBarBack.setTitle(getString(R.string.alarm_clock_repeat));
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AlarmClockRepeatAdapter();
        rvList.setAdapter(adapter);

        showToastText("CLOCK_REPEAT_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        loadRepeatItems();
    }

    void loadRepeatItems() {
        // Names and values are parallel arrays indexed together, so values needs at least as many
        // entries as names.
        String[] names = this.getResources().getStringArray(R.array.clock_repeat_names);
        int[] values = this.getResources().getIntArray(R.array.clock_repeat_values);
        ArrayList<AlarmClockRepeat> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The third argument is the item's position in the list.
            items.add(new AlarmClockRepeat(names[i], values[i], i));
        }

        try {
            if (AppPrefs.isAlarmRepeatSwitch()) {
                // Each saved pair is value_index, and selectRepeat receives the index first, e.g.
                // "3_1" becomes selectRepeat(1, 3). A null preference or a malformed pair throws
                // here; the exception is swallowed, and pairs applied before it stay selected.
                String[] repeats = AppPrefs.getAlarmRepeat().split(",");
                for (String repeat : repeats) {
                    adapter.selectRepeat(
                            Integer.parseInt(repeat.split("_")[1]),
                            Integer.parseInt(repeat.split("_")[0]));
                }
            }
        } catch (Exception ignored) {
        }
        // Sits outside the try, so a null adapter would throw here rather than being swallowed.
        adapter.replaceItems(items);
    }

    @OnClick(R.id.btnOk)
    void doFinish() {
        if (adapter != null) {
            Map<Integer, Integer> map = adapter.getSelectedRepeats();
            StringBuilder builder = new StringBuilder();
            // A null map turns the repeat switch off, and an empty string is posted below.
            if (map == null) {
                AppPrefs.setAlarmRepeatSwitch(false);
            } else {
                AppPrefs.setAlarmRepeatSwitch(true);
                // Builds pairs in the map's key order, e.g. {0→2, 1→3} becomes "2_0,3_1".
                // AlarmClockFragment matches the every-day and weekday strings exactly, so this
                // order decides which text it shows.
                for (Integer index : map.keySet()) {
                    builder.append(map.get(index)).append("_").append(index).append(",");
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                // The selection is cleared only after the string has been built from it.
                adapter.clearSelection();
            }
            // Posted in both branches, carrying an empty string when nothing was saved.
            EventBusHelper.post(new StatusWithMessage(AppConstants.ALARM_REPEAT, builder.toString()));
        }
        // Runs even when the adapter is null, so OK always leaves the page.
        goBack();
    }
}
