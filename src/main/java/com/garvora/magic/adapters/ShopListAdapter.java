/*
 * Adapter for ShopInfo rows that flags each shop as present or not. When useShopIdCode is set, the
 * flag depends on whether the shop's id code is among the configured codes; otherwise it depends
 * on whether the shop is in a stored list. setShopCodes builds an index-to-code map from strings,
 * fills slots 0 and 1 with fallback values, and saves the slot 0 code through
 * AppPrefs.setHeadShopId. setShopCode changes one slot.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.ShopInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.ShopListItemView;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopListAdapter extends ClickableListAdapter<ShopInfo, View> {
    /**
     * Maps a slot index to a numeric shop code. After setShopCodes it always has keys 0 and 1.
     */
    private HashMap<Integer, Integer> indexToCode = new HashMap<>();
    /**
     * A private copy, separate from the adapter's items, used only for the contains check.
     */
    private List<ShopInfo> shops = new ArrayList<>();
    /**
     * Public switch read at bind time. It decides which of the two lookups sets the flag passed to
     * showShop.
     */
    public boolean useShopIdCode;

    @Override
    protected void onBindItem(View itemView, ShopInfo data, int position) {
        bindShopItem((ShopListItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createShopListItemView(parent, itemType);
    }

    protected ShopListItemView createShopListItemView(ViewGroup parent, int itemType) {
        return new ShopListItemView(parent.getContext());
    }

    protected void bindShopItem(ShopListItemView itemView, ShopInfo item, int position) {
        itemView.showShop(item, useShopIdCode, useShopIdCode ? hasCodeValue(item.getShopIdCode()) : containsShop(item));
    }

    private boolean containsShop(ShopInfo shop) {
        // Relies on ShopInfo.equals, so the result depends on how that class defines equality.
        return shops.contains(shop);
    }

    private boolean hasCodeValue(int shopIdCode) {
        // Checks every value in the map, so it does not matter which slot holds the code.
        return indexToCode.containsValue(shopIdCode);
    }

    public void setShops(List<ShopInfo> shops) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it.
        this.shops.clear();
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    public void setShopCodes(List<String> codes) {
        indexToCode.clear();
        // A null list and an empty list both take the default branch.
        if (codes != null && codes.size() != 0) {
            for (int i = 0; i < codes.size(); i++) {
                String code = codes.get(i);
                // A null entry, or a string Integer.parseInt rejects, leaves its slot unset; the
                // failure is only logged. Example: ["12","x","30"] gives {0:12, 2:30} before the
                // fallbacks are applied.
                if (code != null) {
                    try {
                        indexToCode.put(i, Integer.parseInt(code));
                    } catch (Exception ignore) {
                        AppLogger.logInfo("******解析异常*****" + code);
                    }
                }
            }
            // Slot 0 falls back to 1000 only when the first code was missing or could not be
            // parsed.
            if (!indexToCode.containsKey(0)) {
                indexToCode.put(0, 1000);
            }

            //指定第二个位置的店铺code为系统配置的店铺号
            indexToCode.put(1, AppPrefs.getBgSid());
        } else {
            //没有配置店铺code则使用默认店铺code
            indexToCode.put(0, 1000);
            indexToCode.put(1, AppPrefs.getBgSid());
        }
        // The list is redrawn after the map is complete, so every row's flag reflects the final
        // codes.
        notifyDataSetChanged();
        // Slot 0 is always set by this point, so unboxing the value cannot hit null. Example:
        // {0:12, 1:bgSid, 2:30} saves 12.
        saveShopCode(indexToCode.get(0));
    }

    public void setShopCode(int index, int shopCode) {
        // Adds or overwrites a single slot. Only slot 0 is also saved as the head shop id.
        indexToCode.put(index, shopCode);
        notifyDataSetChanged();
        if (index == 0) {
            saveShopCode(shopCode);
        }
    }

    private void saveShopCode(int shopIdCode) {
        // Saved as its decimal string.
        AppPrefs.setHeadShopId(shopIdCode + "");
    }
}
