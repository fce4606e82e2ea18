/*
 * Binds the three child views of a cloud-library upload row into the target's fields and clears
 * them again on unbind. Each bind call creates one binding object, which holds the target until
 * unbind nulls each field and then drops the target itself.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class UploadCloudMusicItemView$$ViewBinder<T extends UploadCloudMusicItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CloudMusicItemBinding<T>(target, finder, source);
  }

  protected static class CloudMusicItemBinding<T extends UploadCloudMusicItemView> implements Unbinder {
    protected T target;

    protected CloudMusicItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if source has no view with that id or the view is not of the given
      // type; the quoted name is used only in that error message.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first one left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
