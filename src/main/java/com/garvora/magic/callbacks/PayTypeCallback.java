/*
 * Callback that hands one Paytype to the implementer when it changes.
 */
package com.garvora.magic.callbacks;

import com.garvora.magic.models.Paytype;

/** 回调接口，用于获取支付方式 */
public interface PayTypeCallback {
    void onPayTypeChanged(Paytype payType);
}
