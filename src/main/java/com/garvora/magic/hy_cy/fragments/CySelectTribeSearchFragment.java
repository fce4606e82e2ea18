/*
 * Searches tribes by keyword and returns the tapped one to whoever listens on the event bus. The
 * search key, Enter, or the right menu posts a delayed message; when it fires, applyKeyword reads
 * the trimmed input and, if it should run, requestPage fetches page 0 and replaces the list.
 * Scrolling to the end calls onLoadMore, which appends further pages of 20 while the list size
 * stays a multiple of 20. The fields keyword, page, loadingMore and searchFailed are shared
 * between the search path and the network callbacks.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SearchTribeAdapter;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;

import java.util.List;

import retrofit2.Call;

/**
 * 搜索部落
 */
public class CySelectTribeSearchFragment extends BasePullRecyclerFragment implements
        ClickableListAdapter.ItemClickListener<CyTribeInfoBase> {

    /**
     * Package-visible so the binder can assign and clear these views directly.
     */
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.tvEmptyTips)
    TextView tvEmptyTips;
    @BindView(R.id.viewTips)
    LinearLayout viewTips;

    private SearchTribeAdapter adapter;
    private PageRequest pageRequest;
    /**
     * Last submitted keyword; every page request, including load-more, reuses it.
     */
    private String keyword;
    /**
     * Chooses between replacing and appending results, and is read again when the response
     * arrives.
     */
    private boolean loadingMore;
    /**
     * Index of the next page to fetch; it advances only after a successful, non-empty response.
     */
    private int page;
    /**
     * Set when a first-page search fails, so submitting the same text again retries it.
     */
    private boolean searchFailed;

    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;
    /**
     * Message 1 is the delayed search trigger; the handler runs applyKeyword on the looper of the
     * thread that created the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                applyKeyword();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_single_search;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchTribeAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so onRefresh stays empty and paging happens only through
        // load-more.
        recyclerView.setPullEnabled(false);
        adapter.setItemClickListener(this);

        recyclerView.setLoadMoreTextStyle(R.color.dark);

        etKeyWord.setHint(R.string.cy_select_tribe_search_hit);
        etKeyWord.setOnEditorActionListener(editorActionListener);
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        // Set before requestPage so it takes the append branch.
        loadingMore = true;
        requestPage();
    }

    @Override
    public void onItemClick(View view, CyTribeInfoBase item, int position) {
        // A new CyTribeInfoBase holding only the id and name is posted, then the search screen
        // closes.
        EventBusHelper.post(new CyEvent(new CyTribeInfoBase(item.getId(), item.getName())));
        goBack();
    }

    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event is checked for because IME actions can arrive without a key event;
        // returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSearch();
            return true;
        }
        return false;
    }

    /**
     * textRes is read only when show is true.
     */
    private void showEmptyTips(boolean show, int textRes) {
        if (show) {
            viewTips.setVisibility(View.VISIBLE);
            tvEmptyTips.setText(textRes);
        } else {
            viewTips.setVisibility(View.GONE);
        }
    }

    private void applyKeyword() {
        // The search message fires 300 ms after the tap, and by then unbind may have set etKeyWord
        // to null.
        if (null != etKeyWord) {
            String keyword = etKeyWord.getText().toString().trim();
            // Blank input is ignored, and so is text equal to the last searched keyword, so
            // submitting the same text again does not reload the list unless that search failed.
            if (keyword.length() != 0 && (!keyword.equals(this.keyword) || searchFailed)) {
                this.keyword = keyword;
                searchFailed = false;
                etKeyWord.setSelection(keyword.length());
                AppUtils.hideSoftInput(getContext(), etKeyWord);
                showLoading();
                // A new keyword always restarts at the first page.
                loadingMore = false;
                requestPage();
            }
        }
    }

    private void requestPage() {
        if (pageRequest == null) {
            // Created once with a page size of 20; later requests only change its page.
            pageRequest = new PageRequest(0, 20);
        }
        if (loadingMore) {
            // With 40 items, 40 % 20 is 0 and page 2 is requested; with 35 the last page was
            // short, so loading stops without a request.
            if (adapter.size() % pageRequest.getCount() != 0) {
                hideLoading();
                finishLoading();
                return;
            }
        } else {
            page = 0;
        }
        pageRequest.page = page;

        Call<List<CyTribeInfoBase>> call = LegacyApiClient.getInstance().searchTribes(keyword, pageRequest);
        // Registered with the base fragment, which tracks the calls this fragment has made.
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeInfoBase>>() {
            @Override
            public void onSuccess(List<CyTribeInfoBase> tribes) {
                finishLoading();
                if (loadingMore) {
                    if (tribes == null || tribes.size() == 0) {
                        // An empty appended page leaves page unchanged, so the next load-more asks
                        // for the same index.
                        return;
                    }
                    page += 1;
                    adapter.addAll(tribes);

                } else {
                    hideLoading();
                    adapter.replaceItems(tribes);
                    // The empty-state tips show only when the fresh result leaves the list empty.
                    showEmptyTips(adapter.size() == 0, R.string.cy_data_empty_select_custom);
                    // After the first page, page is 1; a load-more then asks for page 1 and, on
                    // success, moves it to 2.
                    page += 1;
                }
            }

            @Override
            public void onResult(Result result) {
                if (!loadingMore) {
                    // Only a failed first page sets searchFailed; a failed load-more leaves the
                    // keyword marked as loaded.
                    searchFailed = true;
                }
                hideLoading();
                finishLoading();
            }
        });
    }


    @OnClick(R.id.tvMenuLeft)
    void onClose() {
        AppUtils.hideSoftInput(getContext(), etKeyWord);
        goBack();
    }

    @OnClick(R.id.tvMenuRight)
    void onSearch() {
        // Removing any pending message first means taps within 300 ms of each other lead to a
        // single applyKeyword.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300);
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        // Only the text is cleared; the stored keyword and the current results stay as they are.
        etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
    }
}
