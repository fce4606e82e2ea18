/*
 * Buys items in the points shop against the stub server's "score:<id>" counter and the "goods:"
 * and "using:" relations. With 25 points, buying Night skin leaves 5 and adds goods id 2. Gold
 * frame is then refused with a toast and is not added. In the owned list, the same button on the
 * Night skin row puts id 2 into use.
 */
package com.garvora.magic.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.ShopListFragment;
import com.garvora.magic.fragments.ShopOrderListFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The points shop from the Me tab: items listed, bought with the points, refused when too few, owned items listed and used. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void buyWithPointsRefuseWhenShortThenUseFromOrders() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Shopper", phone, "secret1");
        // 25 points: enough for Night skin but, once it is bought, too few for Gold frame.
        StubServer.state().addToCounter("score:" + me, 25);
        View meTab = MeSteps.logInFromMeTab(main, phone);

        AppHost.tap(meTab, R.id.btnSetShop);
        View shop = AppHost.shown(main, ShopListFragment.class).getView();
        RecyclerView items = MeSteps.list(shop);
        String shown = MeSteps.rows(items);
        assertTrue(shown, shown.contains("Gold frame") && shown.contains("Night skin"));

        MeSteps.tapInRow(items, "Night skin", R.id.btnShopBuy);
        AppHost.tapInPopup(R.id.btnOk);
        AppHost.runFor(1000);
        assertTrue(StubServer.state().related("goods:" + me).contains("2"));
        // 25 - 5 shows Night skin cost 20 points.
        assertEquals(5, StubServer.state().counter("score:" + me));
        assertEquals(main.getString(R.string.shop_buy_success_tips), AppHost.lastToast());

        MeSteps.tapInRow(items, "Gold frame", R.id.btnShopBuy);
        // Refused before any popup or server call, so the toast is the last one straight after the
        // tap.
        assertEquals(main.getString(R.string.shop_buy_socre_notenough_tips), AppHost.lastToast());
        assertFalse(StubServer.state().related("goods:" + me).contains("1"));

        AppHost.tap(shop, R.id.btnShopOrder);
        RecyclerView owned = MeSteps.list(AppHost.shown(main, ShopOrderListFragment.class).getView());
        assertTrue(MeSteps.rows(owned).contains("Night skin"));
        // In the owned list, btnShopBuy on a row puts that item into use instead of buying it.
        MeSteps.tapInRow(owned, "Night skin", R.id.btnShopBuy);
        assertTrue(StubServer.state().related("using:" + me).contains("2"));
    }
}
