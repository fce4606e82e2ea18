/*
 * Withdrawable balance returned by the server, with helpers that format the amount and decide
 * whether cashing out is blocked.
 */
package com.garvora.magic.network.model;

import android.text.TextUtils;

import com.garvora.magic.utils.AppUtils;

/**
 * 用户提现余额
 */


public class BalanceResult extends Result {
    private int value;
    private String dn;

    public String getFormatMoney() {
        // Non-positive balances short-circuit to the literal "0.00" and are never passed to
        // AppUtils.formatPercent.
        return value <= 0 ? "0.00" : AppUtils.formatPercent((float)value);
    }

    public int getMoney() {
        return value;
    }

    public String getDn() {
        return dn;
    }

    public boolean isDisableCashBtn() {
        // True when there is nothing to withdraw or dn is null or empty; both must pass to enable
        // the button.
        return value <= 0 || TextUtils.isEmpty(dn);
    }
}
