/*
 * Test screen whose buttons exercise app features: a forced update check, sharing, opening login
 * and popup menus. Two PayPopupWindow menus are built in onCreate: a more menu whose share item
 * closes it and opens the share menu, and a share menu whose items each share to one named
 * platform. share builds a one-key share with fixed sample title, text, image and links, fixes the
 * platform when one is given, shows it, then hides the share menu.
 */
package com.garvora.magic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garvora.magic.R;
import com.garvora.magic.views.popup.PayPopupWindow;
import com.umeng.update.UmengUpdateAgent;

public class TestActivity extends BaseBackActivity {
    /**
     * Popup menus created once in onCreate and reused on every click.
     */
    PayPopupWindow moreMenu;
    PayPopupWindow shareMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Only btn_check, btn_share and btn_login have cases in onClick; the other buttons
        // registered here reach the default branch.
        findViewById(R.id.btn_check).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
        findViewById(R.id.btn_collect).setOnClickListener(this);
        findViewById(R.id.btn_interest).setOnClickListener(this);
        findViewById(R.id.btn_user).setOnClickListener(this);

        // Both menus are built before any click can arrive, since the click handlers dereference
        // moreMenu and shareMenu without checks.
        initMoreMenu();
        initShareMenu();

        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示更多操作的 PopupWindow
                moreMenu.show(v);
            }
        });
        findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initMoreMenu() {
        // Inflated with no parent because the view becomes the popup's content; R.id.pop_layout is
        // handed to PayPopupWindow with it.
        View layout = getLayoutInflater().inflate(R.layout.pop_playlist_item_more, null);
        moreMenu = new PayPopupWindow(layout, R.id.pop_layout);

        layout.findViewById(R.id.tvMusicAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layout.findViewById(R.id.tvMusicShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more menu is dismissed before the share menu is shown at the same anchor
                // view.
                moreMenu.dismiss();
                shareMenu.show(v);
            }
        });
        layout.findViewById(R.id.tvMusicDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layout.findViewById(R.id.tvMusicSinger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layout.findViewById(R.id.tvMusicCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initShareMenu() {
        View layout = getLayoutInflater().inflate(R.layout.pop_share, null);
        shareMenu = new PayPopupWindow(layout, R.id.pop_layout);

        // Each share item passes its platform's NAME constant, so share fixes the target to that
        // one platform.
        layout.findViewById(R.id.tvSinaweibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SinaWeibo.NAME);
            }
        });
        layout.findViewById(R.id.tvWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(Wechat.NAME);
            }
        });
        layout.findViewById(R.id.tvQq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QQ.NAME);
            }
        });
        layout.findViewById(R.id.tvQzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QZone.NAME);
            }
        });
        layout.findViewById(R.id.tvQzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(QZone.NAME);
            }
        });
        layout.findViewById(R.id.tvWechatmoments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(WechatMoments.NAME);
            }
        });
        layout.findViewById(R.id.tvTencentweibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(TencentWeibo.NAME);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                UmengUpdateAgent.forceUpdate(this);
                break;
            case R.id.btn_share:
                // Passing null skips setPlatform in share, so no single platform is fixed.
                share(null);
                break;
            case R.id.btn_login:

                startActivity(new Intent(this, LoginActivity.class));

                break;
            default:
                break;
        }
    }

    private void share(String platform) {
        // A new share object is built on every call, so settings never carry over between shares.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(getString(R.string.ssdk_oks_share));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.baidu.com");
        // text是分享文本
        oks.setText("我是分享文本");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/05/21/oESpJ78_533x800.jpg");
        oks.setUrl("http://www.baidu.com");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.baidu.com");
        //显示指定的平台
        if (platform != null) {
            // Fixing the platform sends the share straight to that platform instead of offering a
            // choice.
            oks.setPlatform(platform);
        }
        oks.show(this);

        // Hides the share menu after the share UI is shown, for calls from the share menu and from
        // btn_share alike.
        shareMenu.hide();
    }


}
