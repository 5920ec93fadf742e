package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan's local verdict tables, as the scanner opens them. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) names.add(c.getString(1));
        }
        return names;
    }

    @Test
    public void verdictDatabaseHoldsTheFullAppInfoSchema() {
        AppDatabaseHelper helper = new AppDatabaseHelper(RuntimeEnvironment.getApplication(), 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(5, db.getVersion());
        Set<String> cols = columns(db, "table_appinfo");
        assertTrue(cols.containsAll(Set.of("md5", "package_name", "cert_sha1", "risk_score",
                "virus_name", "deep_scan", "source", "vect")));
        assertTrue(columns(db, "table_extra_info_stat").contains("stat_value"));
        helper.close();
    }

    @Test
    public void simplifiedAppDatabaseKeepsOnlyItsOwnTable() {
        AppDatabaseHelper helper = new AppDatabaseHelper(RuntimeEnvironment.getApplication(), 0);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(Set.of("_id", "apk_path", "last_updated", "pkginfo"), columns(db, "simplifiedapp"));
        // An empty column set means this database has no table_appinfo.
        assertTrue(columns(db, "table_appinfo").isEmpty());
        helper.close();
    }
}
