/*
 * Holds one intro row's ActionItemBinding and exposes the given IntroFragment through the
 * IntroCallback type as callback.
 */
package app.ui2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionItemBinding
import com.utils.antivirustoolkit.ui.intro.IntroFragment

class IntroViewHolder(context: Context?, val binding: ActionItemBinding, callback: IntroFragment)
  : RecyclerView.ViewHolder(binding.root) {
  val callback: IntroCallback = callback

  companion object {
    const val VIEW_TYPE = 0
  }
}
