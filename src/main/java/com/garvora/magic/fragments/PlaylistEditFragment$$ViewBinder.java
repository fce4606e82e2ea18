/*
 * Binds a PlaylistEditFragment to its layout. The constructor looks up seven required views by id,
 * stores them in the target's fields, and gives the two add buttons debounced click listeners that
 * call the target's btnAddPics and btnAddGenres methods. unbind undoes this and can run only once.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class PlaylistEditFragment$$ViewBinder<T extends PlaylistEditFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder holding the target, and the caller keeps it so it can
    // release the views later.
    return new FragmentBinder<>(target, finder, source);
  }

  protected static class FragmentBinder<T extends PlaylistEditFragment> implements Unbinder {
    protected T target;

    /**
     * Kept separately so that unbind can still detach the click listener after the target's
     * btnAddPics field has been cleared.
     */
    private View addPicsView;

    private View addGenresView;

    protected FragmentBinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
      target.etPlaylistName = finder.findRequiredViewAsType(source, R.id.etPlaylistName, "field 'etPlaylistName'", EditText.class);
      target.llPics = finder.findRequiredViewAsType(source, R.id.llPics, "field 'llPics'", LinearLayout.class);
      // The description string names both the field and the click method, and it appears in the
      // error if the view is missing.
      View view = finder.findRequiredView(source, R.id.btnAddPics, "field 'btnAddPics' and method 'btnAddPics'");
      target.btnAddPics = view;
      addPicsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnAddPics();
        }
      });
      target.llGenres = finder.findRequiredViewAsType(source, R.id.llGenres, "field 'llGenres'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btnAddGenres, "field 'btnAddGenres' and method 'btnAddGenres'");
      target.btnAddGenres = view;
      addGenresView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnAddGenres();
        }
      });
      target.etPlaylistDesc = finder.findRequiredViewAsType(source, R.id.etPlaylistDesc, "field 'etPlaylistDesc'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here, because the first call set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBar = null;
      target.etPlaylistName = null;
      target.llPics = null;
      target.btnAddPics = null;
      target.llGenres = null;
      target.btnAddGenres = null;
      target.etPlaylistDesc = null;

      // Detaching the listeners drops the anonymous listeners' references to the target.
      addPicsView.setOnClickListener(null);
      addPicsView = null;
      addGenresView.setOnClickListener(null);
      addGenresView = null;

      this.target = null;
    }
  }
}
