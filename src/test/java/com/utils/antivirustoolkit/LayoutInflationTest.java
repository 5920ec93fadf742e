/*
 * Inflates each file in src/main/res/layout through DataBindingUtil in a Material light theme and
 * collects every failure into one list, so a single run reports all broken layouts at once. The
 * layout folder is read by a relative path, so the test needs the module directory as its working
 * directory.
 */
package com.utils.antivirustoolkit;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout under src/main/res/layout inflates through DataBindingUtil, and each one of the
 * mapper's layouts gets its binding; except activity_main: its NavHostFragment needs the app's Hilt activity (MainActivityStartTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] files = new File("src/main/res/layout").list();
        // Sorted so that the failures come out in a stable order.
        Arrays.sort(files);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            String name = file.replace(".xml", "");
            // getIdentifier gives 0 for a name that isn't a compiled layout; inflating 0 throws,
            // and the catch records that as a failure.
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            if (name.equals("activity_main")) {
                continue;
            }
            try {
                // Layouts whose root carries a "layout/..." tag are the mapper's: each must bind.
                if (DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false) == null
                        && String.valueOf(inflater.inflate(id, null).getTag()).startsWith("layout/")) {
                    // A null binding counts as a failure only when the plain inflation shows a
                    // "layout/..." tag.
                    failed.add(name + ": no binding from DataBinderMapperImpl");
                }
            } catch (RuntimeException | LinkageError e) {
                // LinkageError is caught too, so a class missing from the classpath fails one
                // layout instead of ending the loop. Inflation wraps the real error, for example
                // an InflateException around a constructor's exception, so the innermost cause is
                // the one recorded.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        // The message reads, for example, "2 of 40 layouts fail:" and then one line per failure;
        // the count of files includes activity_main.
        assertTrue(failed.size() + " of " + files.length + " layouts fail:\n" + String.join("\n", failed),
                failed.isEmpty());
    }
}
