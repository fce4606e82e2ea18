/*
 * Exercises the reward screens against the stub server: the balance and cash-out, filtering of the
 * amount field, phone masking in the code tip, and a reward order to an uploader. Balances are
 * kept in the server counter "balance:<id>" in hundredths, so 6000 shows as 60 and cashing out
 * 64.07 takes 6407. openCashOut funds the account, logs it in and opens RewardGetCashFragment.
 * cashOut then needs that screen: it sets the WeChat account through a system property, enters the
 * amount and confirms with the code the server sent to the phone.
 */
package com.garvora.magic.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.RewardCenterFragment;
import com.garvora.magic.fragments.RewardGetCashFragment;
import com.garvora.magic.fragments.RewardPayFragment;
import com.garvora.magic.network.model.RewardPayRequest;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rewards. Nothing in the program opens the reward centre or the reward rank (the screen that held their
 * entries is not in the tree), so the tests open them as the app opens its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Before
    @After
    public void reset() {
        // cashOut sets this property, and system properties outlive a test in the same JVM, so it
        // is cleared both before and after each test.
        System.clearProperty("sharesdk.account." + Wechat.NAME);
        AppHost.reset();
    }

    @Test
    public void balanceShownAndCashOverTheBalanceRefused() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Cash User", phone, "secret1");
        // 6000 hundredths, which the centre shows as a value containing 60.
        StubServer.state().addToCounter("balance:" + me, 6000);
        MeSteps.logInFromMeTab(main, phone);

        AppUtils.startFragmentWithId(new RewardCenterFragment(), main, me);
        AppHost.runFor(1500);
        View center = AppHost.shown(main, RewardCenterFragment.class).getView();
        MeSteps.rows(MeSteps.list(center));
        String shown = ((TextView) center.findViewById(R.id.tvBalanceValue)).getText().toString();
        assertTrue(shown, shown.contains("60"));

        AppHost.tap(center, R.id.btnGetCash);
        View cash = AppHost.shown(main, RewardGetCashFragment.class).getView();
        assertTrue(((TextView) cash.findViewById(R.id.tvBalanceValue)).getText().toString().contains("60"));
        ((EditText) cash.findViewById(R.id.etMoney)).setText("70");
        // 70 is above the 60 balance, so the tap is refused with a toast, the balance stays 6000
        // and no order is made.
        AppHost.tap(cash, R.id.btnGetCash);
        assertEquals(main.getString(R.string.reward_getcash_error_tips), AppHost.lastToast());
        assertEquals(6000, StubServer.state().counter("balance:" + me));
        assertTrue(StubServer.state().ordersOf(me).isEmpty());

        // The part of the account before the colon becomes the order's openid, and cashing out 50
        // takes 5000, leaving 6000 - 5000 = 1000.
        cashOut(cash, phone, "wx-cash:Cash User", "50");
        List<JsonObject> orders = StubServer.state().ordersOf(me);
        assertEquals("wx-cash", orders.get(0).get("openid").getAsString());
        assertEquals(1000, StubServer.state().counter("balance:" + me));

        // The centre is opened anew so that its list is loaded again and shows the cash-out just
        // made.
        AppUtils.startFragmentWithId(new RewardCenterFragment(), main, me);
        AppHost.runFor(1500);
        String history = MeSteps.rows(MeSteps.list(AppHost.shown(main, RewardCenterFragment.class).getView()));
        for (int text : new int[] {R.string.reward_center_you, R.string.reward_center_tx_to_wx, R.string.reward_pay_state_tx_z}) {
            assertTrue(history, history.contains(main.getString(text)));
        }
    }

    @Test
    public void cashOutTakesTheAmountEnteredToTheCent() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Cent User", phone, "secret1");
        View cash = openCashOut(main, me, phone, 7000);
        cashOut(cash, phone, "wx-cent:Cent User", "64.07");
        // 64.07 is taken as 6407 hundredths, leaving 7000 - 6407 = 593, so no cent is lost in
        // rounding.
        assertEquals(7000 - 6407, StubServer.state().counter("balance:" + me));
    }

    @Test
    public void amountOverTheLimitOrWithAStrayDotIsRefused() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Dot User", phone, "secret1");
        // A zero balance is enough here, because only the input filtering of the amount field is
        // checked.
        EditText amount = openCashOut(main, me, phone, 0).findViewById(R.id.etMoney);
        amount.setText("50.5");
        // Puts the cursor at the end, so the composed "." would be a second dot; it is dropped and
        // the text stays 50.5.
        amount.setSelection(4);
        InputConnection keys = amount.onCreateInputConnection(new EditorInfo());
        keys.setComposingText(".", 1);
        keys.finishComposingText();
        assertEquals("50.5", amount.getText().toString());
        amount.setText("300.5");
        // With the cursor at the front, typing 9 would give 9300.5, which is over the limit, so
        // the key is refused and the text is kept.
        amount.setSelection(0);
        keys.commitText("9", 1);
        assertEquals("300.5", amount.getText().toString());

        amount.setText("");
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "1.2.3"));
        // A pasted value with two dots is refused as a whole rather than trimmed, leaving the
        // field empty.
        amount.onTextContextMenuItem(android.R.id.paste);
        assertEquals("", amount.getText().toString());
    }

    @Test
    public void cashOutCodeTipHidesTheMiddleOfThePhone() throws Exception {
        MainActivity main = AppHost.startToMain();
        // Fixes the first seven digits. The tip keeps the first three digits, masks the next four
        // and shows the rest; for example 13913911234 is shown as 139****1234.
        String phone = "1391391" + AppHost.newPhone().substring(7);
        String me = AppHost.addAccount("Mask User", phone, "secret1");
        View cash = openCashOut(main, me, phone, 6000);
        // openCashOut sets no WeChat account, so one is set here before the cash-out tap brings up
        // the code popup.
        System.setProperty("sharesdk.account." + Wechat.NAME, "wx-mask:Mask User");
        ((EditText) cash.findViewById(R.id.etMoney)).setText("50");
        AppHost.tap(cash, R.id.btnGetCash);
        AppHost.runFor(1500);
        assertEquals(main.getString(R.string.tv_getcash_getvcode_tips, "139****" + phone.substring(7)),
                ((TextView) AppHost.inPopup(R.id.tvGetCashGetVcodeTips)).getText().toString());
    }

    /** Gives the account the balance, logs it in from the Me tab and opens cash-out from the reward centre. */
    private static View openCashOut(MainActivity main, String me, String phone, int balance) throws Exception {
        // Adds to the counter rather than setting it; called with 0, it leaves a new account's
        // balance at nothing.
        StubServer.state().addToCounter("balance:" + me, balance);
        MeSteps.logInFromMeTab(main, phone);
        AppUtils.startFragmentWithId(new RewardCenterFragment(), main, me);
        AppHost.runFor(1500);
        AppHost.tap(AppHost.shown(main, RewardCenterFragment.class).getView(), R.id.btnGetCash);
        return AppHost.shown(main, RewardGetCashFragment.class).getView();
    }

    /** Cashes the amount out to the WeChat account ("id:nickname") and confirms with the code texted to the phone. */
    private static void cashOut(View cash, String phone, String wechatAccount, String amount) {
        System.setProperty("sharesdk.account." + Wechat.NAME, wechatAccount);
        ((EditText) cash.findViewById(R.id.etMoney)).setText(amount);
        AppHost.tap(cash, R.id.btnGetCash);
        AppHost.runFor(1500);
        ((EditText) AppHost.inPopup(R.id.etVerCode)).setText(StubServer.sentCode(phone));
        AppHost.tapInPopup(R.id.btnOk);
    }

    @Test
    public void rewardToUploaderIsOrderedAndStaysUnpaid() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Fan Rewarder", phone, "secret1");
        MeSteps.logInFromMeTab(main, phone);

        Bundle args = new Bundle();
        // The account sends the reward to uploader u100 for music m1; these come back as the
        // order's to_user and music.
        args.putSerializable("key_reward_param", new RewardPayRequest(me, "", "Fan Rewarder", "u100", "", "Garvora", "m1", "Morning Tone", ""));
        AppUtils.startFragmentWithBundle(new RewardPayFragment(), main, args);
        AppHost.runFor(500);
        View pay = AppHost.shown(main, RewardPayFragment.class).getView();
        // The third amount button gives an order of value 500.
        AppHost.tap(pay, R.id.rbMoneyThree);
        AppHost.tap(pay, R.id.viewWxPay);
        AppHost.runFor(1500);

        List<JsonObject> orders = StubServer.state().ordersOf(me);
        assertEquals(1, orders.size());
        assertEquals("u100", orders.get(0).get("to_user").getAsString());
        assertEquals("m1", orders.get(0).get("music").getAsString());
        assertEquals(500, orders.get(0).get("value").getAsInt());
        assertEquals(0, orders.get(0).get("status").getAsInt());
    }
}
