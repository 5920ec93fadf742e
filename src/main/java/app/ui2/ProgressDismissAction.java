/*
 * Callback that ends the intro: invoking it with a Boolean calls completeIntro on the held
 * IntroProgressFragment and returns Unit, whatever the kind or the value.
 */
package app.ui2;

import app.callbacks.Callback1;
import kotlin.Unit;

import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment;

public final class ProgressDismissAction implements Callback1 {
  public final int kind;
  public final IntroProgressFragment fragment;

  public ProgressDismissAction(final IntroProgressFragment fragment, final int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(final Object value) {
    final int kind = this.kind;
    switch (kind) {
      case 0:
        ((Boolean) value).booleanValue();
        this.fragment.completeIntro();
        break;
      default:
        ((Boolean) value).booleanValue();
        this.fragment.completeIntro();
        break;
    }
    return Unit.INSTANCE;
  }
}
