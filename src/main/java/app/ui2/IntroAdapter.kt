/*
 * Feeds a RecyclerView with ScanType2 sections, binding each one as the uiState of an inflated
 * ActionItemBinding and attaching a ClickHandler built from 10, the holder and that section.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickHandler
import app.ui.binding.ActionItemBinding
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import app.scan.ScanType2

class IntroAdapter(val sections: List<ScanType2>, val fragment: IntroFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return IntroViewHolder(parent.context,
            ActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            fragment)
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    viewHolder as IntroViewHolder
    // The modulo wraps the position around the list, so with 3 sections position 7 shows
    // sections[1]; sections must be non-empty, since position % 0 throws.
    val actionItem = sections[position % sections.size]
    viewHolder.binding.uiState = actionItem
    viewHolder.binding.root.setOnClickListener(ClickHandler(10, viewHolder, actionItem))
  }

  // Large fixed count so the sections repeat like an endless carousel
  override fun getItemCount(): Int {
    return 1000
  }
}
