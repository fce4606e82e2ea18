/*
 * Subclass of DownloadedMusicManagerFragment that binds its views and click handlers and reads one
 * serializable argument. onCreate registers this instance as a view-change listener and, in the
 * same step, copies the DownloadedMusicList stored under obj_param into musicList, so the list is
 * set before super.onCreate runs. Once the view exists, onViewChanged assigns the recycler,
 * controller and check-text fields. It then attaches click handlers for add-to-playlist, delete,
 * check toggle and back, and finally calls setupRecyclerView. The builder's withMusicList stores
 * the list under the same key.
 */
package com.garvora.magic.fragments.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.DownloadedMusicList;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadedMusicManagerFragment_
  extends DownloadedMusicManagerFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Key shared by loadArguments and the builder. withMusicList writes the same text as a literal,
   * so the two must stay equal or the list is never read back.
   */
  public static final String OBJ_PARAM_KEY = "obj_param";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap encloses registerListener, so both the listener registration and the
    // argument read happen before super.onCreate, with the previous notifier restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    if (contentView_ == null) {
      // Inflated without attaching to the container; the fragment host attaches the returned view.
      contentView_ = layoutInflater.inflate(R.layout.fragment_downloaded_manager, viewGroup, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    contentView_ = null;
    super.onDestroyView();
  }

  private void registerListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are read here, inside onCreate and ahead of super.onCreate, so the superclass's
    // creation code can already use musicList.
    loadArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static DownloadedMusicManagerFragmentBuilder builder() {
    return new DownloadedMusicManagerFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
    // Assigned as a plain View, with no cast.
    controller = hasViews.internalFindViewById(R.id.llController);
    checkText = ((TextView) hasViews.internalFindViewById(R.id.tvCheck));
    {
      View view = hasViews.internalFindViewById(R.id.tvAddPlaylist);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            DownloadedMusicManagerFragment_.this.addToPlaylist();
          }
        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvDelete);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Unlike the other handlers, delete receives the clicked view.
            DownloadedMusicManagerFragment_.this.deleteSelected(view);
          }
        });
      }
    }
    // The check text reuses the field assigned above instead of a fresh lookup, and gets its
    // listener only when it exists.
    if (checkText != null) {
      checkText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DownloadedMusicManagerFragment_.this.toggleCheck();
        }
      });
    }
    {
      View view = hasViews.internalFindViewById(R.id.ivBack);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            DownloadedMusicManagerFragment_.this.goBack();
          }
        });
      }
    }
    // Runs after every field is set, so the recycler setup and onRecyclerViewReady can rely on
    // them.
    setupRecyclerView();
  }

  private void loadArguments() {
    Bundle args = this.getArguments();
    if (args != null) {
      // A missing bundle or key leaves musicList at whatever value it already had. A value of
      // another Serializable type under this key makes the cast throw ClassCastException during
      // onCreate.
      if (args.containsKey(OBJ_PARAM_KEY)) {
        musicList = ((DownloadedMusicList) args.getSerializable(OBJ_PARAM_KEY));
      }
    }
  }

  @Override
  public void cancelRequests() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          // Executed on the BackgroundExecutor thread; any failure goes to the default
          // uncaught-exception handler, not to the caller.
          DownloadedMusicManagerFragment_.super.cancelRequests();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  public static class DownloadedMusicManagerFragmentBuilder
    extends FragmentBuilder
  {

    @Override
    public Object build() {
      return create();
    }

    public DownloadedMusicManagerFragment create() {
      DownloadedMusicManagerFragment_ fragment_ = new DownloadedMusicManagerFragment_();
      // Carries whatever withMusicList put into the bundle; loadArguments reads it back during
      // onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public DownloadedMusicManagerFragmentBuilder withMusicList(DownloadedMusicList musicList) {
      // Returns the builder so calls can be chained, for example
      // builder().withMusicList(list).create().
      args.putSerializable("obj_param", musicList);
      return this;
    }

  }

}
