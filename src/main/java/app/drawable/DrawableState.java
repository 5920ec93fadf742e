/*
 * Constant state for drawables: it reports changingConfigs as its changing configurations, and
 * newDrawable passes this same state object to a new zak.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zak;

public final class DrawableState extends Drawable.ConstantState {
  public int changingConfigs;
  public int density;

  @Override
  public final int getChangingConfigurations() {
    return changingConfigs;
  }

  @Override
  public final Drawable newDrawable() {
    return new zak(this);
  }
}
