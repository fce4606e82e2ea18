/*
 * Builds a popup list of background choices from two parallel resource arrays, names and shop ids,
 * with one radio-button row per entry keyed by shop id. showAt records the starting id. Each row
 * click moves the check and remembers the picked id and name. dismiss(false) saves the pick to
 * preferences, posts it on the event bus and shows a toast, but only when it differs from the
 * starting id.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.constants.ErrorCode;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;

import java.util.HashMap;

public class BgSelectPopup {

    /**
     * Maps shop id to its row's radio button and is rebuilt by refreshItems. With duplicate ids
     * the later row wins, and updateChecked never toggles the earlier row's button.
     */
    private HashMap<Integer, RadioButton> radioButtons;
    private AnimatedPopup popup;
    private Context context;
    private LinearLayout contentLayout;
    private String[] bgNames;
    private int[] shopIds;
    /**
     * Id chosen during this showing; showAt resets it to the default, and dismiss compares it with
     * originalId.
     */
    private int selectedId;
    private String selectedName;
    /**
     * Default id passed to showAt; dismiss saves only when the final pick differs from it.
     */
    private int originalId;

    int itemHeight;

    public BgSelectPopup(Context context, View.OnClickListener moreBgClickListener) {
        this.context = context;
        // Fixed 46dp row height, converted to pixels once.
        itemHeight = AppUtils.dpToPx(context, 46.0F);
        bgNames = context.getResources().getStringArray(R.array.bg_names);
        // Read by the same index as bgNames, so this array must be at least as long as bgNames.
        shopIds = context.getResources().getIntArray(R.array.bg_shopid);
        View v = LayoutInflater.from(context).inflate(R.layout.pop_bg_change, null);
        contentLayout = (LinearLayout) v.findViewById(R.id.llContent);
        popup = new AnimatedPopup(v, R.id.pop_layout);
        v.setClickable(false);
        v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(false);
            }
        });

        if (moreBgClickListener != null) {
            v.findViewById(R.id.btnMoreBg).setOnClickListener(moreBgClickListener);
        }

        refreshItems();
    }

    private void refreshItems() {
        if (contentLayout == null || bgNames == null) {
            return;
        }
        // Clears earlier rows so a rebuild doesn't add duplicates.
        contentLayout.removeAllViews();
        radioButtons = new HashMap<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        for (int i = 0; i < bgNames.length; i++) {
            View item = View.inflate(context, R.layout.layout_sound_item, null);
            RadioButton radioButton = (RadioButton) item.findViewById(R.id.rbCheck);
            radioButtons.put(shopIds[i], radioButton);
            ((TextView) item.findViewById(R.id.tvTitle)).setText(bgNames[i]);
            item.setOnClickListener(new BgItemClickListener(shopIds[i], bgNames[i]));
            contentLayout.addView(item, layoutParams);
        }
    }

    public void updateChecked(int id) {
        if (radioButtons != null) {
            for (int t : radioButtons.keySet()) {
                // Checks only the button whose id equals the argument; an id with no row unchecks
                // every button.
                radioButtons.get(t).setChecked(t == id);
            }
        }
    }

    public void showAt(View parent, int defId) {
        if (popup != null) {
            updateChecked(defId);
            selectedId = defId;
            originalId = defId;
            popup.showAtCenter(parent);
        }
    }

    public void dismiss(boolean cancel) {
        if (popup != null) {
            popup.dismiss();
        }

        // Example: showAt(parent, 3), then tapping id 5 and calling dismiss(false) saves 5.
        // Tapping 5 and then 3 again saves nothing, because selectedId equals originalId.
        // dismiss(true) never saves.
        if (!cancel && (selectedId != originalId)) {
            AppPrefs.setBgSid(selectedId);
            // selectedName comes from the same row click that set selectedId.
            try {
                AppPrefs.setBgValue(selectedName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBusHelper.post(new ErrorCode(selectedId));
            AppUtils.showToastResId(R.string.theme_change_ok);
        }
    }

    /**
     * One instance per row holds that row's id and name, so a click needs no lookup.
     */
    private class BgItemClickListener implements View.OnClickListener {
        int shopId;
        String bgName;

        public BgItemClickListener(int shopId, String bgName) {
            this.shopId = shopId;
            this.bgName = bgName;
        }

        @Override
        public void onClick(View v) {
            updateChecked(shopId);
            selectedId = shopId;
            selectedName = bgName;
        }
    }

}
