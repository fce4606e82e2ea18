/*
 * Shows a zoomable image from the "extra_image_urls" extra, loaded by Glide with a fixed query
 * suffix appended. Tapping the image or the background closes the screen. Save shows loading and
 * starts a download; its outcome arrives as a CountHolder event on the main thread, and the
 * activity is subscribed from onCreate until onDestroy. That event hides loading, toasts success
 * when count is 1 and failure otherwise, then finishes either way.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.CountHolder;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.utils.ImageLoadHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

public class WebPicDetailActivity extends BaseBackActivity {
	protected String imageUrl;
	private PhotoView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_pic_detail);
		setPageName(UiPageTitles.WEB_PIC_DETAIL);
		EventBusHelper.register(this);
		photoView = (PhotoView) findViewById(R.id.image);
		imageUrl = getIntent().getStringExtra("extra_image_urls");
		Glide.with(this).load(imageUrl + "?imageView2/2/w/640/q/100").dontAnimate().into(photoView);
		photoView.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				finish();
			}
		});
		findViewById(R.id.tvSavePic).setOnClickListener(this);
		findViewById(R.id.rlPic).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvSavePic:
				saveImage();
				break;
			case R.id.rlPic:
				closeActivity();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this);
	}


	private void saveImage() {
		showLoading();
		ImageLoadHelper.downloadToStorage(this, imageUrl);
	}

	private void closeActivity() {
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CountHolder count) {
		hideLoading();
		if (count.count == 1) {
			showToast(R.string.save_picture_success);
		} else {
			showToast(R.string.save_picture_error);
		}
		finish();
	}
}
