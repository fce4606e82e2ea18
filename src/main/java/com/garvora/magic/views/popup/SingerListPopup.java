/*
 * Shows a centered popup listing singers as rows 46 dp high. fillSingers rebuilds the rows from a
 * list. Tapping a row dismisses the popup and, for a non-empty id, posts a ServiceResponse with
 * code 5 and that id on the event bus. When autoPlay was set through setAutoPlay, a ToggleState
 * event is posted first. Cancel only dismisses.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.constants.ToggleState;
import com.garvora.magic.models.Singer;

import java.util.ArrayList;

public class SingerListPopup {

    private Context context;
    private AnimatedPopup popLayout;
    private LinearLayout listLayout;
    int itemHeight;
    /**
     * Read at click time, so setAutoPlay also affects rows that were built earlier.
     */
    boolean autoPlay;

    public SingerListPopup(Context context) {
        this.context = context;
        itemHeight = AppUtils.dpToPx(context, 46.0F);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_singer_list, null);
        listLayout = (LinearLayout) view.findViewById(R.id.llList);
        popLayout = new AnimatedPopup(view, R.id.pop_layout);
        view.setClickable(false);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Clears existing rows first, so repeated calls replace rather than append. All rows share one
     * LayoutParams of itemHeight height. An empty list leaves the popup with no rows.
     */
    public void fillSingers(ArrayList<Singer> singers) {
        if (listLayout != null) {
            listLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            for (Singer singer : singers) {
                View view = View.inflate(context, R.layout.layout_singer_p_item, null);
                TextView title = (TextView) view.findViewById(R.id.tvTitle);
                title.setText(singer.name);
                view.setOnClickListener(new SingerClickListener(singer.id));
                listLayout.addView(view, params);
            }
        }
    }

    public void show(View target) {
        if (popLayout != null) {
            popLayout.showAtCenter(target);
        }
    }

    public void dismiss() {
        if (popLayout != null) {
            popLayout.dismiss();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private class SingerClickListener implements View.OnClickListener {
        String singerId;

        public SingerClickListener(String singerId) {
            this.singerId = singerId;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            // A row with an empty or null id still closes the popup but posts nothing.
            if (!TextUtils.isEmpty(singerId)) {
                if (autoPlay) {
                    EventBusHelper.post(new ToggleState());
                }
                EventBusHelper.post(new ServiceResponse(5, singerId));
            }
        }
    }
}
