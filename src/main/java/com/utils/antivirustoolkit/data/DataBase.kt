package com.utils.antivirustoolkit.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel

/** The app's Room database "AppDb" (built in app/binding/DataComponent) with its two tables. */
@Database(entities = [AppSectionModel::class, SensorModel::class], version = 1, exportSchema = false)
abstract class DataBase : RoomDatabase() {
    abstract fun sectionsDao(): SectionsDao

    abstract fun sensorsDao(): SensorsDao
}
