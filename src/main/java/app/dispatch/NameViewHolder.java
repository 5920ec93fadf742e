/*
 * Caches the single name TextView of a list row, found by id once when the holder is created.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class NameViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;

    public NameViewHolder(@NonNull View itemView) {
        super(itemView);

        this.nameView = itemView.findViewById(R.id.name);
    }
}
