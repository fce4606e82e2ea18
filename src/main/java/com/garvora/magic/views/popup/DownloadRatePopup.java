/*
 * Lists download quality choices in a RecyclerView, built from two parallel string arrays of
 * titles and descriptions. A row click reaches onRateSelected through RateSelectRelay. That method
 * closes the popup, stores the row position and the item's name in preferences, logs an event and
 * then calls the caller's listener. Cancel reaches handleCancel through RateCancelRelay and only
 * hides the popup.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.adapters.DownloadRatePopAdapter;
import com.garvora.magic.models.PlayRate;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

/**
 * 下载品质
 */
public class DownloadRatePopup {
    private Context context;
    private AnimatedPopup popup;
    private View.OnClickListener rateListener;

    /**
     * Leaves popup null, so showAt must only be used on instances built with the other
     * constructor.
     */
    public DownloadRatePopup() {
    }

    public DownloadRatePopup(Context ctx, View.OnClickListener listener) {
        context = ctx;
        rateListener = listener;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_common_action, null);
        popup = new AnimatedPopup(v, R.id.pop_layout);
        v.findViewById(R.id.btnCancel).setOnClickListener(
                RateCancelRelay.create(this));
        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        title.setText(R.string.hy_pop_download_rate_title);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        String[] titles = context.getResources().getStringArray(R.array.download_rate_titles);
        String[] descs = context.getResources().getStringArray(R.array.download_rate_descs);
        ArrayList<PlayRate> items = new ArrayList<>();
        // descs is read by the same index, so it needs at least as many entries as titles.
        for (int i = 0; i < titles.length; i++) {
            items.add(new PlayRate(titles[i], descs[i]));
        }

        DownloadRatePopAdapter adapter = new DownloadRatePopAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(RateSelectRelay.create(this));
        adapter.replaceItems(items);
    }

    final void handleCancel(View view) {
        if (popup != null) {
            popup.hide();
        }
    }

    /**
     * pos is the adapter position and is stored as the rate level, so the order of the titles
     * array decides the level numbers, with the first row as level 0.
     */
    final void onRateSelected(View view, PlayRate item, int pos) {
        applyRate(pos, item.getName());
        if (rateListener != null) {
            rateListener.onClick(view);
        }
    }

    private void applyRate(int level, String name) {
        if (popup != null) {
            popup.dismiss();
        }
        // Example: tapping the second row saves level 1 and that row's PlayRate name as the
        // version.
        AppPrefs.setDownloadRate(level);
        AppPrefs.setDownloadRateVersion(name);
        AppUtils.logEvent(context, "DOWNLOAD_RATE_SET");
    }

    public void showAt(View parent) {
        popup.showAtCenter(parent);
    }
}
