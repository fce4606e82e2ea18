package com.garvora.magic.callbacks;

import com.garvora.magic.models.Paytype;

/**
 * Told which pay type was chosen.
 */
public interface OnPaytypeSelectListener {
    void onPaytypeSelected(Paytype paytype);
}
