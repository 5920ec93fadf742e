/*
 * Room row for the "sensors" table with one row per sensor string, holding a nullable status flag
 * and two nullable Long values. Equality, hashing and the text form use all four columns. Because
 * isOk and lastFixed are var, reassigning either changes the hash code of an instance that is
 * already held as a key in a hash-based set or map.
 */
package com.utils.antivirustoolkit.data.models

import androidx.room.Entity

@Entity(tableName = "sensors", primaryKeys = ["sensor"])
class SensorModel(
    val sensor: String,

    var isOk: Boolean?,

    val lastIssued: Long?,

    var lastFixed: Long?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SensorModel) return false

        if (sensor != other.sensor) return false
        if (isOk != other.isOk) return false
        if (lastIssued != other.lastIssued) return false
        if (lastFixed != other.lastFixed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sensor.hashCode()
        result = 31 * result + (isOk?.hashCode() ?: 0)
        result = 31 * result + (lastIssued?.hashCode() ?: 0)
        result = 31 * result + (lastFixed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SensorModel(sensor=$sensor, isOk=$isOk, lastIssued=$lastIssued, lastFixed=$lastFixed)"
    }
}
