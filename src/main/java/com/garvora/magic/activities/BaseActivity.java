/*
 * Base for RxAppCompatActivity screens. onCreate inflates the layout from getLayoutId, binds to
 * the player service, notifies the push agent, optionally binds ButterKnife views, and then calls
 * the initData and initListeners hooks in that order. Player status callbacks are moved to the UI
 * thread with runOnUiThread before being posted as MusicPlayAction events. onDestroy undoes the
 * view and service bindings and cancels the network calls recorded through addCall.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MusicServiceCallback;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import retrofit2.Call;

public abstract class BaseActivity extends RxAppCompatActivity {
  private Unbinder butterKnifeUnbinder;
  private ArrayList<Call> pendingCalls = new ArrayList<>();
  private boolean bindViewsEnabled = true;
  private LoadingDialog loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    playerBinding = PlayerController.bindPlayerService(this, playerCallback);
    PushAgent.getInstance(this).onAppStart();

    // ButterKnife binding comes after setContentView so the annotated views exist, and before
    // initData and initListeners so subclasses can already use them there.
    if (shouldBindViews()) {
      butterKnifeUnbinder = ButterKnife.bind(this);
    }

    initData();
    initListeners();
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    super.setContentView(layoutResID);
  }

  protected abstract int getLayoutId();

  public boolean shouldBindViews() {
    return bindViewsEnabled;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (butterKnifeUnbinder != null) {
      butterKnifeUnbinder.unbind();
    }
    if (playerBinding != null) {
      PlayerController.unbindPlayerService(playerBinding);
      playerBinding = null;
    }
    cancelPendingCalls();
  }

  private MusicServiceCallback.MusicServiceCallbackStub playerCallback =
      new MusicServiceCallback.MusicServiceCallbackStub() {
        @Override
        public void onStatus(final int status) throws RemoteException {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              EventBusHelper.post(new MusicPlayAction(status));
            }
          });
        }

        @Override
        public void onInfo(String info) throws RemoteException {
        }
      };

  public void onPlayActionChanged(int action) {
  }

  /**
   * Handle returned by bindPlayerService, kept until onDestroy passes it to unbindPlayerService
   * and then set back to null.
   */
  private PlayerController.ServiceHandle playerBinding;

  public void initData() {
  }

  public void initListeners() {
  }

  protected void addCall(Call call) {
    pendingCalls.add(call);
  }

  /**
   * Cancels every call recorded by addCall on a separate thread, so onDestroy returns without
   * waiting for the cancels; an empty list does nothing.
   */
  protected void cancelPendingCalls() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (!pendingCalls.isEmpty()) {
          for (Call c : pendingCalls) {
            c.cancel();
          }
        }
      }
    }).start();
  }

  /**
   * Creates the dialog on first use and reuses it afterwards. Any exception while showing it is
   * swallowed, so a failed show leaves no dialog and raises no error.
   */
  protected void showLoading() {
    try {
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog(this);
      }
      loadingDialog.show();
    } catch (Exception e) {
    }
  }

  protected void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  protected void showToast(int resId) {
    AppUtils.showToastResId(resId);
  }
  protected void showToast(String s) {
    AppUtils.showToast(s);
  }
}
