/*
 * Builds a popup for choosing one of four music rates, each with a size label and a highlight
 * item, and reports the choice to a RateSelectListener when the confirm view is tapped. The
 * constructor inflates the layout, stores the views and maps each rate to its highlight item.
 * selectRate hides every mapped item and shows the chosen one. showForMusics preselects from the
 * first track's rate-to-size map and labels each rate with its size, while showDefault preselects
 * Normal. selectedRate is the state shared between the click handlers and the confirmation.
 */
package com.garvora.magic.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.listeners.RateSelectListener;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.models.Music;

import java.util.HashMap;
import java.util.Iterator;

public class DownloadPopwDialog {

    Context context;

    private PopupDialog popupDialog;

    private View confirmButton;

    private View smallRateItem;
    private TextView smallRateSize;

    private TextView normalRateSize;

    private TextView largeRateSize;

    private TextView xlargeRateSize;
    private View xlargeRateButton;

    private View normalRateItem;

    private View largeRateButton;

    private View largeRateItem;

    private View normalRateButton;

    private View xlargeRateItem;

    private RateSelectListener listener;

    /**
     * Null until a show method or a rate click sets it; onConfirmClick passes it on unchanged.
     */
    private MusicRate selectedRate;

    /**
     * Used only to hide every highlight item before one is shown.
     */
    HashMap<MusicRate, View> rateViews = new HashMap<>();

    /**
     * Leaves every field except rateViews null, so the show and select methods rely on the other
     * constructor.
     */
    public DownloadPopwDialog() {
    }

    public DownloadPopwDialog(Context context, RateSelectListener listener) {
        this.listener = listener;
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_rate_layout, null);
        popupDialog = new PopupDialog(contentView, 2131624276);
        confirmButton = contentView.findViewById(R.id.pop_rate_confirm);
        smallRateItem = contentView.findViewById(R.id.pop_small_rate_item);
        smallRateSize = (TextView) contentView.findViewById(R.id.pop_small_rate_size);
        normalRateSize = (TextView) contentView.findViewById(R.id.pop_normal_rate_size);
        largeRateSize = (TextView) contentView.findViewById(R.id.pop_large_rate_size);
        xlargeRateSize = (TextView) contentView.findViewById(R.id.pop_xlarge_rate_size);

        xlargeRateButton = contentView.findViewById(R.id.pop_xlarge_select);
        normalRateItem = contentView.findViewById(R.id.pop_normal_rate_item);
        largeRateButton = contentView.findViewById(R.id.pop_large_select);
        largeRateItem = contentView.findViewById(R.id.pop_large_rate_item);
        normalRateButton = contentView.findViewById(R.id.pop_normal_select);
        xlargeRateItem = contentView.findViewById(R.id.pop_xlarge_rate_item);

        rateViews.put(MusicRate.Small, smallRateItem);
        rateViews.put(MusicRate.Normal, normalRateItem);
        rateViews.put(MusicRate.Lager, largeRateItem);
        rateViews.put(MusicRate.Xlager, xlargeRateItem);

        // The four rows select Small, Normal, Lager and Xlager in turn; the last view confirms
        confirmButton.setOnClickListener(this::onSmallRateClick);
        xlargeRateButton.setOnClickListener(this::onNormalRateClick);
        largeRateButton.setOnClickListener(this::onLargeRateClick);
        normalRateButton.setOnClickListener(this::onXlargeRateClick);
        contentView.findViewById(R.id.download_rate_tip_layout).setOnClickListener(this::onConfirmClick);
    }

    /**
     * A null size marks the rate as missing: the label turns grey, shows the title plus a fixed
     * suffix instead of a bracketed size, and the parent's click is replaced with
     * UnavailableRateClickListener. With a title t and size s the text becomes t(s), and the
     * existing listener stays.
     */
    private void bindRateSize(View parent, TextView textView, String size, int titleRes) {
        boolean isReady = size == null;
        textView.setTextColor(isReady ? context.getResources().getColor(R.color.music_level_gay_color) : context.getResources().getColor(R.color.download_music_item_color));
        textView.setText(isReady ? context.getString(titleRes) + "暂无" : context.getString(titleRes) + "(" + size + ")");
        if (isReady) {
            parent.setOnClickListener(new UnavailableRateClickListener(this));
        }
    }


    private void selectRate(MusicRate rate) {
        Logger.debug("**********选择的音质*****" + rate);
        selectedRate = rate;
        View rateViewHolder;
        // Any rate without its own case falls back to the Normal item.
        switch (rate) {
            case Small:
                rateViewHolder = smallRateItem;
                break;
            case Normal:
                rateViewHolder = normalRateItem;
                break;
            case Lager:
                rateViewHolder = largeRateItem;
                break;
            case Xlager:
                rateViewHolder = xlargeRateItem;
                break;
            default:
                rateViewHolder = normalRateItem;
                break;
        }
        // Every mapped item is hidden first, so exactly one is visible afterwards.
        Iterator<MusicRate> iterator = rateViews.keySet().iterator();
        while (iterator.hasNext()) {
            rateViews.get(iterator.next()).setVisibility(View.GONE);
        }
        rateViewHolder.setVisibility(View.VISIBLE);
    }


    public void showDefault(View parent) {
        selectedRate = MusicRate.Normal;
        selectRate(selectedRate);
        popupDialog.show(parent);
    }

    public void showForMusics(View parent, Music... musics) {
        // Only the first track's sizes are used; with a null array the popup opens with its
        // previous selection and labels.
        if (musics != null) {
            Music music = musics[0];
            // 默认选中
            HashMap<MusicRate, String> map = music.getAvSizeByRate();
            // Preselects the first rate in the map's iteration order that has a non-null size;
            // HashMap order is not enum order, so with sizes for Normal and Lager either may be
            // picked, and with no sizes selectedRate is left unchanged.
            Iterator<MusicRate> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                MusicRate rate = iterator.next();
                if (map.get(rate) != null) {
                    selectedRate = rate;
                    selectRate(selectedRate);
                    break;
                }
            }
            // Each call pairs a size label with the view whose click listener it may replace.
            bindRateSize(confirmButton, smallRateSize, map.get(MusicRate.Small), R.string.fhq);
            bindRateSize(xlargeRateButton, normalRateSize, map.get(MusicRate.Normal), R.string.bzsz);
            bindRateSize(largeRateButton, largeRateSize, map.get(MusicRate.Lager), R.string.gzsz);
            bindRateSize(normalRateButton, xlargeRateSize, map.get(MusicRate.Xlager), R.string.hr);
        }
        popupDialog.show(parent);
    }

    final void onSmallRateClick(View v) {
        selectRate(MusicRate.Small);
    }

    final void onNormalRateClick(View v) {
        selectRate(MusicRate.Normal);
    }

    final void onLargeRateClick(View v) {
        selectRate(MusicRate.Lager);
    }

    final void onXlargeRateClick(View v) {
        selectRate(MusicRate.Xlager);
    }

    /**
     * Dismisses before notifying, and the listener is optional.
     */
    final void onConfirmClick(View v) {
        popupDialog.dismiss();
        if (listener != null) {
            listener.onRateSelected(selectedRate);
        }
    }

    public enum MusicRate {
        Small,    //小
        Normal, //普通
        Lager,  //大
        Xlager,  //超大
    }
}
