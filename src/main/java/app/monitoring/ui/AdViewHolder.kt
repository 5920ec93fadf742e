/*
 * Holds an ad row's inflated frame binding and the lifecycle owner that ad loading is observed
 * under.
 */
package app.monitoring.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameLayoutBinding

class AdViewHolder(val binding: FrameLayoutBinding, val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
    companion object { const val VIEW_TYPE_AD = 1 }
}
