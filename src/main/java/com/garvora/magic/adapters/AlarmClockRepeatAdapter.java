/*
 * Lists repeat options as checkable rows and keeps the checked ones in a map from each option's
 * position to its value. Tapping a row toggles its checkbox and records the new state.
 * selectRepeat and clearSelection change the map without rebinding rows, so rows already bound
 * show the change only once they are rebound.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.AlarmClockRepeat;
import com.garvora.magic.mvp.ui.adapters.viewholders.AlarmClockRepeatItemView;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AlarmClockRepeatAdapter extends ClickableListAdapter {
    private Map<Integer, Integer> selectedRepeats = new HashMap<>();

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((AlarmClockRepeatItemView) view, (AlarmClockRepeat) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected AlarmClockRepeatItemView createItemView(ViewGroup container, int viewType) {
        return new AlarmClockRepeatItemView(container.getContext());
    }

    protected void bindItemView(AlarmClockRepeatItemView view, AlarmClockRepeat repeat, int position) {
        view.bindRepeat(repeat, selectedRepeats.containsKey(repeat.getPosition()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getCbCheck().toggle();
                updateSelection(repeat, view.getCbCheck().isChecked());
            }
        });
    }

    private void updateSelection(AlarmClockRepeat repeat, boolean select) {
        if (select) {
            selectedRepeats.put(repeat.getPosition(), repeat.getValue());
        } else {
            selectedRepeats.remove(repeat.getPosition());
        }
    }

    public void selectRepeat(int pos, int value) {
        selectedRepeats.put(pos, value);
    }

    public void clearSelection() {
        selectedRepeats.clear();
    }

    /**
     * 取得选中的重复日期的值
     *
     * @return map中的key表示第几位，值表示数字大小
     */
    public Map<Integer, Integer> getSelectedRepeats() {
        // An empty selection yields null rather than an empty map, so callers must check for null.
        if (selectedRepeats.size() == 0){
            return null;
        }
        // Copies into a TreeMap ordered by ascending key, so selections made as {3=8, 1=2} come
        // back iterating 1 then 3, whatever order they were tapped in.
        TreeMap<Integer, Integer> treeMap = new TreeMap<>((integer1, integer2) -> compareIntegers(integer1, integer2));
        treeMap.putAll(selectedRepeats);
        return treeMap;
    }

    static int compareIntegers(Integer integer1, Integer integer2){
        // Negative, zero or positive as the first key is below, equal to or above the second.
        return integer1 - integer2;
    }

}
