/*
 * Holds an app row's binding plus the context, listener and byte total the adapter supplies; view
 * type 0 marks app rows.
 */
package app.monitoring.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StorageItemBaseBinding

class AppViewHolder(val context: Context, val binding: StorageItemBaseBinding, val callback: AppActionListener, val totalBytes: Long): RecyclerView.ViewHolder(binding.root) {

    companion object { const val VIEW_TYPE_APP = 0 }

}
