/*
 * Exposes the intro screen's views as final fields taken from the constructor: a section list, the
 * policy checkbox and its link text, the action button with a hint text, and a LinearLayout
 * overlay. Nothing is observed, so the state shown here changes only when code sets the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the intro screen: the section list, the policy checkbox and link, the continue button
 * with its hint, and the overlay.
 */
public abstract class FragmentIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView sectionList;

  /**
   * agreeCheckBox and actionButton are independent views, and any rule that links the checkbox to
   * the button is kept outside this class.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final LinearLayout overlay;

  public FragmentIntroBinding(DataBindingComponent _bindingComponent, View _root, TextView hintText,
      AppCompatButton actionButton, RecyclerView sectionList, CheckBox agreeCheckBox,
      TextView linkText, LinearLayout overlay) {
    super((Object) _bindingComponent, _root, 0);
    this.hintText = hintText;
    this.actionButton = actionButton;
    this.sectionList = sectionList;
    this.agreeCheckBox = agreeCheckBox;
    this.linkText = linkText;
    this.overlay = overlay;
  }
}
