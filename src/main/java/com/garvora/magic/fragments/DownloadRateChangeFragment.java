/*
 * Shows the download-rate choices as a list under a back bar and records the one the user picks.
 * initViews sets up the list and the nav bar, then calls setupRates. setupRates builds one
 * PlayRate per title, loads them into the adapter, attaches the item click listener and marks the
 * stored position. onRateSelected moves that mark, saves the choice in AppPrefs, shows a toast and
 * posts an event.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.PlayRateAdapter;
import com.garvora.magic.constants.BooleanFlagHolder;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.PlayRate;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.AppPrefs;

import java.util.ArrayList;

/**
 * Lists the download-rate choices from resource arrays and stores the chosen one, as the download
 * rate popup does.
 */
public class DownloadRateChangeFragment extends BaseFragment {

    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.rvList) RecyclerView rvList;

    /**
     * Created in initViews, so setupRates and onRateSelected must not run before initViews.
     */
    private PlayRateAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_rate;
    }

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlayRateAdapter();
        rvList.setAdapter(adapter);
        navBarBack.setTitle(getString(R.string.hy_pop_download_rate_title));
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        setupRates();
    }

    void setupRates() {
        String[] titles = getResources().getStringArray(R.array.download_rate_titles);
        String[] descs = getResources().getStringArray(R.array.download_rate_descs);
        ArrayList<PlayRate> rates = new ArrayList<>();
        // The number of titles sets the row count, and title i is paired with description i, so
        // descs must be at least as long as titles; for example, three titles give rows 0, 1 and
        // 2.
        for (int i = 0; i < titles.length; i++) {
            rates.add(new PlayRate(titles[i], descs[i]));
        }
        adapter.replaceItems(rates);
        adapter.setItemClickListener(DownloadRateChangeItemClickListener.of(this));
        // The saved download rate is a row position, so the order of download_rate_titles decides
        // which row shows as selected.
        adapter.setSelectedPosition(AppPrefs.getDownloadRate());
    }

    /**
     * Saves the position and the name of the rate, then posts BooleanFlagHolder(true) so the settings
     * page shows the new value.
     */
    void onRateSelected(View v, PlayRate item, int position) {
        adapter.setSelectedPosition(position);
        AppPrefs.setDownloadRate(position);
        AppPrefs.setDownloadRateVersion(item.getName());
        showToastText("DOWNLOAD_RATE_SET");
        EventBusHelper.post(new BooleanFlagHolder(true));
    }
}
