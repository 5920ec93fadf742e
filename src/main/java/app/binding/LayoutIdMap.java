/*
 * Builds a static table, filled once when the class loads, that maps layout tag strings of the
 * form "layout/<name>_0" to their R.layout resource ids. Each key is the resource name with a
 * "layout/" prefix and a "_0" suffix, and its value is the int id from the generated R class,
 * boxed to Integer. Lookups go through the shared layoutKeys field after class initialization has
 * run every put.
 */
package app.binding;

import com.utils.antivirustoolkit.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * The raw HashMap holds String keys and Integer values. An initial capacity of 85 is rounded
     * up to a 128-bucket table whose resize threshold at the default 0.75 load factor is 96, so
     * the 85 entries below fit without a rehash. A get with an unknown tag returns null, and
     * unboxing that into an int throws NullPointerException.
     */
    public static final HashMap layoutKeys = new HashMap(85);

    static {
        // Local alias of the same static map; every put below writes into layoutKeys itself.
        final HashMap hashMap = LayoutIdMap.layoutKeys;
        // The id is read into a local and boxed when it is put, just like the ids passed inline on
        // the following lines.
        int value = R.layout.activity_main;
        // Each key is distinct, so every put adds a new entry; a repeated key would overwrite the
        // earlier id and leave fewer entries than puts.
        hashMap.put("layout/activity_main_0", value);
        // Dialog layouts: the tag text before "_0" must match the resource name exactly, because
        // the key string and the id are written separately and nothing checks that they agree.
        hashMap.put("layout/dialog_apps_filter_0", R.layout.dialog_apps_filter);
        hashMap.put("layout/dialog_apps_sort_0", R.layout.dialog_apps_sort);
        hashMap.put("layout/dialog_delete_approving_0", R.layout.dialog_delete_approving);
        hashMap.put("layout/dialog_notification_type_a_0", R.layout.dialog_notification_type_a);
        hashMap.put("layout/dialog_notification_type_b_0", R.layout.dialog_notification_type_b);
        hashMap.put("layout/dialog_notification_type_c_0", R.layout.dialog_notification_type_c);
        hashMap.put("layout/dialog_notification_type_d_0", R.layout.dialog_notification_type_d);
        hashMap.put("layout/dialog_notification_type_e_0", R.layout.dialog_notification_type_e);
        hashMap.put("layout/dialog_notification_type_f_0", R.layout.dialog_notification_type_f);
        hashMap.put("layout/dialog_on_back_0", R.layout.dialog_on_back);
        hashMap.put("layout/dialog_permission_0", R.layout.dialog_permission);
        hashMap.put("layout/dialog_widget_0", R.layout.dialog_widget);
        // Fragment layouts follow. The source order is alphabetical, but HashMap iteration does
        // not keep insertion order, so callers cannot rely on the order of entries.
        hashMap.put("layout/fragment_about_0", R.layout.fragment_about);
        hashMap.put("layout/fragment_about_data_settings_0", R.layout.fragment_about_data_settings);
        hashMap.put("layout/fragment_about_sdk_0", R.layout.fragment_about_sdk);
        hashMap.put("layout/fragment_antivirus_0", R.layout.fragment_antivirus);
        hashMap.put("layout/fragment_antivirus_progress_0", R.layout.fragment_antivirus_progress);
        hashMap.put("layout/fragment_antivirus_result_0", R.layout.fragment_antivirus_result);
        hashMap.put("layout/fragment_apps_monitoring_0", R.layout.fragment_apps_monitoring);
        hashMap.put("layout/fragment_apps_monitoring_details_0", R.layout.fragment_apps_monitoring_details);
        hashMap.put("layout/fragment_calibration_accelerometer_0", R.layout.fragment_calibration_accelerometer);
        hashMap.put("layout/fragment_calibration_compass_0", R.layout.fragment_calibration_compass);
        hashMap.put("layout/fragment_calibration_gyroscope_0", R.layout.fragment_calibration_gyroscope);
        hashMap.put("layout/fragment_calibration_light_0", R.layout.fragment_calibration_light);
        hashMap.put("layout/fragment_calibration_pixel_screen_0", R.layout.fragment_calibration_pixel_screen);
        // The key repeats the resource name's spelling exactly; a tag spelled any other way finds
        // no entry.
        hashMap.put("layout/fragment_calibration_proxomity_0", R.layout.fragment_calibration_proxomity);
        hashMap.put("layout/fragment_calibration_step_0", R.layout.fragment_calibration_step);
        hashMap.put("layout/fragment_calibration_success_0", R.layout.fragment_calibration_success);
        hashMap.put("layout/fragment_calibration_success_last_0", R.layout.fragment_calibration_success_last);
        hashMap.put("layout/fragment_calibration_touch_screen_0", R.layout.fragment_calibration_touch_screen);
        hashMap.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
        hashMap.put("layout/fragment_file_manager_0", R.layout.fragment_file_manager);
        hashMap.put("layout/fragment_file_manager_details_0", R.layout.fragment_file_manager_details);
        hashMap.put("layout/fragment_info_battery_0", R.layout.fragment_info_battery);
        hashMap.put("layout/fragment_info_device_0", R.layout.fragment_info_device);
        hashMap.put("layout/fragment_info_memory_0", R.layout.fragment_info_memory);
        hashMap.put("layout/fragment_info_wifi_0", R.layout.fragment_info_wifi);
        hashMap.put("layout/fragment_intro_0", R.layout.fragment_intro);
        hashMap.put("layout/fragment_intro_progress_0", R.layout.fragment_intro_progress);
        hashMap.put("layout/fragment_junk_0", R.layout.fragment_junk);
        hashMap.put("layout/fragment_junk_details_0", R.layout.fragment_junk_details);
        hashMap.put("layout/fragment_junk_success_0", R.layout.fragment_junk_success);
        hashMap.put("layout/fragment_permission_battery_0", R.layout.fragment_permission_battery);
        hashMap.put("layout/fragment_permission_intro_0", R.layout.fragment_permission_intro);
        hashMap.put("layout/fragment_permission_intro_a_0", R.layout.fragment_permission_intro_a);
        hashMap.put("layout/fragment_permission_request_0", R.layout.fragment_permission_request);
        hashMap.put("layout/fragment_policy_0", R.layout.fragment_policy);
        hashMap.put("layout/fragment_progress_0", R.layout.fragment_progress);
        hashMap.put("layout/fragment_sensor_calibration_0", R.layout.fragment_sensor_calibration);
        hashMap.put("layout/fragment_splash_0", R.layout.fragment_splash);
        // Item layouts follow, with the same prefix-and-suffix key rule as the entries above.
        hashMap.put("layout/item_antivirus_result_0", R.layout.item_antivirus_result);
        hashMap.put("layout/item_app_0", R.layout.item_app);
        hashMap.put("layout/item_app_ads_0", R.layout.item_app_ads);
        hashMap.put("layout/item_apps_filter_0", R.layout.item_apps_filter);
        hashMap.put("layout/item_apps_filter_header_0", R.layout.item_apps_filter_header);
        hashMap.put("layout/item_bar_0", R.layout.item_bar);
        hashMap.put("layout/item_dashboard_0", R.layout.item_dashboard);
        hashMap.put("layout/item_data_setting_0", R.layout.item_data_setting);
        hashMap.put("layout/item_energy_switch_0", R.layout.item_energy_switch);
        hashMap.put("layout/item_file_manager_file_0", R.layout.item_file_manager_file);
        hashMap.put("layout/item_file_manager_section_0", R.layout.item_file_manager_section);
        hashMap.put("layout/item_info_0", R.layout.item_info);
        hashMap.put("layout/item_intro_0", R.layout.item_intro);
        hashMap.put("layout/item_intro_progress_0", R.layout.item_intro_progress);
        hashMap.put("layout/item_intro_small_0", R.layout.item_intro_small);
        hashMap.put("layout/item_junk_dir_0", R.layout.item_junk_dir);
        hashMap.put("layout/item_junk_file_0", R.layout.item_junk_file);
        hashMap.put("layout/item_junk_result_0", R.layout.item_junk_result);
        hashMap.put("layout/item_link_0", R.layout.item_link);
        hashMap.put("layout/item_permission_0", R.layout.item_permission);
        hashMap.put("layout/item_permission_a_0", R.layout.item_permission_a);
        hashMap.put("layout/item_recommendation_a_0", R.layout.item_recommendation_a);
        hashMap.put("layout/item_recommendation_b_0", R.layout.item_recommendation_b);
        hashMap.put("layout/item_recommendation_base_0", R.layout.item_recommendation_base);
        hashMap.put("layout/item_recommendation_c_0", R.layout.item_recommendation_c);
        hashMap.put("layout/item_sensor_0", R.layout.item_sensor);
        hashMap.put("layout/item_sensor_result_0", R.layout.item_sensor_result);
        hashMap.put("layout/item_storage_usage_0", R.layout.item_storage_usage);
        // View layouts complete the table.
        hashMap.put("layout/view_animation_container_0", R.layout.view_animation_container);
        hashMap.put("layout/view_app_details_0", R.layout.view_app_details);
        hashMap.put("layout/view_dashboard_bottomsheet_0", R.layout.view_dashboard_bottomsheet);
        hashMap.put("layout/view_dashboard_extra_action_0", R.layout.view_dashboard_extra_action);
        hashMap.put("layout/view_memory_item_0", R.layout.view_memory_item);
        // Last of the 85 entries. Because class initialization finishes before any other code can
        // use LayoutIdMap, every entry is present by the time layoutKeys is first read.
        hashMap.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
}
