package ui.dashboard

import com.utils.antivirustoolkit.data.models.AppSectionModel

/** Opens the screen of a dashboard section; DashboardFragment implements it. */
interface SectionListener {
    fun openSection(section: AppSectionModel)
}
