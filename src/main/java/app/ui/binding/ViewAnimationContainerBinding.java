/*
 * The base binding of the included animation container, keeping the circular progress bar and the
 * media3 PlayerView for a concrete binding to supply.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Base for the included animation container: a video player and its progress bar.
 */
public abstract class ViewAnimationContainerBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final PlayerView playerView;

  public ViewAnimationContainerBinding(DataBindingComponent _bindingComponent, View _root,
      CircularProgressBar progressBar, PlayerView playerView) {
    // Passing 0 upward means no observable fields are tracked. The two views are stored exactly as
    // given.
    super((Object) _bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.playerView = playerView;
  }
}
