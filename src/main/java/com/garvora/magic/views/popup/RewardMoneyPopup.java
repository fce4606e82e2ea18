/*
 * Shows a centered animated popup where the user types a money amount, limited by a decimal input
 * filter. The OK button checks the amount with isAmountInvalid. An invalid entry only shows a
 * toast and leaves the popup open. A valid entry dismisses the popup, then calls the listener set
 * by setConfirmListener, which can read the typed text through getMoney. Cancel just dismisses.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.DecimalInputFilter;

public class RewardMoneyPopup {

    private AnimatedPopup popLayout;
    private View.OnClickListener confirmListener;
    EditText moneyInput;

    public RewardMoneyPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_reward_money, null);
        popLayout = new AnimatedPopup(view, R.id.pop_layout);
        moneyInput = (EditText) view.findViewById(R.id.etMoney);
        InputFilter[] filters = {new DecimalInputFilter()};
        moneyInput.setFilters(filters);

        view.setClickable(false);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAmountInvalid()) {
                    AppUtils.showToastResId(R.string.hy_money_format_error);
                } else {
                    dismiss();
                    // The listener may be unset; when set, it receives the OK button view and runs
                    // after the popup has been dismissed.
                    if (confirmListener != null) {
                        confirmListener.onClick(view);
                    }
                }
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show(View target) {
        if (popLayout != null) {
            popLayout.showAtCenter(target);
        }
    }

    public void dismiss() {
        if (popLayout != null) {
            popLayout.dismiss();
        }
    }

    /**
     * Returns true unless the trimmed text parses as a double of at least 0.1. Empty or unparsable
     * text throws inside the try, is caught, and stays invalid. For example, 0.05 is invalid,
     * while 0.1 and 2.5 are valid.
     */
    public boolean isAmountInvalid() {
        boolean isInvalid = true;
        try {
            if (moneyInput != null) {
                double amount = Double.parseDouble(moneyInput.getText().toString().trim());
                if (amount < 0.1) {
                    isInvalid = true;
                } else {
                    isInvalid = false;
                }
            }
        } catch (Exception e) {
        }
        return isInvalid;
    }

    public String getMoney() {
        return moneyInput == null ? null : moneyInput.getText().toString().trim();
    }
}
