/*
 * Builds the AppDb Room database with main-thread queries allowed and sets it on a DataRepository.
 * It saves two sections under the same name through the suspending insertAppSection and expects
 * the sections DAO to return only the second one.
 */
package com.utils.antivirustoolkit.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import app.component.DataRepository;

import com.utils.antivirustoolkit.data.models.AppSectionModel;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Room database "AppDb" opens, and a section saved through DataRepository is read back through
 * the sections DAO; saving the same section again replaces its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBaseTest {

    @Test
    public void savedSectionIsReadBack() throws InterruptedException {
        // Built as app/binding/DataComponent builds it.
        DataBase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), DataBase.class, "AppDb")
                .allowMainThreadQueries().build();
        // The database is assigned to the field directly; no injection runs here.
        DataRepository repository = new DataRepository();
        repository.database = database;

        save(repository, new AppSectionModel("ANTIVIRUS", 0, 0L, 0L));
        // Same name as the first save, with other values: the assert expects this row alone, so
        // the insert replaces the earlier row.
        save(repository, new AppSectionModel("ANTIVIRUS", 2, 1000L, null));

        assertEquals(Collections.singletonList(new AppSectionModel("ANTIVIRUS", 2, 1000L, null)),
                database.sectionsDao().getSections());
        database.close();
    }

    private static void save(DataRepository repository, AppSectionModel section) throws InterruptedException {
        // runBlocking holds the test thread until the suspend call completes; the lambda passes
        // its continuation straight to insertAppSection.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.insertAppSection(section, continuation));
    }
}
