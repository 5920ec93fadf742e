/*
 * Exposes the intro progress screen's views: a shield image, a circular progress bar with its
 * progress text, a list and an action button. All are passed in by a subclass and stored after the
 * base is set up with no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Base for the intro progress screen: the shield, the progress circle and text, the list and the
 * continue button.
 */
public abstract class IntroContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  /**
   * The progress bar and progressText are separate views, so a progress value must be written to
   * both to keep them in step.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shield;

  public IntroContentBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton actionButton, CircularProgressBar progressBar, TextView progressText,
      RecyclerView recyclerView, ImageView shield) {
    super((Object) _bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.shield = shield;
  }
}
