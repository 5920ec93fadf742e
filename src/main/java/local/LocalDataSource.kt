package local

import com.utils.antivirustoolkit.data.DataBase

/** The repository's data source backed by the app's Room database. */
class LocalDataSource(val database: DataBase)
