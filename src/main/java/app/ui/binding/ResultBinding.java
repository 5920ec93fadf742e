/*
 * A concrete binding of the scan result screen that passes the root and eleven views up to
 * AntivirusResultFragmentBinding and binds no data itself. Its only state is dirtyFlags:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

/**
 * Binding for the antivirus scan result screen. Its views are mapped by id and no variables are
 * bound.
 */
public final class ResultBinding extends AntivirusResultFragmentBinding {
  /**
   * Pairs each layout view id with an index. This class only fills the table and never reads it
   * back.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      viewsWithIds.put(R.id.bgGreen, 2);
      viewsWithIds.put(R.id.iconCenter, 3);
      viewsWithIds.put(R.id.iconSuccess, 4);
      viewsWithIds.put(R.id.title, 6);
      viewsWithIds.put(R.id.textStatus, 7);
      viewsWithIds.put(R.id.statisticResultList, 8);
      viewsWithIds.put(R.id.resultResultList, 9);
      viewsWithIds.put(R.id.nativeAd, 10);
      viewsWithIds.put(R.id.adView, 11);
      viewsWithIds.put(R.id.homeButton, 12);
      viewsWithIds.put(R.id.recommendationRV, 13);
  }

  /**
   * Nonzero while a rebind is pending. Within this class it is only written while holding the lock
   * on this object.
   */
  public long dirtyFlags;

  public ResultBinding(DataBindingComponent bindingComponent, View root, FrameLayout adView, View bgGreen,
      AppCompatButton homeButton, View iconCenter, ImageView iconSuccess, CardView nativeAd,
      RecommendationView recommendationRV, RecyclerView resultResultList, RecyclerView statisticResultList,
      TextView textStatus, TextView title) {
    super(bindingComponent, root, adView, bgGreen, homeButton, iconCenter, iconSuccess, nativeAd,
        recommendationRV, resultResultList, statisticResultList, textStatus, title);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding sets.
      dirtyFlags = 0x1L;
    }
    // Called after the lock is released, so the lock is not held while the rebind is scheduled.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Every variable id is reported as set, but none is stored.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is nothing to react to, so no field change ever triggers a
    // rebind here.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass. No view is written, and hasPendingBindings turns
      // false again.
      this.dirtyFlags = 0;
    }
  }
}
