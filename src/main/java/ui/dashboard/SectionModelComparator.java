/*
 * Orders AppSectionModel items by alert count, highest first, because b is compared against a;
 * counts 2 and 5 sort as 5 then 2.
 */
package ui.dashboard;

import com.utils.antivirustoolkit.data.models.AppSectionModel;

import java.util.Comparator;

public final class SectionModelComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((AppSectionModel) b).getAlertCount(), ((AppSectionModel) a).getAlertCount());
    }
}
