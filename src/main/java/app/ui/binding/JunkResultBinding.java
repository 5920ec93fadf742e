/*
 * Binding for a result screen with a header of success icons, size and subtitle text, a result
 * list, ad slots, a recommendation view and a done button. It accepts a MainViewModel under id 6
 * and a ComponentViewModel under id 11 but writes nothing to the views. As a result,
 * executeBindings only clears the pending flags.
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

import app.background.MainViewModel;
import app.ui.hilt.ComponentViewModel;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

public final class JunkResultBinding extends FragmentJunkSuccessBinding {
  /**
   * Maps each layout id to its index in the bound-view array, from the shadow at index 1 to the
   * done button at index 14.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.shadow, 1);
      sViewsWithIds.put(R.id.bgGreen, 2);
      sViewsWithIds.put(R.id.iconCenter, 3);
      sViewsWithIds.put(R.id.iconSuccess, 4);
      sViewsWithIds.put(R.id.imageView7, 5);
      sViewsWithIds.put(R.id.title, 6);
      sViewsWithIds.put(R.id.detailsContainer, 7);
      sViewsWithIds.put(R.id.subtitle, 8);
      sViewsWithIds.put(R.id.size, 9);
      sViewsWithIds.put(R.id.junkResultList, 10);
      sViewsWithIds.put(R.id.nativeAd, 11);
      sViewsWithIds.put(R.id.adView, 12);
      sViewsWithIds.put(R.id.recommendationView, 13);
      sViewsWithIds.put(R.id.doneButton, 14);
  }

  /**
   * Zero at construction. invalidateAll sets 0x4, the only bit ever set in this class.
   */
  public long dirtyFlags;

  public JunkResultBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, View bg, AppCompatButton doneButton, View iconCenter, ImageView iconSuccess, RecyclerView junkList, CardView nativeAd, RecommendationView recommendation, TextView size, TextView subtitle, TextView title) {
    super(bindingComponent, root, container, bg, doneButton, iconCenter, iconSuccess, junkList, nativeAd, recommendation, size, subtitle, title
        );
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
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
    // Starts true so that both known ids report success; only an unknown id clears it.
    boolean variableSet = true;
    // the variables are accepted but not bound
    if (6 == variableId) {
      // The cast throws ClassCastException if the value is not a MainViewModel, even though the
      // result is discarded.
      MainViewModel mainViewModel = (MainViewModel) variable;
    }
    else if (11 == variableId) {
      // Id 11 follows the same rule and needs a ComponentViewModel.
      ComponentViewModel componentViewModel = (ComponentViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
