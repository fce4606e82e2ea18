/*
 * Extends WebPicDetailActivity to copy the image URL extra from the launching intent into
 * imageUrls, bind the image view and two click targets after the layout is set, and supply an
 * intent builder that writes that extra. onCreate first installs this activity's notifier,
 * registers itself and reads the extra, so imageUrls is already set when the superclass's onCreate
 * runs. The previous notifier is then restored, and setContentView triggers onViewChanged, which
 * ends with initViews. setIntent rereads the extra so a replaced intent updates imageUrls, and the
 * builder's imageUrls method stores the value under the same key that loadImageUrls reads.
 */
package com.garvora.magic.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvora.magic.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebPicDetailActivity_ extends WebPicDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the superclass's onCreate runs go to this activity's
        // notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_web_pic_detail);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the extra here, before super.onCreate, makes imageUrls available to anything the
        // superclass does during creation.
        loadImageUrls();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebPicDetailActivity_.WebPicDetailIntentBuilder intent(Context context) {
        return new WebPicDetailActivity_.WebPicDetailIntentBuilder(context);
    }

    public static WebPicDetailActivity_.WebPicDetailIntentBuilder intent(Fragment fragment) {
        return new WebPicDetailActivity_.WebPicDetailIntentBuilder(fragment);
    }

    public static WebPicDetailActivity_.WebPicDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new WebPicDetailActivity_.WebPicDetailIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves imageView null or skips that listener; savePicture and onPicClick
        // are reached only through these click handlers, and initViews runs after all of them are
        // set.
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.image));
        View view1 = hasViews.internalFindViewById(R.id.tvSavePic);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebPicDetailActivity_.this.savePicture();
                }
            });
        }
        View view2 = hasViews.internalFindViewById(R.id.rlPic);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WebPicDetailActivity_.this.onPicClick();
                }
            });
        }
        initViews();
    }

    /**
     * Key shared by the builder's imageUrls method and loadImageUrls; changing it on one side only
     * would leave imageUrls unset.
     */
    public static final String EXTRA_IMAGE_URLS = "extra_image_urls";

    /**
     * With no extras, or no entry under the key, imageUrls keeps whatever value it already had
     * rather than being cleared; an entry holding null, or a value that is not a String, sets it
     * to null.
     */
    private void loadImageUrls() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_IMAGE_URLS)) {
                imageUrls = extras_.getString(EXTRA_IMAGE_URLS);
            }
        }
    }

    /**
     * Without rereading, a replaced intent would leave imageUrls from the old one; the same rules
     * apply, so an intent without the key leaves the old value in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadImageUrls();
    }

    public static class WebPicDetailIntentBuilder
            extends ActivityIntentBuilder<WebPicDetailActivity_.WebPicDetailIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public WebPicDetailIntentBuilder(Context context) {
            super(context, WebPicDetailActivity_.class);
        }

        public WebPicDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), WebPicDetailActivity_.class);
            this.fragment = fragment;
        }

        public WebPicDetailIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WebPicDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launcher order is support fragment, platform fragment, Activity context, then a plain
         * start from any other context, where requestCode cannot be used.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * For example intent(context).imageUrls(value).start() puts value into the intent as a
         * String extra under EXTRA_IMAGE_URLS; the builder is returned so further calls can chain.
         */
        public WebPicDetailActivity_.WebPicDetailIntentBuilder imageUrls(String imageUrls) {
            return super.extra(EXTRA_IMAGE_URLS, imageUrls);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
