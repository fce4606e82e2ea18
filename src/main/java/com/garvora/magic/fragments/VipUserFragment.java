/*
 * VIP recharge page: a list of pay types with a header and footer; choosing one, when a user is
 * available, opens a popup for the payment method. The WeChat button asks the server to create an
 * order for the chosen pay type id, then sends a PayReq built from the reply through IWXAPI and
 * stores the order id. The Alipay button only shows a tip. initViews runs once the views are
 * bound: it builds the list, starts loadPayTypes and shows a tip popup.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.PayTypeAdapter;
import com.garvora.magic.adapters.viewholder.PayHeaderViewFactory;
import com.garvora.magic.adapters.viewholder.PayFooterView;
import com.garvora.magic.adapters.viewholder.PayFooterViewFactory;
import com.garvora.magic.adapters.viewholder.PayHeaderView;
import com.garvora.magic.callbacks.OnPaytypeSelectListener;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseFragment;
import com.garvora.magic.models.Paytype;
import com.garvora.magic.models.User;
import com.garvora.magic.models.WxPay;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.popup.PayPopupWindow;
import com.garvora.magic.views.popups.PopupHelper;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.core.HeaderAttacher;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerAdapter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

/**
 * Description VIP充值中心页面
 */
@EFragment(R.layout.fragment_vipuser)
public class VipUserFragment extends BaseFragment implements OnPaytypeSelectListener {

    PayTypeAdapter adapter;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    PayHeaderView headerView;
    PayFooterView footerView;
    @ViewById(R.id.nav_bar)
    NavBarBack navBar;
    /**
     * Created in initViews and created again in startWxPay if it is still null.
     */
    IWXAPI wxApi;
     /**
      * The popup and its view are built once and reused; the title and button listeners are reset
      * on each showing.
      */
     private PayPopupWindow payPopup;
    private View payPopupView;

    @AfterViews
    protected void initViews() {
        setPage(UmengPageEnum.VIPUSER);
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PayTypeAdapter();
        headerView = PayHeaderViewFactory.createView(getContext());
        footerView = PayFooterViewFactory.createView(getContext());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The pay type adapter is wrapped so that HeaderAttacher can add the header and footer;
        // later refreshes go through the wrapper.
        PullRecyclerAdapter pullAdapter = new PullRecyclerAdapter(adapter);
        recyclerView.setAdapter(pullAdapter);
        HeaderAttacher.attachHeader(recyclerView, headerView);
        HeaderAttacher.attachFooter(recyclerView, footerView);

        navBar.setTitle(getString(R.string.vip_user));
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                popSelf();
            }
        });
        adapter.setOnPaytypeSelectListener(this);

        loadPayTypes();
        showFocusTip();
    }

    private void showFocusTip() {
        PopupHelper helper = new PopupHelper(getContext());
        // The tip popup is anchored on the activity's currently focused view.
        helper.show(getActivity().getCurrentFocus());
    }

    /**
     * 选择支付方式
     */
    private void showPayPopup(final Paytype paytype) {
        if (payPopupView == null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            payPopupView = layoutInflater.inflate(R.layout.pop_pay_model, null);
        }
        TextView tvTitle = (TextView) payPopupView.findViewById(R.id.tvTitle);
        // The title shows the price of the chosen pay type.
        tvTitle.setText(getString(R.string.hy_vip_money, paytype.getMoney()));
        if (payPopup == null) {
            payPopup = new PayPopupWindow(payPopupView,R.id.pop_layout);
        }
        // The listeners are replaced on each call so that they capture the pay type just chosen,
        // not an earlier one.
        payPopupView.findViewById(R.id.btnWechatPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopup.dismiss();
                createWxOrder(paytype.id);
            }
        });
        payPopupView.findViewById(R.id.btnAlipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopup.dismiss();
                showToastRes(R.string.hy_alipay_tips);
            }
        });
        payPopupView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopup.dismiss();
            }
        });
        payPopup.show(getActivity().getCurrentFocus());
    }



    @Override
    public void onResume() {
        super.onResume();
        notifyMainTabChange(true);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any header calls still running when the fragment leaves its activity.
        if (headerView != null) {
            headerView.cancelCalls();
        }
    }

    void loadPayTypes() {
        startLoading();
        // The pay types endpoint address comes from AppUtils.getPayTypeUrl.
        Call<List<Paytype>> call = ApiClient.getInstance().fetchPaytypes(com.garvora.magic.utils.AppUtils.getPayTypeUrl());
        addCall(call);
        call.enqueue(new ResultCallback<List<Paytype>>() {
            @Override
            public void onSuccess(List<Paytype> data) {
                stopLoading();
                adapter.setData(data);
                // Notifies the wrapping adapter set on the view, so the header, footer and rows
                // all redraw.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onResult(Result result) {
                showToastAfterStop(result.des);
            }
        });
    }

    private void createWxOrder(String payId) {
        // If requireUser yields null, nothing happens and no loading state starts.
        User user = requireUser();
        if (user != null) {
            startLoading();
            HashMap<String, Object> param = new HashMap<>();
            // The server receives the chosen pay type id under "pid".
            param.put("pid", payId);
            Call<WxPay> call = ApiClient.getInstance().createOrder(user.id, param);
            addCall(call);
            call.enqueue(new ResultCallback<WxPay>() {
                @Override
                public void onSuccess(WxPay data) {
                    // The loading state started above stays on until startWxPay has sent the
                    // request.
                    startWxPay(data);
                }

                @Override
                public void onResult(Result result) {
                    showToastAfterStop(result.des);
                }
            });
        }
    }

    private void startWxPay(WxPay wxPay) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Each PayReq field is copied one-to-one from the server's order reply.
        PayReq req = new PayReq();

        req.appId = wxPay.appid;
        req.partnerId = wxPay.partnerid;
        req.prepayId = wxPay.prepayid;
        req.packageValue = wxPay.packageValue;
        req.nonceStr = wxPay.noncestr;
        req.timeStamp = wxPay.timestamp;
        req.sign = wxPay.sign;
        wxApi.sendReq(req);
        stopLoading();
        // The order id is saved after the request is handed to the payment app.
        UserManager.saveOrderId(wxPay.orderId);
    }

    @Override
    public void onPaytypeSelected(Paytype paytype) {
        // Selecting a pay type does nothing unless requireUser yields a user.
        if (requireUser() != null) {
               showPayPopup(paytype);
        }

    }
}
