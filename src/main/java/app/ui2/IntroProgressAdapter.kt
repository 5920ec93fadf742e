/*
 * Shows a list of loading messages in which currentPosition marks progress: rows up to and
 * including it show the logo, rows after it show the loading indicator, and every row except the
 * last shows the overlay view.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingItemBinding

class IntroProgressAdapter(val items: List<String>, var currentPosition: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ItemViewHolder(this, LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ItemViewHolder
    val loadingMessage = items[position]
    holder.binding.messageText.text = loadingMessage
    // With currentPosition 2, rows 0 to 2 hide the indicator and rows from 3 onward show it;
    // changing currentPosition takes effect only when rows are bound again.
    holder.binding.loadingIndicator.visibility = if (position > holder.adapter.currentPosition) View.VISIBLE else View.INVISIBLE
    holder.binding.logoImage.visibility = if (position <= holder.adapter.currentPosition) View.VISIBLE else View.INVISIBLE
    try {
      holder.binding.overlayView.visibility = if (holder.adapter.items.size - 1 == position) View.INVISIBLE else View.VISIBLE
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
