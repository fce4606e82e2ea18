/*
 * Shows the orders tied to one id in a pull-to-refresh list with a summary line above it.
 * onRecyclerViewReady builds the adapter, reads the id from the "_id" argument, sets up the nav
 * bar and asks for a refresh. onRefresh calls fetchOrders, whose callback fills the adapter and
 * sets tvTips. Load-more is switched off, so refresh is the only fetch path.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.OrderListAdapter;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.models.OrderList;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

@EFragment(R.layout.fragment_orderlist)
public class OrderListFragment extends BasePullRecyclerFragment {

    OrderListAdapter adapter;
    /**
     * Read from the arguments in onRecyclerViewReady and used to build the request URL on every
     * refresh.
     */
    String orderId;

    @ViewById(R.id.nav_bar)
    NavBarBack navBar;

    @ViewById
    TextView tvTips;

    /**
     * Expects arguments that hold "_id"; the menu click pops this fragment. The adapter is created
     * before autoRefresh because the fetch result is written into it.
     */
    @Override
    protected void onRecyclerViewReady(PullRecyclerView pullRecyclerView) {
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderListAdapter();
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setLoadMoreEnabled(false);
        orderId = getArguments().getString("_id");

        navBar.setTitle(R.string.hy_buy_order);
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                popSelf();
            }
        });

        pullRecyclerView.autoRefresh();
    }

    /**
     * Each refresh issues one request built from orderId; the call goes to addCall before it is
     * enqueued.
     */
    private void fetchOrders() {
        Call<List<OrderList>> call = ApiClient.getInstance().fetchOrderListUrl(com.garvora.magic.utils.AppUtils.getOrderUrl(orderId));
        addCall(call);
        call.enqueue(new ResultCallback<List<OrderList>>() {
            @Override
            public void onSuccess(List<OrderList> result) {
                onLoadFinished();
                adapter.setData(result);
                // Zero orders shows the empty tip; 3 orders formats hy_buy_order_count with 3.
                boolean hasOrders = result.size() > 0;
                tvTips.setText(hasOrders ? getString(R.string.hy_buy_order_count, result.size()) : getString(R.string.hy_buy_order_empt));
            }

            // On failure the adapter keeps its earlier rows and only the tip text changes.
            @Override
            public void onResult(Result error) {
                onLoadFinished();
                tvTips.setText(getString(R.string.hy_buy_order_empt));
            }
        });
    }

    /**
     * Both callback paths end here, so loading stops on success and failure alike.
     */
    private void onLoadFinished() {
        stopLoadMore();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        fetchOrders();
    }

    /**
     * Left empty because load-more is disabled in onRecyclerViewReady.
     */
    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }
}
