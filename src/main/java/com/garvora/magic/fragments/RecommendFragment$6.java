/*
 * Handler that fills a RecommendFragment's header. Message 1 reloads trending slides and posts a
 * ReloadEvent, and message 2 loads the daily entry. Each result is written to the fragment's
 * headerView3, and load errors are only printed. The no-argument Handler constructor binds it to
 * the looper of the thread that creates it.
 */
package com.garvora.magic.fragments;

import android.os.Handler;
import android.os.Message;

import com.garvora.magic.constants.ReloadEvent;
import com.garvora.magic.manager.MusicLabelManager;
import com.garvora.magic.manager.SlideManager;
import com.garvora.magic.models.DailyVersion;
import com.garvora.magic.util.EventBusHelper;

import java.util.ArrayList;

class RecommendFragment$6 extends Handler {
    /**
     * Callbacks read headerView3 from this fragment, so the header must be assigned before any
     * result arrives.
     */
    final RecommendFragment fragment;

    RecommendFragment$6(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The fragment's delayHandler sends 2 from createHeaderView, 200 ms after building the
        // header, and 1 (debounced by 300 ms) after a refresh succeeds.
        if (msg.what == 1) {
            MusicLabelManager.loadTrendingSlides().subscribe(this::updateSlides, RecommendFragment$6::logTrendingError);
            EventBusHelper.post(new ReloadEvent());
        } else if (msg.what == 2) {
            MusicLabelManager.loadDaily().subscribe(this::setDailyData, RecommendFragment$6::logDailyError);
        }
        // Every message except 1, including unknown codes, also reloads the slides.
        if (msg.what != 1) {
            SlideManager.loadSlides().subscribe(this::onSlidesLoaded, RecommendFragment$6::logSlideError);
        }
    }

    final void updateSlides(ArrayList list) {
        this.fragment.headerView3.setHomeSlideData(list);
    }

    static void logSlideError(Throwable t) {
        t.printStackTrace();
    }

    private void onSlidesLoaded(ArrayList list) {
        this.fragment.headerView3.setHomeSlideData(list);
    }

    static void logDailyError(Throwable t) {
        t.printStackTrace();
    }

    private void setDailyData(DailyVersion dailyVersion) {
        if (dailyVersion != null) {
            // A null daily result leaves the header unchanged. Otherwise the month, day and des
            // text are passed together.
            this.fragment.headerView3.setDyData(dailyVersion.returnMoth(), dailyVersion.returnDay(), dailyVersion.des);
        }
    }

    static void logTrendingError(Throwable t) {
        t.printStackTrace();
    }
}
