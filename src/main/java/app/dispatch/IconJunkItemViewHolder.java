/*
 * Holds the views of one junk row that has an icon: name, size, icon, the clickable row and the
 * checked and unchecked marks. All are looked up by id once at construction, so a recycled row is
 * rebound from these fields.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class IconJunkItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView sizeView;
    public final AppCompatImageView iconView;
    public final View junkItemView;
    public final View checkedMarkView;
    public final View uncheckedMarkView;

    public IconJunkItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each lookup returns null when the inflated layout lacks that id.
        nameView = itemView.findViewById(R.id.name);
        sizeView = itemView.findViewById(R.id.size);
        iconView = itemView.findViewById(R.id.icon);
        junkItemView = itemView.findViewById(R.id.junkItem);
        checkedMarkView = itemView.findViewById(R.id.checkedMark);
        uncheckedMarkView = itemView.findViewById(R.id.uncheckedMark);

    }
}
