/*
 * Room row for the "sections" table with one row per section string, holding a nullable alert
 * count and two nullable Long values. Equality, hashing and the text form cover all four columns,
 * so two rows are equal only when every column matches.
 */
package com.utils.antivirustoolkit.data.models

import androidx.room.Entity

@Entity(tableName = "sections", primaryKeys = ["section"])
class AppSectionModel(
    val section: String,

    var alertCount: Int?,

    val lastIssued: Long?,

    val lastFixed: Long?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSectionModel) return false

        if (section != other.section) return false
        if (alertCount != other.alertCount) return false
        if (lastIssued != other.lastIssued) return false
        if (lastFixed != other.lastFixed) return false

        return true
    }

    /**
     * Folds each field in with the multiply-by-31 step and counts a null as 0, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = section.hashCode()
        result = 31 * result + (alertCount?.hashCode() ?: 0)
        result = 31 * result + (lastIssued?.hashCode() ?: 0)
        result = 31 * result + (lastFixed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppSectionModel(section=$section, alertCount=$alertCount, lastIssued=$lastIssued, lastFixed=$lastFixed)"
    }
}
