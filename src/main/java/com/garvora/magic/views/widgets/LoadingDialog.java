/*
 * Wraps a Dialog that shows the dlg_loading layout in the progressD style and cannot be closed by
 * touching outside it. The show and dismiss methods ignore any exception the dialog throws.
 */
package com.garvora.magic.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.magic.R;

public class LoadingDialog {

  private Dialog dialog;

  public LoadingDialog(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.dlg_loading, null);
    dialog = new Dialog(context, R.style.progressD);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(false);
  }

  public void dismiss() {
    try {
      // Calling dismiss on a dialog that is not showing does nothing here.
      if (dialog != null && isDialogShowing()) {
        dialog.dismiss();
      }
    } catch (Exception e) {
    }
  }

  public void show() {
    try {
      if (dialog != null) {
        dialog.show();
      }
    } catch (Exception e) {
    }
  }

  private boolean isDialogShowing() {
    return dialog.isShowing();
  }
}
