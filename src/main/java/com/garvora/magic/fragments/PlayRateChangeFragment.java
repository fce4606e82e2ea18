/*
 * Lists the selectable playback rates, built from two parallel string arrays, and marks the saved
 * one. Choosing a rate stores its position and name in preferences, then posts a BooleanFlagHolder
 * event so subscribers can react to the change.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.PlayRateAdapter;
import com.garvora.magic.constants.BooleanFlagHolder;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.PlayRate;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.AppPrefs;

import java.util.ArrayList;

public class PlayRateChangeFragment extends BaseFragment {

    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.rvList) RecyclerView rvList;
    @BindView(R.id.tvTips) TextView tvTips;

    private PlayRateAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_rate;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PLAY_RATE);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlayRateAdapter();
        rvList.setAdapter(adapter);
        navBarBack.setTitle(getString(R.string.hy_set_play_rate));
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        showToastText("PLAY_RATE_OPEN");
        setupRates();
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    /**
     * Titles and descriptions are paired by index, so descs must have at least as many entries as
     * titles or the loop throws ArrayIndexOutOfBoundsException. For example, 3 titles give 3
     * PlayRate items.
     */
    void setupRates() {
        String[] titles = getResources().getStringArray(R.array.play_rate_titles);
        String[] descs = getResources().getStringArray(R.array.play_rate_descs);
        ArrayList<PlayRate> rates = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            rates.add(new PlayRate(titles[i], descs[i]));
        }
        adapter.replaceItems(rates);
        adapter.setItemClickListener(this::onRateSelected);
        // The saved preference is a list position, so it matches the right rate only while the
        // order of play_rate_titles stays the same.
        adapter.setSelectedPosition(AppPrefs.getPlayRate());
        // Html.fromHtml renders the markup in the tip string instead of showing it as raw text.
        tvTips.setText(Html.fromHtml(getString(R.string.hy_play_rate_rd_desc)));
    }

    /**
     * Both preferences are written before the event is posted, so a subscriber that reads them on
     * receipt already sees the new rate.
     */
    void onRateSelected(View v, PlayRate item, int position) {
        adapter.setSelectedPosition(position);
        AppPrefs.setPlayRate(position);
        AppPrefs.setPlayRateValue(item.getName());
        EventBusHelper.post(new BooleanFlagHolder());
    }
}
