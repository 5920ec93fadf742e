package com.utils.antivirustoolkit.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.utils.antivirustoolkit.data.models.SensorModel

/** Rows of the "sensors" table. */
@Dao
interface SensorsDao {
    @Query("SELECT * from sensors")
    fun getSensors(): List<SensorModel>

    @Query("SELECT * from sensors")
    fun observeSensors(): LiveData<List<SensorModel>>

    // The rows of one sensor kind, read again whenever the table changes.
    @Query("SELECT * from sensors WHERE sensor = :sensor")
    fun observeSensor(sensor: String): LiveData<List<SensorModel>>

    // A sensor saved again (after a calibration) replaces its row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSensor(sensorModel: SensorModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSensors(sensorModels: List<SensorModel>)
}
