package ui.dashboard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.DataRepository
import app.di.TaggedHolder
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.FooterState

/**
 * The dashboard's sections. getSections() reads the "sections" and "sensors" tables; SortAdapter
 * seeds the sections table when it holds fewer than five rows and otherwise publishes the rows,
 * most alerts first, as [sections].
 */
class DashboardViewModel(@JvmField val repository: TaggedHolder, context: Context) : ViewModel() {
    /** Rows of the "sections" table as last read. */
    @JvmField val sectionsLiveData = MutableLiveData<List<AppSectionModel>>()
    /** Rows of the "sensors" table as last read. */
    @JvmField val sensorsLiveData = MutableLiveData<List<SensorModel>>()
    /** The sections the dashboard lists, ordered by SectionModelComparator. */
    @JvmField val sections = MutableLiveData<List<AppSectionModel>>()
    /** Sections listed besides the stored ones. */
    @JvmField val extraSections = MutableLiveData<List<AppSectionModel>>()
    /** [sections] and [extraSections] together, ordered by SectionModelComparator. */
    @JvmField val sortedSections = MutableLiveData<List<AppSectionModel>>()
    /** Sum of the alert counts of the listed sections, JUNK left out (MultiActionFunction 4). */
    @JvmField val totalAlertsLiveData = MutableLiveData(0)
    @JvmField val problemCountLiveData: LiveData<Int> = totalAlertsLiveData
    /** The stored sections that have alerts, set by buildResult(). */
    @JvmField val resultLiveData = MutableLiveData<List<AppSectionModel>>()
    @JvmField val headerState = MutableLiveData<FooterState>()
    @JvmField val footerState = MutableLiveData<FooterState>()
    @JvmField val infoText = MutableLiveData<String>()
    /** Packages the antivirus scan flagged, posted by whoever stores them. */
    @JvmField val flaggedPackages = MutableLiveData<List<String>>()

    init {
        sectionsLiveData.observeForever { SortAdapter(this, 0).invoke(it) }
        sections.observeForever { SortAdapter(this, 1).invoke(it) }
        extraSections.observeForever { SortAdapter(this, 2).invoke(it) }
    }

    /** Reads both tables on the IO dispatcher and posts their rows. */
    fun getSections() {
        viewModelScope.launch(Dispatchers.IO) {
            val database = (repository.payload as DataRepository).database
            sensorsLiveData.postValue(database.sensorsDao().getSensors())
            sectionsLiveData.postValue(database.sectionsDao().getSections())
        }
    }

    fun loadFloggedPackages(): LiveData<List<String>> = flaggedPackages

    fun buildSortedList(): List<AppSectionModel> {
        return ((sections.value ?: emptyList()) + (extraSections.value ?: emptyList()))
            .sortedWith(SectionModelComparator())
    }

    fun buildResult(): List<AppSectionModel> {
        return (sectionsLiveData.value ?: emptyList()).filter { (it.alertCount ?: 0) > 0 }
    }
}
