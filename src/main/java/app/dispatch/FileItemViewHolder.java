/*
 * Holds the views of one file row in a RecyclerView list. They are found once by id when the
 * holder is built, so binding code reads the cached fields instead of searching the row again for
 * each item.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class FileItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView sizeView;
    public final AppCompatImageView iconView;
    public final View fileItemView;
    public final View checkedMarkView;
    public final View uncheckedMarkView;
    public final TextView lastModifiedView;

    public FileItemViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for an id missing from the inflated layout, so each of these
        // fields is null if a row layout without that id is passed in.
        nameView = itemView.findViewById(R.id.name);
        sizeView = itemView.findViewById(R.id.size);
        iconView = itemView.findViewById(R.id.icon);
        fileItemView = itemView.findViewById(R.id.fileItem);
        checkedMarkView = itemView.findViewById(R.id.checkedMark);
        uncheckedMarkView = itemView.findViewById(R.id.uncheckedMark);
        lastModifiedView = itemView.findViewById(R.id.lastModified);
    }
}
