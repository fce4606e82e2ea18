/*
 * Search screen with a keyword box, a list of hot words wrapped into rows, and a three-page pager
 * for feed, tribe and user results. The keyboard's search action or Enter, the search button and a
 * hot-word tap all go through onSearch. onSearch delays the search by 300 ms through handler
 * message 1, and performSearch then trims the text. A new keyword is stored, the keyboard and tips
 * are hidden, and the current page is forced to search. Swiping to another page asks that page to
 * search without forcing, so it loads only if it has no results. The three child fragments are
 * created once in initPager and held in fields that the pager adapter returns; onDestroy drops
 * them and unregisters from EventBus.
 */
package com.garvora.magic.hy_cy.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.constants.CyTribeEvent;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CyHomeSearchTabFragment extends BaseFragment {
    private SearchPagerAdapter pagerAdapter;
    private CyHomeSearchFeedFragment feedFragment;
    private CyHomeSearchTribeFragment tribeFragment;
    private CyHomeSearchUserFragment userFragment;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    /**
     * Last keyword actually searched; performSearch compares the trimmed input against it to skip
     * repeats.
     */
    private String keyword;
    @BindView(R.id.searchHotGroupView)
    LinearLayout searchHotGroupView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewTab)
    TabLayout viewTab;
    @BindView(R.id.viewTips)
    RelativeLayout viewTips;
    /**
     * Hot-word buttons in display order; a button's index here is the position its
     * HotWordClickListener passes to onHotWordClick.
     */
    private List<RadioButton> hotButtons = new ArrayList<>();
    // Message 1 runs the delayed search
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                performSearch();
            }
        }
    };
    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    private class HotWordClickListener implements View.OnClickListener {
        /**
         * Position of this button in hotButtons.
         */
        int index;

        public HotWordClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            CyHomeSearchTabFragment.this.onHotWordClick(this.index);
        }
    }

    /**
     * Serves the fragment instances held in the outer fields instead of creating new ones, so
     * searchPage can call the same objects the pager shows. Any position other than 0, 1 or 2
     * falls back to the feed page.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {
        private SearchPagerAdapter() {
            super(CyHomeSearchTabFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseFragment getFragment(int position) {
            switch (position) {
                case 0:
                    return CyHomeSearchTabFragment.this.feedFragment;
                case 1:
                    return CyHomeSearchTabFragment.this.tribeFragment;
                case 2:
                    return CyHomeSearchTabFragment.this.userFragment;
                default:
                    return CyHomeSearchTabFragment.this.feedFragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs an attached fragment; when it is detached or the position is
            // unknown, a fixed fallback title is returned.
            if (CyHomeSearchTabFragment.this.isAdded()) {
                switch (position) {
                    case 0:
                        return CyHomeSearchTabFragment.this.getString(R.string.cy_home_search_tab_feed);
                    case 1:
                        return CyHomeSearchTabFragment.this.getString(R.string.cy_home_search_tab_tribe);
                    case 2:
                        return CyHomeSearchTabFragment.this.getString(R.string.cy_home_search_tab_user);
                    default:
                        break;
                }
            }
            return "动态";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_home_search_tab;
    }

    @Override
    protected void initViews() {
        // Registration here pairs with the unregister in onDestroy and enables onEvent.
        EventBusHelper.register(this);
        initPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.tribeFragment = null;
        this.feedFragment = null;
        this.userFragment = null;
        this.pagerAdapter = null;
        EventBusHelper.unregister(this);
        hideKeyboard((View) null);
    }

    public void initPager() {
        if (isAdded()) {
            this.etKeyWord.setOnEditorActionListener(this.editorActionListener);
            this.tribeFragment = new CyHomeSearchTribeFragment();
            this.feedFragment = new CyHomeSearchFeedFragment();
            this.userFragment = new CyHomeSearchUserFragment();
            this.pagerAdapter = new SearchPagerAdapter();
            this.viewPager.setAdapter(this.pagerAdapter);
            // Keeping all three pages alive means each page keeps its results when the user swipes
            // away and back.
            this.viewPager.setOffscreenPageLimit(3);
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Non-forced search: a page that already has results keeps them.
                    CyHomeSearchTabFragment.this.searchPage(position, false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            this.viewTab.setupWithViewPager(this.viewPager);
            AppUtils.showSoftInputDelayed(getContext(), this.etKeyWord);
            loadHotWords();
        }
    }

    /**
     * Handles both the keyboard's search action and a hardware Enter key; returning true consumes
     * the event so the editor does not act on it further.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSearch();
            return true;
        }
        return false;
    }

    private boolean canSearch() {
        return isAdded() && !TextUtils.isEmpty(this.keyword);
    }

    private void performSearch() {
        if (this.etKeyWord != null) {
            String keyword = this.etKeyWord.getText().toString().trim();
            // Blank or repeated input is ignored. For example, " cat " after a search for "cat"
            // trims to "cat" and does nothing.
            if (keyword.length() != 0 && !keyword.equals(this.keyword)) {
                this.keyword = keyword;
                this.etKeyWord.setSelection(this.keyword.length());
                AppUtils.hideSoftInput(getContext(), this.etKeyWord);
                this.viewTips.setVisibility(View.GONE);
                // Only the visible page is forced to reload; the other pages pick up the keyword
                // when selected.
                searchPage(this.viewPager.getCurrentItem(), true);
            }
        }
    }

    private void searchPage(int position, boolean force) {
        // Searches only while attached and after a non-empty keyword has been stored.
        if (canSearch()) {
            this.pagerAdapter.getFragment(position).onSearchKeyword(this.keyword, force);
        }
    }

    private void onHotWordClick(int position) {
        // The bounds check ignores an index that no longer exists in the list.
        if (this.hotButtons != null && position < this.hotButtons.size()) {
            for (int i = 0; i < this.hotButtons.size(); i++) {
                // The buttons sit in separate LinearLayout rows with no RadioGroup, so exclusive
                // checking is done by hand.
                this.hotButtons.get(i).setChecked(i == position);
            }
            String hotKey = this.hotButtons.get(position).getText().toString();
            if (this.etKeyWord != null) {
                this.etKeyWord.setText(hotKey);
            }
            onSearch();
            showToastText("cy_hs_search_hot");
        }
    }

    /**
     * Lays the hot words out like a flow layout, adding buttons to a horizontal row until the
     * running width passes the screen width. Example: with a 1080 px screen, 30 px spacing and
     * words 300 px wide, the width grows to 330, 660 and 990. The fourth word reaches 1320, so the
     * row is closed and that word is retried on a new row starting at 330.
     */
    public void showHotWords(List<String> list) {
        searchHotGroupView.removeAllViews();
        hotButtons.clear();
        LinearLayout.LayoutParams rowParams = null;
        int screenWidth = getScreenWidth(getContext());
        int size = list.size();
        int rowHeight = AppUtils.dip2px(getContext(), 35.0F);
        int firstRowTop = AppUtils.dip2px(getContext(), 15.0F);
        int spacing = AppUtils.dip2px(getContext(), 10.0F);
        int rowLeft = AppUtils.dip2px(getContext(), 5.0F);
        int rowWidth = 0;
        // Nonzero means the next word opens a new row; it starts at 1 so the first word always
        // creates one.
        int newRow = 1;
        LinearLayout row = null;
        for (int i = 0; i < size; i++) {
            if (newRow != 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
                if (i == 0) {
                    rowParams.topMargin = firstRowTop;
                } else {
                    rowParams.topMargin = spacing;
                }
                rowParams.leftMargin = rowLeft;
            }
            RadioButton button = (RadioButton) View.inflate(getContext(), R.layout.item_search_hot, null);
            button.setText(list.get(i));
            button.setOnClickListener(new HotWordClickListener(i));
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            buttonParams.leftMargin = spacing;
            rowWidth += measureWidth(button) + spacing;
            // The newRow == 0 test always places a row's first word, even one wider than the
            // screen, so the i-- retry cannot loop forever.
            if (rowWidth > screenWidth && newRow == 0) {
                // The word does not fit: close this row and retry the word on a new one
                searchHotGroupView.addView(row, rowParams);
                newRow = 1;
                i--;
                rowWidth = 0;
            } else {
                newRow = 0;
                row.addView(button, buttonParams);
                hotButtons.add(button);
            }
        }
        // Adds the last row, which is still open; row stays null and nothing is added when the
        // list is empty.
        if (row != null) {
            searchHotGroupView.addView(row, rowParams);
        }
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics dis = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dis);
        return dis.widthPixels;
    }

    private int measureWidth(View v) {
        // UNSPECIFIED specs measure the button's natural width before it is attached to any
        // parent.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredWidth();
    }

    private void loadHotWords() {
        Call<List<String>> call = LegacyApiClient.getInstance().getHotSearches();
        addCall(call);
        call.enqueue(new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // Results that arrive after the fragment detaches are dropped; any other outcome
                // is ignored in onResult.
                if (CyHomeSearchTabFragment.this.isAdded()) {
                    CyHomeSearchTabFragment.this.showHotWords(result);
                }
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    @OnClick(R.id.tvMenuLeft)
    void onClose() {
        goBack();
    }

    @OnClick(R.id.tvMenuRight)
    void onSearch() {
        // Removing any pending message before sending a new one means taps within 300 ms collapse
        // into a single performSearch.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 300L);
        showToastText("cy_hs_search");
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        // Only the text is cleared; the stored keyword stays, so typing the same word again is
        // treated as a repeat and not searched.
        this.etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), this.etKeyWord);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyTribeEvent event) {
        if (isAdded() && event.shouldHideKeyboard()) {
            AppUtils.hideSoftInput(getContext(), this.etKeyWord);
        }
    }
}
