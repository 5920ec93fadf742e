/*
 * Holds the name and size text views and the row view of a junk entry without an icon. They are
 * resolved by id once at construction, so rebinding a recycled row reads the cached fields.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class JunkItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView sizeView;
    public final View junkItemView;

    public JunkItemViewHolder(@NonNull View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.name);
        sizeView = itemView.findViewById(R.id.size);
        junkItemView = itemView.findViewById(R.id.junkItem);
    }
}
