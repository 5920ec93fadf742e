package com.utils.antivirustoolkit.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.utils.antivirustoolkit.data.models.AppSectionModel

/** Rows of the "sections" table; [db] is the database the DAO belongs to. */
@Dao
abstract class SectionsDao(val db: RoomDatabase) {
    @Query("SELECT * from sections")
    abstract fun getSections(): List<AppSectionModel>

    // A section saved again replaces its row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAppSection(appSectionModel: AppSectionModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAppSections(appSectionModels: List<AppSectionModel>)
}
