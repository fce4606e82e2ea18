/*
 * Shows a centered single-choice list of sound effects, built once from the sound_names string
 * array. Tapping a row checks its radio button, plays that sound as a preview, and records it as
 * selectedIndex. The choice is applied only in dismiss, which sets the player's sound type, stores
 * the name in AppPrefs and posts SoundChangedEvent. Opening through showWithSelection both checks
 * and records the current choice. Cancel, like any dismiss call, applies whatever index was last
 * selected.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.SoundChangedEvent;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.SoundEffectPlayer;

import java.util.HashMap;

public class SoundChangePopup {

    private Context context;
    private AnimatedPopup popLayout;
    private LinearLayout listLayout;
    int itemHeight;
    /**
     * Maps each row index to its radio button; selectItem toggles these buttons directly.
     */
    private HashMap<Integer, RadioButton> radioButtons;
    private String[] soundNames;
    private int selectedIndex;

    public SoundChangePopup(Context context) {
        this.context = context;
        itemHeight = AppUtils.dpToPx(context, 46.0F);
        soundNames = context.getResources().getStringArray(R.array.sound_names);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sound_change, null);
        listLayout = (LinearLayout) view.findViewById(R.id.llSound);
        popLayout = new AnimatedPopup(view, R.id.pop_layout);
        view.setClickable(false);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        buildList();
    }

    private void buildList() {
        if (listLayout != null && soundNames != null) {
            listLayout.removeAllViews();
            radioButtons = new HashMap<>();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            RadioButton rb;
            TextView title;
            for (int index = 0; index < soundNames.length; index++) {
                View view = View.inflate(context, R.layout.layout_sound_item, null);
                rb = (RadioButton) view.findViewById(R.id.rbCheck);
                radioButtons.put(index, rb);
                title = (TextView) view.findViewById(R.id.tvTitle);
                title.setText(soundNames[index]);
                view.setOnClickListener(new SoundItemClickListener(index));
                listLayout.addView(view, params);
            }
        }
    }

    /**
     * Checks only the button whose key equals index and unchecks all others. An index outside 0 to
     * length-1 leaves every button unchecked.
     */
    public void selectItem(int index) {
        if (radioButtons != null) {
            boolean check;
            for (int key : radioButtons.keySet()) {
                check = key == index;
                radioButtons.get(key).setChecked(check);
            }
        }
    }

    public void showWithSelection(View target, int selectedIndex) {
        if (popLayout != null) {
            selectItem(selectedIndex);
            this.selectedIndex = selectedIndex;
            popLayout.showAtCenter(target);
        }
    }

    public void dismiss() {
        if (popLayout != null) {
            popLayout.dismiss();
        }
        // Runs even when popLayout is null. The array lookup sits inside the try, so an
        // out-of-range selectedIndex skips storing and the event. For example, with 4 names, index
        // 4 fails at the lookup after setSoundType has already received it.
        SoundEffectPlayer.setSoundType(selectedIndex);
        try {
            AppPrefs.setSoundValue(soundNames[selectedIndex]);
            EventBusHelper.post(new SoundChangedEvent());
        } catch (Exception e) {

        }
    }

    private class SoundItemClickListener implements View.OnClickListener {
        int index;

        public SoundItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            selectItem(index);
            SoundEffectPlayer.play(context, index);
            selectedIndex = index;
        }
    }
}
