/*
 * Search page for picking a custom track. A keyword typed in etKeyWord is sent to the search API,
 * and the response is split between two child pages held by SearchPagerAdapter: songs in the first
 * tab and playlists in the second. The keyboard's search key and the right menu button both go
 * through onSearch, which posts a delayed message so a burst of presses becomes one request; the
 * Handler then runs doSearch and search. When a child page reports a selection through onClick,
 * the host's listener runs first and then this page goes back.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.models.CySelectCustomSearchResult;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;

import java.util.List;

import retrofit2.Call;

public class CySelectCustomSearchTabFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.viewTips)
    LinearLayout viewTips;
    @BindView(R.id.viewTab)
    TabLayout viewTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Set by the host. If it stays null, a selection only makes this page go back.
     */
    private View.OnClickListener clickListener;
    private CySelectCustomMusicFragment musicFragment;
    private CySelectCustomPlaylistFragment playlistFragment;
    private SearchPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_custom_search_tab;
    }

    @Override
    protected void initViews() {
        showLoading();
        etKeyWord.setOnEditorActionListener(editorActionListener);
        musicFragment = new CySelectCustomMusicFragment();
        playlistFragment = new CySelectCustomPlaylistFragment();
        musicFragment.setOnSelectListener(this);
        playlistFragment.setOnSelectListener(this);
        pagerAdapter = new SearchPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so results can be pushed into either child right
        // after a search.
        viewPager.setOffscreenPageLimit(2);
        viewTab.setupWithViewPager(viewPager);
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicFragment = null;
        playlistFragment = null;
        pagerAdapter = null;
        AppUtils.hideSoftInput(getContext(), etKeyWord);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) clickListener.onClick(v);
        // goBack runs after the host listener, so the host is notified before this page goes back.
        goBack();
    }

    private final int searchMessageId = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == searchMessageId) {
                doSearch();
            }
        }
    };

    TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        boolean handled = false;
        // Fires on the keyboard's search action or on a hardware Enter key. event is null for
        // plain IME actions, which is why it is checked.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSearch(v);
            return true;
        }
        return handled;
    };

    private void showMusics(List<Music> musics) {
        // A response can arrive after the page has left its activity, so nothing is updated unless
        // it is still added.
        if (isAdded()) {
            // The tips view is hidden once results arrive, and no code here shows it again.
            viewTips.setVisibility(View.GONE);
            ((CySelectCustomMusicFragment) pagerAdapter.getFragment(0)).showSearchResults(musics, etKeyWord.getText().toString().trim());
        }
    }

    private void showPlaylists(List<PlaylistMusics> playlists) {
        if (isAdded()) {
            ((CySelectCustomPlaylistFragment) pagerAdapter.getFragment(1)).showPlaylists(playlists);
        }
    }

    private void doSearch() {
        if (etKeyWord != null) {
            final String keyword = etKeyWord.getText().toString().trim();
            // An empty or all-blank keyword sends no request and leaves the keyboard open.
            if (keyword.length() == 0) {
                return;
            }
            etKeyWord.setSelection(keyword.length());
            AppUtils.hideSoftInput(getContext(), etKeyWord);
            search(keyword.trim());
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick(R.id.tvMenuLeft)
    void onClose(View view) {
        goBack();
    }

    @OnClick(R.id.tvMenuRight)
    void onSearch(View view) {
        // Removing the pending message first restarts the 300 ms delay. Three presses within 300
        // ms therefore send one request, 300 ms after the last press.
        handler.removeMessages(searchMessageId);
        handler.sendEmptyMessageDelayed(searchMessageId, 300);
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
    }

    void search(String keyword) {
        showLoading();
        // Slashes are replaced by spaces before sending, so "a/b" is searched as "a b".
        Call<CySelectCustomSearchResult> call = ApiService.getApi().searchCyCustom(keyword.replaceAll("/", " "));
        addCall(call);
        call.enqueue(new ApiCallback<CySelectCustomSearchResult>() {
            @Override
            public void onSuccess(CySelectCustomSearchResult result) {
                hideLoading();
                showMusics(result.musics);
                showPlaylists(result.playlists);
            }

            @Override
            public void onResult(Result result) {
                // A non-success result ends loading and shows the server's description as the
                // message.
                finishLoadingWithMessage(result.des);
            }
        });
    }

    /**
     * Hands out the two fragments created in initViews. instantiateItem swaps in whichever
     * instance the child fragment manager actually attaches.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {
        private SearchPagerAdapter() {
            super(getChildFragmentManager());
        }

        public BaseFragment getFragment(int position) {
            switch (position) {
                case 0:
                    return musicFragment;
                case 1:
                    return playlistFragment;
            }
            // Any position other than 0 and 1 falls back to the music page.
            return musicFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // If the manager already holds a fragment for this position, super returns it instead
            // of calling getItem. The fields are then pointed at that instance and its select
            // listener is wired again, so results go to the page that is on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof CySelectCustomMusicFragment) {
                musicFragment = (CySelectCustomMusicFragment) item;
                musicFragment.setOnSelectListener(CySelectCustomSearchTabFragment.this);
            } else if (item instanceof CySelectCustomPlaylistFragment) {
                playlistFragment = (CySelectCustomPlaylistFragment) item;
                playlistFragment.setOnSelectListener(CySelectCustomSearchTabFragment.this);
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs an attached fragment. When it is detached, the fixed literal below
            // is returned for every position.
            if (isAdded()) {
                switch (position) {
                    case 0:
                        return getString(R.string.cy_select_custom_tab_search_music);
                    case 1:
                        return getString(R.string.cy_select_custom_tab_search_playlist);
                }
            }
            return "单曲";
        }
    }
}
