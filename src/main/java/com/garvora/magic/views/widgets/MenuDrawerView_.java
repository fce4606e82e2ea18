/*
 * Concrete drawer view that inflates layout_menu_drawer into itself, binds each widget field from
 * an explicit id, wires the menu entries to their click handlers and then calls init. Each
 * constructor registers the view with its own OnViewChangedNotifier. onFinishInflate inflates the
 * layout once and fires that notifier, which leads to onViewChanged. The create factories call
 * onFinishInflate themselves for views built in code. The overrides of the @UiThread methods post
 * their parent bodies to a main-looper Handler, so the work is queued rather than run in place,
 * whichever thread calls them.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuDrawerView_ extends MenuDrawerView implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation when onFinishInflate is called again, for instance after a
     * create factory has already called it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables always run on the UI thread. Runnables posted
     * from the UI thread itself wait until the current message finishes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MenuDrawerView_(Context paramContext) {
        super(paramContext);
        // Registration has to happen in the constructor so the listener is in place before
        // onFinishInflate fires the notifier.
        registerViewListener();
    }

    public MenuDrawerView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        registerViewListener();

    }

    public MenuDrawerView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        registerViewListener();

    }

    public static MenuDrawerView create(Context paramContext) {
        MenuDrawerView_ view = new MenuDrawerView_(paramContext);
        // A view built in code is never inflated from XML, so onFinishInflate is called here to
        // bind the children and run init before the view is returned.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout's views become children of this view. The notifier fires only afterwards,
            // so internalFindViewById can find them.
            inflate(getContext(), R.layout.layout_menu_drawer, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // super runs on every call, including later calls when inflated is already set.
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // Makes this view's notifier the current one so the static register call lands on it, then
        // restores whichever notifier was current before. Without the restore, views created later
        // would register into this instance.
        OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    }

    public static MenuDrawerView create(Context context, AttributeSet attrs) {
        MenuDrawerView_ view = new MenuDrawerView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static MenuDrawerView create(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        MenuDrawerView_ view = new MenuDrawerView_(paramContext, paramAttributeSet, paramInt);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several field names differ from their ids, for example usernameText is bound to
        // tvUsername and userLayout to layoutUser. A changed id in the layout leaves the field
        // null without any error.
        usernameText = (TextView) hasViews.internalFindViewById(R.id.tvUsername);//用户名
        uploadText = (TextView) hasViews.internalFindViewById(R.id.tvUpload);//上传数目
        loginRegisterText = (TextView) hasViews.internalFindViewById(R.id.tvLoginRegister);
        localMusicText = (TextView) hasViews.internalFindViewById(R.id.tvLocalMusic);//本地音乐
        downloadText = (TextView) hasViews.internalFindViewById(R.id.tvDownload);//下载数目
        messageText = (TextView) hasViews.internalFindViewById(R.id.tvMsg);//私信
        recentText = (TextView) hasViews.internalFindViewById(R.id.tvRecent);//最近数目
        userAvatar = (ImageView) hasViews.internalFindViewById(R.id.ivUser);//用户头像
        userLayout = hasViews.internalFindViewById(R.id.layoutUser);//用户个人资料
        userZoneNoticeIcon = (ImageView) hasViews.internalFindViewById(R.id.ivUserZoneNotice);
        collectFollowText = (TextView) hasViews.internalFindViewById(R.id.tvCollectFollow);//收藏、关注
        userScoreText = (TextView) hasViews.internalFindViewById(R.id.tvUserScore);//积分


        // Each listener is attached only when its id exists in the inflated layout; a missing view
        // simply gets no handler.
        View tvFeedBack = hasViews.internalFindViewById(R.id.tvFeedBack);//反馈
        if (tvFeedBack != null) {
            tvFeedBack.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MenuDrawerView_.this.onFeedBackClick();
                }
            });
        }


        View btnRecentPlay = hasViews.internalFindViewById(R.id.btnRecentPlay);
        if (btnRecentPlay != null) {
            btnRecentPlay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MenuDrawerView_.this.onRecentPlayClick();
                }
            });
        }
        // loginRegisterText and userLayout are both display fields and click targets, for the
        // login prompt and the user zone respectively.
        if (loginRegisterText != null) {
            loginRegisterText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View anchorView) {
                    MenuDrawerView_.this.onLoginRegisterClick();
                }
            });
        }

        View tvSearch = hasViews.internalFindViewById(R.id.tvSearch);//搜索
        if (tvSearch != null) {
            tvSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View anchorView) {
                    MenuDrawerView_.this.onSearchClick();
                }
            });
        }
        View btnUploadPlay = hasViews.internalFindViewById(R.id.btnUploadPlay);
        if (btnUploadPlay != null) {
            btnUploadPlay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View anchorView) {
                    MenuDrawerView_.this.onUploadPlayClick();
                }
            });
        }
        View signIn = hasViews.internalFindViewById(R.id.btnSignIn);
        if (signIn != null) {
            signIn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View anchorView) {
                    MenuDrawerView_.this.onSignInClick();
                }
            });
        }


        if (collectFollowText != null) {
            collectFollowText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View anchorView) {
                    MenuDrawerView_.this.onCollectFollowClick();
                }
            });
        }
        // The layoutRecent row opens the recent-play list; the layoutUpload row further down opens
        // uploads.
        View localMusic = hasViews.internalFindViewById(R.id.layoutRecent);//最近播放
        if (localMusic != null) {
            localMusic.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MenuDrawerView_.this.onRecentLayoutClick();
                }
            });
        }
        View viewPlaylist = hasViews.internalFindViewById(R.id.tvMyPlaylist);
        if (viewPlaylist != null) {
            viewPlaylist.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MenuDrawerView_.this.onMyPlaylistClick();
                }
            });
        }
        View localMusic1 = hasViews.internalFindViewById(R.id.layoutUpload);//上传
        if (localMusic1 != null) {
            localMusic1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MenuDrawerView_.this.onUploadClick();
                }
            });
        }
        View tvSettings = hasViews.internalFindViewById(R.id.tvSettings);//设置
        if (tvSettings != null) {
            tvSettings.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MenuDrawerView_.this.onSettingsClick();
                }
            });
        }


        View offLineMusicView = hasViews.internalFindViewById(R.id.tvOfflineMusic);
        if (offLineMusicView != null) {
            offLineMusicView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The unqualified call resolves to the same inherited handler that the other
                    // listeners reach through MenuDrawerView_.this.
                    onOfflineMusicClick();
                }
            });
        }

        if (localMusicText != null) {// 本机音乐
            localMusicText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MenuDrawerView_.this.onLocalMusicClick();
                }
            });
        }
        if (userLayout != null) {
            userLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MenuDrawerView_.this.onUserZoneClick();
                }
            });
        }
        View btnDownloadPlay = hasViews.internalFindViewById(R.id.btnDownloadPlay);
        if (btnDownloadPlay != null) {
            btnDownloadPlay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MenuDrawerView_.this.onDownloadPlayClick();
                }
            });
        }
        View layoutDownload = hasViews.internalFindViewById(R.id.layoutDownload);//下载
        if (layoutDownload != null) {
            layoutDownload.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MenuDrawerView_.this.onDownloadLayoutClick();
                }
            });
        }
        // Runs last, once every field and listener is set, because init dereferences messageText
        // and writes to the other labels.
        init();
    }

    @Override
    public void refreshRecentCount() {
        // The parent body, and with it the subscription, starts only when the posted task runs,
        // not before this method returns.
        mainHandler.post(new Runnable() {

            public void run() {
                MenuDrawerView_.super.refreshRecentCount();
            }

        });
    }

    @Override
    public void setUploadUI(int count) {
        // updateUserUI's logged-out branch calls this from inside a task that is already posted,
        // so that label reset is queued behind the current task.
        mainHandler.post(new Runnable() {

            public void run() {
                MenuDrawerView_.super.setUploadUI(count);
            }
        });
    }

    @Override
    public void updateUserUI() {
        // init calls this first, yet the user section changes only after init returns, because the
        // body is queued.
        mainHandler.post(new Runnable() {

            public void run() {
                MenuDrawerView_.super.updateUserUI();
            }
        });
    }

    @Override
    public void setDownloadUI(int count) {
        mainHandler.post(new Runnable() {
            public void run() {
                MenuDrawerView_.super.setDownloadUI(count);
            }
        });
    }

    @Override
    public void setLocalMusicUI(int i) {
        mainHandler.post(new Runnable() {
            public void run() {
                MenuDrawerView_.super.setLocalMusicUI(i);
            }
        });
    }

    @Override
    public void refreshDownloadCount() {
        mainHandler.post(new Runnable() {
            public void run() {
                MenuDrawerView_.super.refreshDownloadCount();
            }
        });
    }

    @Override
    public void setRecentUI(int count) {
        mainHandler.post(new Runnable() {
            public void run() {
                MenuDrawerView_.super.setRecentUI(count);
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to findViewById, which returns null for an id that is absent from this view's
        // tree; that is why the listener setup checks for null.
        return findViewById(id);
    }
}
