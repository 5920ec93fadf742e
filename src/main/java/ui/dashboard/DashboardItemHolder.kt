package ui.dashboard

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionCardBinding

/** Holds one dashboard section card; [callback] opens the section when the card is clicked. */
class DashboardItemHolder(val binding: SectionCardBinding, val callback: SectionListener) :
    RecyclerView.ViewHolder(binding.root)
