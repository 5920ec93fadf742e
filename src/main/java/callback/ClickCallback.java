package callback;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Click listener a binding attaches to its buttons, tagged with the id of the button it serves.
 * The binding that creates it declares no click handler for these ids, so a click does nothing.
 */
public final class ClickCallback implements View.OnClickListener {
    final ViewDataBinding binding;
    final int sourceId;

    public ClickCallback(ViewDataBinding binding, int sourceId) {
        this.binding = binding;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
    }
}
