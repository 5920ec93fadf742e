/*
 * Places the battery widgets with Robolectric's shadow AppWidgetManager and checks what they draw
 * from a faked sticky ACTION_BATTERY_CHANGED broadcast. The first test draws one BatteryWidget,
 * checks its text and queued alarm, and checks that a tap on statusTitle starts BATTERY_INFO. The
 * second test places two widgets of each kind, raises the level and sends one update naming both
 * ids. A sticky broadcast replaces the one before it, so the widgets read the latest.
 */
package com.utils.antivirustoolkit.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.utils.antivirustoolkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battery widget draws the battery it reads, sets its next alarm and taps open BATTERY_INFO. */
@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {

    @Test
    public void updateShowsTheBatteryAndSchedulesTheNextOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Extras use BatteryManager units: level over scale gives 42%, voltage is in millivolts so
        // 3900 shows as 3.9V, and temperature is in tenths of a degree (31.5 °C), which no
        // assertion reads.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 3900));

        // Placing the widget on the home screen runs its first update.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(BatteryWidget.class, R.layout.widget_battery);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);

        assertEquals("42%", ((TextView) widget.findViewById(R.id.percentage)).getText().toString());
        assertEquals("3.9V", ((TextView) widget.findViewById(R.id.voltage)).getText().toString());
        // Only that a next alarm exists is checked, not its time or target.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        widget.findViewById(R.id.statusTitle).performClick();
        assertEquals("BATTERY_INFO", shadowOf(app).getNextStartedActivity().getAction());
    }

    /** Two widgets of each battery kind: an update of both ids draws both with the new level. */
    @Test
    public void updateDrawsEveryPlacedWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Charging with 1 h to go: the time widget draws only with a time left.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setChargeTimeRemaining(3_600_000L);
        for (AppWidgetProvider kind : new AppWidgetProvider[] {new BatteryWidget(), new BatteryTimeWidget()}) {
            int layout = kind instanceof BatteryWidget ? R.layout.widget_battery : R.layout.widget_battery_time;
            // Level 42 is current when the widgets are placed and 43 only before the explicit
            // update, so 43% on both views proves that update redrew every id.
            charging(app, 42);
            View first = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(kind.getClass(), layout));
            View second = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(kind.getClass(), layout));
            charging(app, 43);
            // AppWidgetProvider.onReceive turns ACTION_APPWIDGET_UPDATE with EXTRA_APPWIDGET_IDS
            // into onUpdate for those ids. getAppWidgetIds lists only this provider's widgets, so
            // the second round updates just the two time widgets.
            kind.onReceive(app, new Intent(app, kind.getClass()).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(new ComponentName(app, kind.getClass()))));
            assertEquals("43%", ((TextView) first.findViewById(R.id.percentage)).getText().toString());
            assertEquals("43%", ((TextView) second.findViewById(R.id.percentage)).getText().toString());
        }
    }

    /**
     * Sends a charging broadcast with only level, scale 100 and status. It replaces the earlier
     * sticky broadcast, so voltage and temperature are no longer present.
     */
    private static void charging(Application app, int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
    }
}
