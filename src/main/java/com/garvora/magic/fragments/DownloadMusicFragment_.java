/*
 * Extends the download list fragment to inflate its layout, bind its views and click handlers, and
 * run loading on a background executor. A private notifier is installed only while the parent's
 * onCreate runs, so this instance registers as the view listener. onViewCreated fires the
 * notifier. onViewChanged then looks up the recycler, empty view, title, select-all label and
 * delete button, attaches their clicks, and calls initRecyclerView. builder returns a new
 * DownloadMusicFragmentBuilder for callers that create the fragment.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadMusicFragment_ extends DownloadMusicFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static DownloadMusicFragmentBuilder builder() {
        return new DownloadMusicFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier defaultNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(defaultNotifier);
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if(rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void loadData() {
        // Runs the inherited load on the background executor
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                DownloadMusicFragment_.super.loadData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // rootView keeps this layout until onDestroyView clears it, and internalFindViewById
        // returns null whenever it is unset.
        rootView = super.onCreateView(layoutInflater, container, bundle);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_download_music_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // Each field is assigned from its id in the current layout; an id that is absent leaves
        // the field null, and the click wiring below is skipped for null views.
        emptyView = hasViews.internalFindViewById(R.id.emptyView);
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title));
        selectAllText = ((TextView) hasViews.internalFindViewById(R.id.tvSelectAll));
        // The field named downloadButton holds the pop_music_delete view, and its click opens the
        // delete confirmation popup.
        downloadButton = ((TextView) hasViews.internalFindViewById(R.id.pop_music_delete));
        if (downloadButton != null) {
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShowPopupClick(view);
                }
            });
        }
        View v = hasViews.internalFindViewById(R.id.btnEdit);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEditClick();
                }
            });
        }
        if (selectAllText != null) {
            selectAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectAllClick();
                }
            });
        }
        // Runs after every field is assigned, so the list setup that follows can use them.
        initRecyclerView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        viewNotifier.notifyViewChanged(this);
    }
}
