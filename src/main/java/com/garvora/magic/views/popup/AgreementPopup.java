/*
 * Shows a centered animated popup whose title text is the agreement.html asset rendered through
 * Html.fromHtml, with OK and cancel buttons wired to listeners from the caller. The constructor
 * reads the whole asset into a string. If opening it fails, the error is logged and the text stays
 * as the layout set it.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.utils.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Desc:  协议
 */

public class AgreementPopup {

    private String agreementHtml;
    AnimatedPopup popupHelper;
    TextView agreementText;

    public AgreementPopup(Context context, View.OnClickListener okListener,View.OnClickListener cancelListener) {
        View agreementView = LayoutInflater.from(context).inflate(R.layout.pop_agreement_tips, null);
        agreementText = agreementView.findViewById(R.id.tvTitle);
        popupHelper = new AnimatedPopup(agreementView , R.id.pop_layout);

        agreementView.setClickable(false);

        if (agreementHtml == null) {
            AssetManager assetManager = context.getAssets();
            try {
                agreementHtml = readStream(assetManager.open("agreement.html"));
                agreementText.setText(Html.fromHtml(agreementHtml));
            } catch (IOException e) {
                AppLogger.logInfo("*****读取失败****" +e.getMessage());
            }
        }
        // A null listener leaves that button without a click handler from this class.
        if (okListener != null) {
            agreementView.findViewById(R.id.btnOk).setOnClickListener(okListener);
        }
        if (cancelListener != null) {
            agreementView.findViewById(R.id.btnCancel).setOnClickListener(cancelListener);
        }
    }

    public void show(View parentView) {
        popupHelper.showAtCenter(parentView);
    }

    public void hide() {
        popupHelper.hide();
    }

    /**
     * Copies the stream into memory in 1024-byte chunks, writing only the byte count returned by
     * each read, then decodes the bytes with the platform default charset. A read error stops the
     * copy, and the bytes read before it are returned.
     */
    private String readStream(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int offset;
        try {
            while ((offset = inputStream.read(buff)) != -1) {
                byteArrayOutputStream.write(buff, 0, offset);
            }
            byteArrayOutputStream.close();
            inputStream.close();
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toString();
    }
}
