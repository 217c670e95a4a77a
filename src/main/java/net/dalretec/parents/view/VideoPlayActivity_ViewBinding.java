/*
 * Binds VideoPlayActivity's video view, progress bar, two rate labels and container from its view
 * tree, and nulls them on unbind. The one-argument constructor searches the window's decor view.
 * unbind clears its target reference first, so a second call throws instead of running twice.
 */
package net.dalretec.parents.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.vov.vitamio.widget.VideoView;

import net.dalretec.parents.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type; mVideoView must be Vitamio's VideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.buffer, "field 'mVideoView'", VideoView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.probar, "field 'pb'", ProgressBar.class);
    target.downloadRateView = Utils.findRequiredViewAsType(source, R.id.download_rate, "field 'downloadRateView'", TextView.class);
    target.loadRateView = Utils.findRequiredViewAsType(source, R.id.load_rate, "field 'loadRateView'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes unbind one-shot.
    this.target = null;

    target.mVideoView = null;
    target.pb = null;
    target.downloadRateView = null;
    target.loadRateView = null;
    target.rlContainer = null;
  }
}
