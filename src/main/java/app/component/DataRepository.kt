/*
 * Forwards single and bulk inserts of app sections and sensors to the matching DAO of the
 * database, and returns a new InsertResult once the DAO call finishes; an exception from the DAO
 * reaches the caller instead.
 */
package app.component

import com.utils.antivirustoolkit.data.DataBase
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel

class DataRepository {
    /**
     * Must be assigned before any insert call, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: DataBase

    /**
     * Inserts a single app section
     */
    suspend fun insertAppSection(appSectionModel: AppSectionModel): InsertResult {
        database.sectionsDao().insertAppSection(appSectionModel)
        return InsertResult()
    }

    /**
     * Inserts a single sensor
     */
    suspend fun insertSensor(sensorModel: SensorModel): InsertResult {
        database.sensorsDao().insertSensor(sensorModel)
        return InsertResult()
    }

    /**
     * Inserts multiple app sections
     */
    suspend fun insertAppSections(appSectionModels: List<AppSectionModel>): InsertResult {
        database.sectionsDao().insertAppSections(appSectionModels)
        return InsertResult()
    }

    /**
     * Inserts multiple sensors
     */
    suspend fun insertSensors(sensorModels: List<SensorModel>): InsertResult {
        database.sensorsDao().insertSensors(sensorModels)
        return InsertResult()
    }
}
