/*
 * Turns a layout key plus an inflated root view into the matching ViewDataBinding object.
 * getDataBinder translates the incoming layoutId through INTERNAL_LAYOUT_ID_LOOKUP, which the
 * static block fills once, into a local constant from 1 to 85. It requires a non-null root tag and
 * sends constants 1 to 50 to addWeakListener and 51 to 85 to its own switch. Every case compares
 * the tag with one expected string, then builds the binding either straight from the root view or
 * from a fixed-size slot array filled by ViewDataBinding.mapBindings. The other overrides answer
 * tag and id lookups through LayoutIdMap and BindingNames and supply one dependency mapper.
 */
package com.utils.antivirustoolkit;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alnero.sensorcontrol.utils.DrawingView;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;
import com.utils.antivirustoolkit.ui.antivirus.progress.ScanningView;
import com.utils.antivirustoolkit.ui.info_memory.SegmentedProgressBar;
import com.utils.antivirustoolkit.ui.progress.PercentView;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

import app.binding.BindingNames;
import app.binding.LayoutIdMap;

import app.ui.binding.ActionCardBinding2;
import app.ui.binding.ActionDialogBinding;
import app.ui.binding.ActionItemBindingImpl;
import app.ui.binding.AnimationDialogBinding;
import app.ui.binding.AnimationSkipBindingImpl;
import app.ui.binding.AnimationSkipBindingImpl2;
import app.ui.binding.AntivirusLevelBinding;
import app.ui.binding.AppDetailsBinding;
import app.ui.binding.AppSectionItemBinding;
import app.ui.binding.AppsListBinding;
import app.ui.binding.BatteryDetailBinding;
import app.ui.binding.CalibratingSensorBinding;
import app.ui.binding.CalibrationBinding;
import app.ui.binding.CalibrationResultBinding;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.ChoiceDialogBindingImpl;
import app.ui.binding.CountItemBinding;
import app.ui.binding.DashboardFragmentBinding;
import app.ui.binding.DashboardScanBinding;
import app.ui.binding.DateBarBinding;
import app.ui.binding.DeviceInfoBinding;
import app.ui.binding.DialogBindingImpl;
import app.ui.binding.DialogBindingImpl2;
import app.ui.binding.DialogBodyBinding;
import app.ui.binding.DialogWidgetBinding;
import app.ui.binding.EnergyItemBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.FileManagerBinding;
import app.ui.binding.FilterDialogBinding;
import app.ui.binding.FilterDialogBinding2;
import app.ui.binding.FrameLayoutBindingImpl;
import app.ui.binding.HostContainerBindingImpl;
import app.ui.binding.IndicatorItemBinding;
import app.ui.binding.IntroBinding;
import app.ui.binding.IntroBinding2;
import app.ui.binding.IntroBindingImpl;
import app.ui.binding.IssueCountBinding;
import app.ui.binding.IssuesCardBinding;
import app.ui.binding.IssuesCountBinding;
import app.ui.binding.ItemAntivirusResultBinding;
import app.ui.binding.ItemDetailBindingImpl;
import app.ui.binding.ItemIntroProgressBinding;
import app.ui.binding.ItemSwitchBinding;
import app.ui.binding.JunkCleanBinding;
import app.ui.binding.JunkResultBinding;
import app.ui.binding.JunkTypeBinding;
import app.ui.binding.LinkItemBinding;
import app.ui.binding.LinksFooterBinding;
import app.ui.binding.LottieActionCardBinding;
import app.ui.binding.MainLayoutBinding;
import app.ui.binding.MemoryInfoBindingImpl;
import app.ui.binding.MemoryStorageBinding;
import app.ui.binding.NameListItemBinding;
import app.ui.binding.PermissionBinding;
import app.ui.binding.PermissionCardBinding;
import app.ui.binding.PermissionCardBinding2;
import app.ui.binding.PermissionDialogBinding;
import app.ui.binding.PermissionPromptBinding;
import app.ui.binding.PolicyBinding;
import app.ui.binding.ProgressCircleBindingImpl;
import app.ui.binding.ResultBinding;
import app.ui.binding.ScanProgressBinding;
import app.ui.binding.ScanProgressBinding2;
import app.ui.binding.SdksFragmentBinding;
import app.ui.binding.SectionItemBinding;
import app.ui.binding.SectionsBinding;
import app.ui.binding.SensorCalibrationBindingImpl;
import app.ui.binding.SensorItemBinding;
import app.ui.binding.SensorStatusBinding;
import app.ui.binding.ShowAllListBinding;
import app.ui.binding.SkipAnimationBinding;
import app.ui.binding.SkipAnimationBinding2;
import app.ui.binding.SplashBinding;
import app.ui.binding.SpeedTestBindingImpl;
import app.ui.binding.StorageItemBinding;
import app.ui.binding.StorageOverviewBinding;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.SwitchSettingBinding;
import app.ui.binding.TitleDataBindingImpl;
import app.ui.binding.TitleItemBinding;
import app.ui.binding.TitleValueBinding;
import app.ui.binding.ToolbarItemBinding;
import app.ui.binding.ToolbarLinksBinding;
import app.ui.binding.UsageSummaryBinding;
import app.ui.binding.VideoPlayerBinding;
import app.ui.binding.ViewAnimationContainerBinding;
import app.ui.binding.IncludedChipGroupBinding;
import app.ui.binding.PanelBaseBinding;
import app.ui.binding.ActionDialogBaseBinding;
import app.ui.binding.TitlePairBaseBinding;
import app.ui.binding.ToolbarBinding;

/**
 * The data binding library asks this DataBinderMapper for a binding whenever it has a root view
 * and a layout key. The class holds no instance state: all lookups go through static tables, so
 * one instance or many behave the same. Adding a layout means adding a constant, a put in the
 * static block and a case in the switch for the constant's block of 50.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 85 with no gaps. They must stay above zero, because
   * getDataBinder reads a zero from the lookup table as "no such layout". Their numeric value also
   * picks the handler: (value - 1) / 50 gives 0 for 1 to 50 and 1 for 51 to 100. A new constant
   * such as 86 still lands in block 1, but 101 would land in block 2, which nothing handles, so
   * getDataBinder would return null.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGAPPSFILTER = 2;

  private static final int LAYOUT_DIALOGAPPSSORT = 3;

  private static final int LAYOUT_DIALOGDELETEAPPROVING = 4;

  private static final int LAYOUT_DIALOGNOTIFICATIONTYPEA = 5;

  private static final int LAYOUT_DIALOGNOTIFICATIONTYPEB = 6;

  private static final int LAYOUT_DIALOGNOTIFICATIONTYPEC = 7;

  private static final int LAYOUT_DIALOGNOTIFICATIONTYPED = 8;

  private static final int LAYOUT_DIALOGNOTIFICATIONTYPEE = 9;

  private static final int LAYOUT_DIALOGNOTIFICATIONTYPEF = 10;

  private static final int LAYOUT_DIALOGONBACK = 11;

  private static final int LAYOUT_DIALOGPERMISSION = 12;

  private static final int LAYOUT_DIALOGWIDGET = 13;

  private static final int LAYOUT_FRAGMENTABOUT = 14;

  private static final int LAYOUT_FRAGMENTABOUTDATASETTINGS = 15;

  private static final int LAYOUT_FRAGMENTABOUTSDK = 16;

  private static final int LAYOUT_FRAGMENTANTIVIRUS = 17;

  private static final int LAYOUT_FRAGMENTANTIVIRUSPROGRESS = 18;

  private static final int LAYOUT_FRAGMENTANTIVIRUSRESULT = 19;

  private static final int LAYOUT_FRAGMENTAPPSMONITORING = 20;

  private static final int LAYOUT_FRAGMENTAPPSMONITORINGDETAILS = 21;

  private static final int LAYOUT_FRAGMENTCALIBRATIONACCELEROMETER = 22;

  private static final int LAYOUT_FRAGMENTCALIBRATIONCOMPASS = 23;

  private static final int LAYOUT_FRAGMENTCALIBRATIONGYROSCOPE = 24;

  private static final int LAYOUT_FRAGMENTCALIBRATIONLIGHT = 25;

  private static final int LAYOUT_FRAGMENTCALIBRATIONPIXELSCREEN = 26;

  private static final int LAYOUT_FRAGMENTCALIBRATIONPROXOMITY = 27;

  private static final int LAYOUT_FRAGMENTCALIBRATIONSTEP = 28;

  private static final int LAYOUT_FRAGMENTCALIBRATIONSUCCESS = 29;

  private static final int LAYOUT_FRAGMENTCALIBRATIONSUCCESSLAST = 30;

  private static final int LAYOUT_FRAGMENTCALIBRATIONTOUCHSCREEN = 31;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 32;

  private static final int LAYOUT_FRAGMENTFILEMANAGER = 33;

  private static final int LAYOUT_FRAGMENTFILEMANAGERDETAILS = 34;

  private static final int LAYOUT_FRAGMENTINFOBATTERY = 35;

  private static final int LAYOUT_FRAGMENTINFODEVICE = 36;

  private static final int LAYOUT_FRAGMENTINFOMEMORY = 37;

  private static final int LAYOUT_FRAGMENTINFOWIFI = 38;

  private static final int LAYOUT_FRAGMENTINTRO = 39;

  private static final int LAYOUT_FRAGMENTINTROPROGRESS = 40;

  private static final int LAYOUT_FRAGMENTJUNK = 41;

  private static final int LAYOUT_FRAGMENTJUNKDETAILS = 42;

  private static final int LAYOUT_FRAGMENTJUNKSUCCESS = 43;

  private static final int LAYOUT_FRAGMENTPERMISSIONBATTERY = 44;

  private static final int LAYOUT_FRAGMENTPERMISSIONINTRO = 45;

  private static final int LAYOUT_FRAGMENTPERMISSIONINTROA = 46;

  private static final int LAYOUT_FRAGMENTPERMISSIONREQUEST = 47;

  private static final int LAYOUT_FRAGMENTPOLICY = 48;

  private static final int LAYOUT_FRAGMENTPROGRESS = 49;

  private static final int LAYOUT_FRAGMENTSENSORCALIBRATION = 50;

  private static final int LAYOUT_FRAGMENTSPLASH = 51;

  private static final int LAYOUT_ITEMANTIVIRUSRESULT = 52;

  private static final int LAYOUT_ITEMAPP = 53;

  private static final int LAYOUT_ITEMAPPADS = 54;

  private static final int LAYOUT_ITEMAPPSFILTER = 55;

  private static final int LAYOUT_ITEMAPPSFILTERHEADER = 56;

  private static final int LAYOUT_ITEMBAR = 57;

  private static final int LAYOUT_ITEMDASHBOARD = 58;

  private static final int LAYOUT_ITEMDATASETTING = 59;

  private static final int LAYOUT_ITEMENERGYSWITCH = 60;

  private static final int LAYOUT_ITEMFILEMANAGERFILE = 61;

  private static final int LAYOUT_ITEMFILEMANAGERSECTION = 62;

  private static final int LAYOUT_ITEMINFO = 63;

  private static final int LAYOUT_ITEMINTRO = 64;

  private static final int LAYOUT_ITEMINTROPROGRESS = 65;

  private static final int LAYOUT_ITEMINTROSMALL = 66;

  private static final int LAYOUT_ITEMJUNKDIR = 67;

  private static final int LAYOUT_ITEMJUNKFILE = 68;

  private static final int LAYOUT_ITEMJUNKRESULT = 69;

  private static final int LAYOUT_ITEMLINK = 70;

  private static final int LAYOUT_ITEMPERMISSION = 71;

  private static final int LAYOUT_ITEMPERMISSIONA = 72;

  private static final int LAYOUT_ITEMRECOMMENDATIONA = 73;

  private static final int LAYOUT_ITEMRECOMMENDATIONB = 74;

  private static final int LAYOUT_ITEMRECOMMENDATIONBASE = 75;

  private static final int LAYOUT_ITEMRECOMMENDATIONC = 76;

  private static final int LAYOUT_ITEMSENSOR = 77;

  private static final int LAYOUT_ITEMSENSORRESULT = 78;

  private static final int LAYOUT_ITEMSTORAGEUSAGE = 79;

  private static final int LAYOUT_VIEWANIMATIONCONTAINER = 80;

  private static final int LAYOUT_VIEWAPPDETAILS = 81;

  private static final int LAYOUT_VIEWDASHBOARDBOTTOMSHEET = 82;

  private static final int LAYOUT_VIEWDASHBOARDEXTRAACTION = 83;

  private static final int LAYOUT_VIEWMEMORYITEM = 84;

  private static final int LAYOUT_VIEWTOOLBAR = 85;

  /**
   * The initial capacity of 85 matches the number of put calls below, so filling the table needs
   * no regrowth. SparseIntArray.get returns 0 for a key that was never put, which is why 0 can
   * never be used as a local constant. The field is public, static and mutable, so anything that
   * writes to it changes how every later getDataBinder call routes.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // The static initializer runs once, when the class is first loaded and before any
    // getDataBinder call can read the table. Each put maps one R.layout value to one local
    // constant. If two puts used the same key, the later put would overwrite the earlier one and
    // the first layout could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_apps_filter, LAYOUT_DIALOGAPPSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_apps_sort, LAYOUT_DIALOGAPPSSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_approving, LAYOUT_DIALOGDELETEAPPROVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_type_a, LAYOUT_DIALOGNOTIFICATIONTYPEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_type_b, LAYOUT_DIALOGNOTIFICATIONTYPEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_type_c, LAYOUT_DIALOGNOTIFICATIONTYPEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_type_d, LAYOUT_DIALOGNOTIFICATIONTYPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_type_e, LAYOUT_DIALOGNOTIFICATIONTYPEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_type_f, LAYOUT_DIALOGNOTIFICATIONTYPEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_on_back, LAYOUT_DIALOGONBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_widget, LAYOUT_DIALOGWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_data_settings, LAYOUT_FRAGMENTABOUTDATASETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_sdk, LAYOUT_FRAGMENTABOUTSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_antivirus, LAYOUT_FRAGMENTANTIVIRUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_antivirus_progress, LAYOUT_FRAGMENTANTIVIRUSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_antivirus_result, LAYOUT_FRAGMENTANTIVIRUSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps_monitoring, LAYOUT_FRAGMENTAPPSMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps_monitoring_details, LAYOUT_FRAGMENTAPPSMONITORINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_accelerometer, LAYOUT_FRAGMENTCALIBRATIONACCELEROMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_compass, LAYOUT_FRAGMENTCALIBRATIONCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_gyroscope, LAYOUT_FRAGMENTCALIBRATIONGYROSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_light, LAYOUT_FRAGMENTCALIBRATIONLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_pixel_screen, LAYOUT_FRAGMENTCALIBRATIONPIXELSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_proxomity, LAYOUT_FRAGMENTCALIBRATIONPROXOMITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_step, LAYOUT_FRAGMENTCALIBRATIONSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_success, LAYOUT_FRAGMENTCALIBRATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_success_last, LAYOUT_FRAGMENTCALIBRATIONSUCCESSLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calibration_touch_screen, LAYOUT_FRAGMENTCALIBRATIONTOUCHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_manager, LAYOUT_FRAGMENTFILEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_manager_details, LAYOUT_FRAGMENTFILEMANAGERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_battery, LAYOUT_FRAGMENTINFOBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_device, LAYOUT_FRAGMENTINFODEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_memory, LAYOUT_FRAGMENTINFOMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_wifi, LAYOUT_FRAGMENTINFOWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_progress, LAYOUT_FRAGMENTINTROPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_junk, LAYOUT_FRAGMENTJUNK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_junk_details, LAYOUT_FRAGMENTJUNKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_junk_success, LAYOUT_FRAGMENTJUNKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_battery, LAYOUT_FRAGMENTPERMISSIONBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_intro, LAYOUT_FRAGMENTPERMISSIONINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_intro_a, LAYOUT_FRAGMENTPERMISSIONINTROA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_request, LAYOUT_FRAGMENTPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy, LAYOUT_FRAGMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_calibration, LAYOUT_FRAGMENTSENSORCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_antivirus_result, LAYOUT_ITEMANTIVIRUSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_ads, LAYOUT_ITEMAPPADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apps_filter, LAYOUT_ITEMAPPSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apps_filter_header, LAYOUT_ITEMAPPSFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar, LAYOUT_ITEMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard, LAYOUT_ITEMDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_setting, LAYOUT_ITEMDATASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_energy_switch, LAYOUT_ITEMENERGYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_manager_file, LAYOUT_ITEMFILEMANAGERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_manager_section, LAYOUT_ITEMFILEMANAGERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info, LAYOUT_ITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intro, LAYOUT_ITEMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intro_progress, LAYOUT_ITEMINTROPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intro_small, LAYOUT_ITEMINTROSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_dir, LAYOUT_ITEMJUNKDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_file, LAYOUT_ITEMJUNKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_result, LAYOUT_ITEMJUNKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link, LAYOUT_ITEMLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission, LAYOUT_ITEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_a, LAYOUT_ITEMPERMISSIONA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation_a, LAYOUT_ITEMRECOMMENDATIONA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation_b, LAYOUT_ITEMRECOMMENDATIONB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation_base, LAYOUT_ITEMRECOMMENDATIONBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation_c, LAYOUT_ITEMRECOMMENDATIONC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sensor, LAYOUT_ITEMSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sensor_result, LAYOUT_ITEMSENSORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_storage_usage, LAYOUT_ITEMSTORAGEUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_animation_container, LAYOUT_VIEWANIMATIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_details, LAYOUT_VIEWAPPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dashboard_bottomsheet, LAYOUT_VIEWDASHBOARDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dashboard_extra_action, LAYOUT_VIEWDASHBOARDEXTRAACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_memory_item, LAYOUT_VIEWMEMORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  /**
   * Builds the binding for local constants 1 to 50. Despite its name, the method registers no
   * listener: it only switches on layoutId and returns a new binding. The parameter viewIds
   * receives the root view's tag from getDataBinder. Every case throws IllegalArgumentException
   * when that tag is not the exact expected string. The method returns null only through the
   * default branch, which a call from getDataBinder never reaches because every constant from 1 to
   * 50 has a case.
   */
  public static ViewDataBinding addWeakListener(DataBindingComponent component, View view, int layoutId,
      Object viewIds) {
    switch(layoutId) {
      // This case uses the full pattern that most mapped cases below repeat: check the tag, map
      // the slots, cast them, construct the binding, set the dirty flags, clear the tags, set the
      // root tag, then invalidate.
      case  LAYOUT_ACTIVITYMAIN: {
        // The comparison uses String.equals on the literal, so a null tag, a tag of another type
        // or a tag for a different layout all fail and raise IllegalArgumentException with the
        // received value in the message. Matching is exact: case and suffix must be identical.
        if (!"layout/activity_main_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = HostContainerBindingImpl.viewIdMap;
        // Two slots, with no include table. Slot 0 is the root FrameLayout and slot 1 is the
        // FragmentContainerView. Each slot cast below fails with ClassCastException if the
        // inflated tree holds a different view type at that index. A null slot passes any cast.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null, HostContainerBindingImpl.viewIdMap);
        FragmentContainerView view1 = (FragmentContainerView) boundViews[1];
        FrameLayout layout = (FrameLayout) boundViews[0];
        // The constructor receives only the root FrameLayout from slot 0. The container view in
        // slot 1 is read but not handed over here.
        HostContainerBindingImpl binding = new HostContainerBindingImpl(component, view, layout);
        // In a Java long, -1L has all 64 bits set. Every dirty bit is therefore marked, so the
        // first rebind treats every bound field as changed instead of skipping any of them.
        binding.dirtyFlags = -1L;
        // hostContainer is the root passed in from slot 0. Its binding tag is cleared so that the
        // view's tag slot is free before setRootTag runs on the next line.
        binding.hostContainer.setTag(null);
        // setRootTag attaches this binding to the root view, so the library can later find the
        // binding from the view alone. It runs after the tag clearing above, because both steps
        // write tags on the same views.
        binding.setRootTag(view);
        // invalidateAll marks the binding for a full rebind. It must come last: the dirty flags
        // and the tags have to be in place before the rebind is scheduled.
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_DIALOGAPPSFILTER: {
        if (!"layout/dialog_apps_filter_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_apps_filter is invalid. Received: " + viewIds);
        }
        // This binding is built from the root view and the component alone, with no slot array
        // prepared here. Note the argument order: view first, then component. That is the reverse
        // of the mapped cases, which pass the component first.
        return new FilterDialogBinding(view, component);
      }
      case  LAYOUT_DIALOGAPPSSORT: {
        if (!"layout/dialog_apps_sort_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_apps_sort is invalid. Received: " + viewIds);
        }
        // Same direct form as the dialog filter case, with view first and component second. Only
        // the expected tag string and the binding type differ.
        return new FilterDialogBinding2(view, component);
      }
      case  LAYOUT_DIALOGDELETEAPPROVING: {
        if (!"layout/dialog_delete_approving_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_delete_approving is invalid. Received: " + viewIds);
        }
        // Direct construction again. A tag mismatch throws before any object is created, so a
        // caller never receives a partly built binding.
        return new DialogBodyBinding(view, component);
      }
      case  LAYOUT_DIALOGNOTIFICATIONTYPEA: {
        if (!"layout/dialog_notification_type_a_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_notification_type_a is invalid. Received: " + viewIds);
        }
        // Notification dialogs a to f each map to a different binding type. All six use the direct
        // (view, component) constructor form.
        return new LottieActionCardBinding(view, component);
      }
      case  LAYOUT_DIALOGNOTIFICATIONTYPEB: {
        if (!"layout/dialog_notification_type_b_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_notification_type_b is invalid. Received: " + viewIds);
        }
        return new PermissionDialogBinding(view, component);
      }
      case  LAYOUT_DIALOGNOTIFICATIONTYPEC: {
        if (!"layout/dialog_notification_type_c_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_notification_type_c is invalid. Received: " + viewIds);
        }
        return new ActionCardBinding2(view, component);
      }
      case  LAYOUT_DIALOGNOTIFICATIONTYPED: {
        if (!"layout/dialog_notification_type_d_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_notification_type_d is invalid. Received: " + viewIds);
        }
        return new ActionDialogBinding(view, component);
      }
      case  LAYOUT_DIALOGNOTIFICATIONTYPEE: {
        if (!"layout/dialog_notification_type_e_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_notification_type_e is invalid. Received: " + viewIds);
        }
        return new PermissionCardBinding2(view, component);
      }
      case  LAYOUT_DIALOGNOTIFICATIONTYPEF: {
        if (!"layout/dialog_notification_type_f_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_notification_type_f is invalid. Received: " + viewIds);
        }
        return new PermissionPromptBinding(view, component);
      }
      case  LAYOUT_DIALOGONBACK: {
        if (!"layout/dialog_on_back_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_on_back is invalid. Received: " + viewIds);
        }
        // The on-back dialog and the permission dialog both use binding classes with Impl in their
        // names, but they are built the same way as the other direct cases.
        return new DialogBindingImpl(view, component);
      }
      case  LAYOUT_DIALOGPERMISSION: {
        if (!"layout/dialog_permission_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + viewIds);
        }
        return new DialogBindingImpl2(view, component);
      }
      case  LAYOUT_DIALOGWIDGET: {
        if (!"layout/dialog_widget_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for dialog_widget is invalid. Received: " + viewIds);
        }
        return new DialogWidgetBinding(view, component);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if (!"layout/fragment_about_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + viewIds);
        }
        // The about, data-settings, SDK and antivirus screens all use the direct constructor form.
        // A tag check still guards each one.
        return new ToolbarLinksBinding(view, component);
      }
      case  LAYOUT_FRAGMENTABOUTDATASETTINGS: {
        if (!"layout/fragment_about_data_settings_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_about_data_settings is invalid. Received: " + viewIds);
        }
        return new MainLayoutBinding(view, component);
      }
      case  LAYOUT_FRAGMENTABOUTSDK: {
        if (!"layout/fragment_about_sdk_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_about_sdk is invalid. Received: " + viewIds);
        }
        return new SdksFragmentBinding(view, component);
      }
      case  LAYOUT_FRAGMENTANTIVIRUS: {
        if (!"layout/fragment_antivirus_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_antivirus is invalid. Received: " + viewIds);
        }
        return new AntivirusLevelBinding(view, component);
      }
      case  LAYOUT_FRAGMENTANTIVIRUSPROGRESS: {
        if (!"layout/fragment_antivirus_progress_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_antivirus_progress is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = ScanProgressBinding.viewsWithIds;
        // Eight slots, with no includes. The constructor receives slots 7, 0, 2, 5, 3 and 4 in
        // that order. Slots 1 and 6 are cast but not passed to it.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null, ScanProgressBinding.viewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[7];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[0];
        LottieAnimationView view1 = (LottieAnimationView) boundViews[1];
        TextView view2 = (TextView) boundViews[2];
        TextView view3 = (TextView) boundViews[5];
        ScanningView view4 = (ScanningView) boundViews[3];
        TextView view5 = (TextView) boundViews[6];
        TextView view6 = (TextView) boundViews[4];
        ScanProgressBinding binding = new ScanProgressBinding(component, view, layout, layout1, view2, view3, view4, view6);
        binding.dirtyFlags = -1L;
        // Here the binding field rootLayout is the only view whose tag is cleared before the root
        // is linked.
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTANTIVIRUSRESULT: {
        if (!"layout/fragment_antivirus_result_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_antivirus_result is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = ResultBinding.viewsWithIds;
        // Fourteen slots. The root ScrollView in slot 0 is not passed to the constructor; its tag
        // is cleared through a direct cast instead. The constructor receives slots 11, 2, 12, 3,
        // 4, 10, 13, 9, 8, 7 and 6 in that order.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 14, null, ResultBinding.viewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[11];
        View view1 = (View) boundViews[2];
        AppCompatButton button = (AppCompatButton) boundViews[12];
        View view2 = (View) boundViews[3];
        ImageView view3 = (ImageView) boundViews[4];
        ImageView view4 = (ImageView) boundViews[5];
        CardView view5 = (CardView) boundViews[10];
        RecommendationView view6 = (RecommendationView) boundViews[13];
        RecyclerView view7 = (RecyclerView) boundViews[9];
        ImageView view8 = (ImageView) boundViews[1];
        RecyclerView view9 = (RecyclerView) boundViews[8];
        TextView view10 = (TextView) boundViews[7];
        TextView view11 = (TextView) boundViews[6];
        ResultBinding binding = new ResultBinding(component, view, layout, view1, button, view2, view3, view5, view6,
            view7, view9, view10, view11);
        binding.dirtyFlags = -1L;
        ((ScrollView) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTAPPSMONITORING: {
        if (!"layout/fragment_apps_monitoring_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_apps_monitoring is invalid. Received: " + viewIds);
        }
        Object includes = AppsListBinding.sIncludes;
        // This layout has included layouts, so AppsListBinding.sIncludes is passed. For an include,
        // mapBindings places the included layout's binding in the slot, not a View. That is why
        // slot 2 is cast to ToolbarBinding.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 11, AppsListBinding.sIncludes, AppsListBinding.sViewsWithIds);
        RecyclerView view1 = (RecyclerView) boundViews[9];
        ImageButton button = (ImageButton) boundViews[1];
        ImageButton button1 = (ImageButton) boundViews[8];
        TextView view2 = (TextView) boundViews[5];
        HorizontalScrollView view3 = (HorizontalScrollView) boundViews[3];
        LinearLayout layout = (LinearLayout) boundViews[4];
        ProgressBar bar = (ProgressBar) boundViews[10];
        LinearLayout layout1 = (LinearLayout) boundViews[6];
        TextView view4 = (TextView) boundViews[7];
        ToolbarBinding toolbar = (ToolbarBinding) boundViews[2];
        // The constructor receives slots 9, 1, 5, 4, 10, 6, 7 and 2 in that order. Slot 2 is the
        // included toolbar binding, not a View.
        AppsListBinding binding = new AppsListBinding(component, view, view1, button, view2, layout, bar, layout1, view4, toolbar);
        binding.mDirtyFlags = -1L;
        // Two views carried binding tags here: closeButton and the root ConstraintLayout in slot
        // 0. Both are cleared before the included binding is linked.
        binding.closeButton.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        // setContainedBinding makes this binding the containing parent of the included toolbar
        // binding. That way, changes requested on the child reach the parent. The call has to
        // happen before invalidateAll, so that the first full rebind covers the child too.
        binding.setContainedBinding(binding.toolbarInclude);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTAPPSMONITORINGDETAILS: {
        if (!"layout/fragment_apps_monitoring_details_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_apps_monitoring_details is invalid. Received: " + viewIds);
        }
        Object includes = AppDetailsBinding.sIncludes;
        // Eighteen slots. Three included IncludedChipGroupBinding objects sit at slots 2, 3 and 4.
        // The root ConstraintLayout at 0 and the LinearLayout at 1 both have their tags cleared
        // below.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 18, AppDetailsBinding.sIncludes, AppDetailsBinding.sViewsWithIds);
        ImageView view1 = (ImageView) boundViews[9];
        ImageView view2 = (ImageView) boundViews[7];
        FrameLayout layout = (FrameLayout) boundViews[6];
        TextView view3 = (TextView) boundViews[11];
        FrameLayout layout1 = (FrameLayout) boundViews[12];
        ImageButton button = (ImageButton) boundViews[5];
        BlurView view4 = (BlurView) boundViews[8];
        FrameLayout layout2 = (FrameLayout) boundViews[13];
        FrameLayout layout3 = (FrameLayout) boundViews[14];
        ConstraintLayout layout4 = (ConstraintLayout) boundViews[10];
        IncludedChipGroupBinding detailsView = (IncludedChipGroupBinding) boundViews[3];
        ChipGroup group = (ChipGroup) boundViews[17];
        TextView view5 = (TextView) boundViews[16];
        ScrollView view6 = (ScrollView) boundViews[15];
        IncludedChipGroupBinding detailsView1 = (IncludedChipGroupBinding) boundViews[4];
        IncludedChipGroupBinding detailsView2 = (IncludedChipGroupBinding) boundViews[2];
        // The constructor receives slots 9, 7, 6, 11, 12, 5, 13, 14, 3, 17, 16, 4 and 2 in that
        // order. The three included bindings sit at slots 3, 4 and 2, in the ninth, thirteenth and
        // fourteenth argument positions.
        AppDetailsBinding binding = new AppDetailsBinding(component, view, view1, view2, layout, view3, layout1, button,
            layout2, layout3, detailsView, group, view5, detailsView1, detailsView2);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ((LinearLayout) boundViews[1]).setTag(null);
        // Three setContainedBinding calls follow, one for each included binding field of
        // AppDetailsBinding. All three run before setRootTag and invalidateAll.
        binding.setContainedBinding(binding.networkUsageCard);
        binding.setContainedBinding(binding.storageUsageCard);
        binding.setContainedBinding(binding.timeUsageCard);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONACCELEROMETER: {
        if (!"layout/fragment_calibration_accelerometer_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_accelerometer is invalid. Received: " + viewIds);
        }
        Object includes = SkipAnimationBinding2.sIncludes;
        // Five slots. Slot 1 is the included ViewAnimationContainerBinding. The constructor takes
        // slots 1 and 2, and the TextViews in slots 3 and 4 are cast only. The gyroscope, light
        // and proximity cases below use the same slot shape with other binding types.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, SkipAnimationBinding2.sIncludes, SkipAnimationBinding2.sViewsWithIds);
        ViewAnimationContainerBinding animationContainer = (ViewAnimationContainerBinding) boundViews[1];
        AppCompatButton button = (AppCompatButton) boundViews[2];
        TextView view1 = (TextView) boundViews[3];
        TextView view2 = (TextView) boundViews[4];
        SkipAnimationBinding2 binding = new SkipAnimationBinding2(component, view, animationContainer, button);
        binding.mDirtyFlags = -1L;
        // In this case the included binding is linked before the root tag is cleared, the reverse
        // of the apps-monitoring case. Both orders finish before setRootTag, and that is the point
        // that matters.
        binding.setContainedBinding(binding.animationContainer);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONCOMPASS: {
        if (!"layout/fragment_calibration_compass_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_compass is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = SplashBinding.viewIds;
        // Seven slots with no includes. The constructor receives slots 4, 5 and 1, the ImageView,
        // CircularProgressBar and AppCompatButton, in that order.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null, SplashBinding.viewIds);
        CardView view1 = (CardView) boundViews[3];
        ImageView view2 = (ImageView) boundViews[4];
        CircularProgressBar bar = (CircularProgressBar) boundViews[5];
        AppCompatButton button = (AppCompatButton) boundViews[1];
        TextView view3 = (TextView) boundViews[6];
        TextView view4 = (TextView) boundViews[2];
        SplashBinding binding = new SplashBinding(component, view, view2, bar, button);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONGYROSCOPE: {
        if (!"layout/fragment_calibration_gyroscope_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_gyroscope is invalid. Received: " + viewIds);
        }
        Object includes = AnimationSkipBindingImpl.includedLayouts;
        // Same five-slot shape as the accelerometer case. Here the include table and the id map
        // come from AnimationSkipBindingImpl's includedLayouts and viewIds fields.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, AnimationSkipBindingImpl.includedLayouts, AnimationSkipBindingImpl.viewIds);
        ViewAnimationContainerBinding animationContainer = (ViewAnimationContainerBinding) boundViews[1];
        AppCompatButton button = (AppCompatButton) boundViews[2];
        TextView view1 = (TextView) boundViews[4];
        TextView view2 = (TextView) boundViews[3];
        AnimationSkipBindingImpl binding = new AnimationSkipBindingImpl(component, view, animationContainer, button);
        // This binding type names its flag field dirtyFlags, while the light case below uses
        // mDirtyFlags. Both are set to all bits in the same way.
        binding.dirtyFlags = -1L;
        binding.setContainedBinding(binding.viewAnimationContainer);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONLIGHT: {
        if (!"layout/fragment_calibration_light_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_light is invalid. Received: " + viewIds);
        }
        Object includes = AnimationSkipBindingImpl2.sIncludes;
        // Same five-slot shape again, with the flag field named mDirtyFlags. The contained binding
        // is reached through viewAnimationContainer, as in the gyroscope case.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, AnimationSkipBindingImpl2.sIncludes, AnimationSkipBindingImpl2.sViewsWithIds);
        ViewAnimationContainerBinding animationContainer = (ViewAnimationContainerBinding) boundViews[1];
        AppCompatButton button = (AppCompatButton) boundViews[2];
        TextView view1 = (TextView) boundViews[4];
        TextView view2 = (TextView) boundViews[3];
        AnimationSkipBindingImpl2 binding = new AnimationSkipBindingImpl2(component, view, animationContainer, button);
        binding.mDirtyFlags = -1L;
        binding.setContainedBinding(binding.viewAnimationContainer);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONPIXELSCREEN: {
        if (!"layout/fragment_calibration_pixel_screen_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_pixel_screen is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = ChoiceDialogBindingImpl.sViewsWithIds;
        // Seven slots. The constructor receives slots 1, 6, 5 and 2 in that order, which are the
        // plain View and three AppCompatButtons. The TextViews in slots 3 and 4 are cast only.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null, ChoiceDialogBindingImpl.sViewsWithIds);
        View view1 = (View) boundViews[1];
        TextView view2 = (TextView) boundViews[4];
        AppCompatButton button = (AppCompatButton) boundViews[6];
        AppCompatButton button1 = (AppCompatButton) boundViews[5];
        AppCompatButton button2 = (AppCompatButton) boundViews[2];
        TextView view3 = (TextView) boundViews[3];
        ChoiceDialogBindingImpl binding = new ChoiceDialogBindingImpl(component, view, view1, button, button1, button2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONPROXOMITY: {
        if (!"layout/fragment_calibration_proxomity_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_proxomity is invalid. Received: " + viewIds);
        }
        Object includes = SkipAnimationBinding.includedLayouts;
        // Five slots, matching the other animation-skip screens. The include table and the id map
        // are read from includedLayouts and viewIdMap on SkipAnimationBinding.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, SkipAnimationBinding.includedLayouts, SkipAnimationBinding.viewIdMap);
        ViewAnimationContainerBinding animationContainer = (ViewAnimationContainerBinding) boundViews[1];
        AppCompatButton button = (AppCompatButton) boundViews[2];
        TextView view1 = (TextView) boundViews[4];
        TextView view2 = (TextView) boundViews[3];
        SkipAnimationBinding binding = new SkipAnimationBinding(component, view, animationContainer, button);
        binding.dirtyFlags = -1L;
        binding.setContainedBinding(binding.animationContainer);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONSTEP: {
        if (!"layout/fragment_calibration_step_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_step is invalid. Received: " + viewIds);
        }
        Object includes = AnimationDialogBinding.includes;
        // Six slots. Slot 1 is the included animation container. The constructor receives slots 1,
        // 4 and 2 in that order.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, AnimationDialogBinding.includes, AnimationDialogBinding.viewIds);
        ViewAnimationContainerBinding animationContainer = (ViewAnimationContainerBinding) boundViews[1];
        TextView view1 = (TextView) boundViews[4];
        AppCompatButton button = (AppCompatButton) boundViews[2];
        TextView view2 = (TextView) boundViews[5];
        TextView view3 = (TextView) boundViews[3];
        AnimationDialogBinding binding = new AnimationDialogBinding(component, view, animationContainer, view1, button);
        binding.dirtyFlags = -1L;
        binding.setContainedBinding(binding.animationContainer);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONSUCCESS: {
        if (!"layout/fragment_calibration_success_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_success is invalid. Received: " + viewIds);
        }
        // The calibration success screen uses the direct constructor form, unlike the final
        // success screen below, which maps thirteen slots.
        return new CalibratingSensorBinding(view, component);
      }
      case  LAYOUT_FRAGMENTCALIBRATIONSUCCESSLAST: {
        if (!"layout/fragment_calibration_success_last_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_success_last is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = CalibrationResultBinding.viewIds;
        // Thirteen slots with no includes. The constructor receives slots 10, 5, 3, 11, 2, 6, 9,
        // 12, 8 and 1 in that order. Slots 4 and 7 are cast only.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 13, null, CalibrationResultBinding.viewIds);
        FrameLayout layout = (FrameLayout) boundViews[10];
        View view1 = (View) boundViews[5];
        AppCompatButton button = (AppCompatButton) boundViews[3];
        AppCompatButton button1 = (AppCompatButton) boundViews[11];
        TextView view2 = (TextView) boundViews[2];
        ImageView view3 = (ImageView) boundViews[6];
        ImageView view4 = (ImageView) boundViews[4];
        ImageView view5 = (ImageView) boundViews[7];
        CardView view6 = (CardView) boundViews[9];
        RecommendationView view7 = (RecommendationView) boundViews[12];
        RecyclerView view8 = (RecyclerView) boundViews[8];
        TextView view9 = (TextView) boundViews[1];
        CalibrationResultBinding binding = new CalibrationResultBinding(component, view, layout, view1, button, button1,
            view2, view3, view6, view7, view8, view9);
        binding.dirtyFlags = -1L;
        // Besides the root, positiveButton, goodConditionText and title carried binding tags. All
        // four are cleared before the root is linked.
        binding.positiveButton.setTag(null);
        binding.goodConditionText.setTag(null);
        ((ScrollView) boundViews[0]).setTag(null);
        binding.title.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTCALIBRATIONTOUCHSCREEN: {
        if (!"layout/fragment_calibration_touch_screen_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_calibration_touch_screen is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = CalibrationBinding.viewsWithIds;
        // Ten slots. The constructor receives slots 1, 3, 6, 5, 4, 8, 2 and 7 in that order. Slot
        // 6 holds the DrawingView and slot 8 the CircularProgressBar.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 10, null, CalibrationBinding.viewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) boundViews[1];
        TextView view1 = (TextView) boundViews[3];
        DrawingView view2 = (DrawingView) boundViews[6];
        AppCompatButton button = (AppCompatButton) boundViews[5];
        AppCompatButton button1 = (AppCompatButton) boundViews[4];
        CircularProgressBar bar = (CircularProgressBar) boundViews[8];
        TextView view3 = (TextView) boundViews[2];
        AppCompatButton button2 = (AppCompatButton) boundViews[7];
        TextView view4 = (TextView) boundViews[9];
        CalibrationBinding binding = new CalibrationBinding(component, view, layout, view1, view2, button, button1, bar,
            view3, button2);
        binding.dirtyFlags = -1L;
        // Six views have their tags cleared in this case: rootLayout, statusView, the root in slot
        // 0, stopButton, startButton and titleView. All six are cleared before setRootTag.
        binding.rootLayout.setTag(null);
        binding.statusView.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.stopButton.setTag(null);
        binding.startButton.setTag(null);
        binding.titleView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if (!"layout/fragment_dashboard_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + viewIds);
        }
        Object includes = DashboardScanBinding.sIncludes;
        // Fourteen slots. Two included bindings sit at slot 3 (ActionDialogBaseBinding) and slot 4
        // (PanelBaseBinding). The constructor receives slots 3, 4, 2, 5, 7 and 8 in that order.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 14, DashboardScanBinding.sIncludes, DashboardScanBinding.sViewsWithIds);
        ActionDialogBaseBinding extraAction = (ActionDialogBaseBinding) boundViews[3];
        ImageView view1 = (ImageView) boundViews[13];
        PanelBaseBinding bottomSheet = (PanelBaseBinding) boundViews[4];
        ConstraintLayout layout = (ConstraintLayout) boundViews[2];
        FrameLayout layout1 = (FrameLayout) boundViews[5];
        ImageView view2 = (ImageView) boundViews[9];
        LottieAnimationView view3 = (LottieAnimationView) boundViews[6];
        FrameLayout layout2 = (FrameLayout) boundViews[7];
        ConstraintLayout layout3 = (ConstraintLayout) boundViews[8];
        TextView view4 = (TextView) boundViews[10];
        TextView view5 = (TextView) boundViews[11];
        TextView view6 = (TextView) boundViews[12];
        DashboardScanBinding binding = new DashboardScanBinding(component, view, extraAction, bottomSheet, layout, layout1,
            layout2, layout3);
        binding.mDirtyFlags = -1L;
        // The two included bindings are linked through the headerLayout and footerLayout fields.
        // Both links run before any tag is cleared or the root is set.
        binding.setContainedBinding(binding.headerLayout);
        binding.setContainedBinding(binding.footerLayout);
        // Three tags are cleared here: the rootLayout field, the CoordinatorLayout in slot 0 and
        // the ConstraintLayout in slot 1.
        binding.rootLayout.setTag(null);
        ((CoordinatorLayout) boundViews[0]).setTag(null);
        ((ConstraintLayout) boundViews[1]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTFILEMANAGER: {
        if (!"layout/fragment_file_manager_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_file_manager is invalid. Received: " + viewIds);
        }
        Object includes = SectionsBinding.sIncludes;
        // Three slots. Slot 1 is the included ToolbarBinding and slot 2 is the RecyclerView. The
        // constructor receives them as (RecyclerView, toolbar).
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, SectionsBinding.sIncludes, SectionsBinding.sViewsWithIds);
        RecyclerView view1 = (RecyclerView) boundViews[2];
        ToolbarBinding toolbar = (ToolbarBinding) boundViews[1];
        SectionsBinding binding = new SectionsBinding(component, view, view1, toolbar);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setContainedBinding(binding.toolbarInclude);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTFILEMANAGERDETAILS: {
        if (!"layout/fragment_file_manager_details_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_file_manager_details is invalid. Received: " + viewIds);
        }
        // The file manager details screen is built directly from the root view and the component.
        return new FileManagerBinding(view, component);
      }
      case  LAYOUT_FRAGMENTINFOBATTERY: {
        if (!"layout/fragment_info_battery_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_info_battery is invalid. Received: " + viewIds);
        }
        Object includes = BatteryDetailBinding.includedLayouts;
        // Thirteen slots. The toolbar include sits at slot 1. The constructor receives slots 9, 7,
        // 11, 6, 4, 12, 10, 8, 2, 5 and 1 in that order. Only the LinearLayout in slot 3 is cast
        // without being passed.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 13, BatteryDetailBinding.includedLayouts, BatteryDetailBinding.viewIds);
        ImageView view1 = (ImageView) boundViews[9];
        MaterialButton button = (MaterialButton) boundViews[7];
        LinearLayout layout = (LinearLayout) boundViews[3];
        RecyclerView view2 = (RecyclerView) boundViews[11];
        RecyclerView view3 = (RecyclerView) boundViews[6];
        TextView view4 = (TextView) boundViews[4];
        AppCompatButton button1 = (AppCompatButton) boundViews[12];
        RecommendationView view5 = (RecommendationView) boundViews[10];
        ImageView view6 = (ImageView) boundViews[8];
        AppCompatImageButton button2 = (AppCompatImageButton) boundViews[2];
        TextView view7 = (TextView) boundViews[5];
        ToolbarBinding toolbar = (ToolbarBinding) boundViews[1];
        BatteryDetailBinding binding = new BatteryDetailBinding(component, view, view1, button, view2, view3, view4,
            button1, view5, view6, button2, view7, toolbar);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        // The included toolbar is linked through the field innerBinding, after the root tag is
        // cleared and before setRootTag.
        binding.setContainedBinding(binding.innerBinding);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTINFODEVICE: {
        if (!"layout/fragment_info_device_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_info_device is invalid. Received: " + viewIds);
        }
        Object includes = DeviceInfoBinding.includedLayouts;
        // Eight slots. The toolbar include sits at slot 2. The constructor receives slots 6, 5, 7,
        // 3 and 2 in that order. The root ScrollView in slot 0 and the ConstraintLayout in slot 1
        // both carried tags, which are cleared below.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, DeviceInfoBinding.includedLayouts, DeviceInfoBinding.viewIds);
        MaterialButton button = (MaterialButton) boundViews[6];
        LinearLayout layout = (LinearLayout) boundViews[4];
        RecyclerView view1 = (RecyclerView) boundViews[5];
        RecommendationView view2 = (RecommendationView) boundViews[7];
        AppCompatImageButton button1 = (AppCompatImageButton) boundViews[3];
        ToolbarBinding toolbar = (ToolbarBinding) boundViews[2];
        DeviceInfoBinding binding = new DeviceInfoBinding(component, view, button, view1, view2, button1, toolbar);
        binding.dirtyFlags = -1L;
        ((ScrollView) boundViews[0]).setTag(null);
        ((ConstraintLayout) boundViews[1]).setTag(null);
        // The single setContainedBinding call here goes through the field recommendationModel,
        // which links the one included binding in this layout.
        binding.setContainedBinding(binding.recommendationModel);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTINFOMEMORY: {
        if (!"layout/fragment_info_memory_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_info_memory is invalid. Received: " + viewIds);
        }
        Object includes = MemoryInfoBindingImpl.includedLayouts;
        // Nineteen slots. Nine included layouts occupy slots 3 to 11: the toolbar at 3 and eight
        // TitlePairBaseBinding items at 4 to 11. Slots 1 and 2 are the top and bottom section
        // layouts.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 19, MemoryInfoBindingImpl.includedLayouts, MemoryInfoBindingImpl.viewIds);
        ConstraintLayout layout = (ConstraintLayout) boundViews[1];
        TitlePairBaseBinding secondItem = (TitlePairBaseBinding) boundViews[5];
        TitlePairBaseBinding fourthItem = (TitlePairBaseBinding) boundViews[7];
        TextView view1 = (TextView) boundViews[13];
        SegmentedProgressBar bar = (SegmentedProgressBar) boundViews[14];
        TitlePairBaseBinding fifthItem = (TitlePairBaseBinding) boundViews[8];
        TextView view2 = (TextView) boundViews[12];
        TitlePairBaseBinding thirdItem = (TitlePairBaseBinding) boundViews[6];
        TitlePairBaseBinding firstItem = (TitlePairBaseBinding) boundViews[4];
        TitlePairBaseBinding sixthItem = (TitlePairBaseBinding) boundViews[9];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[2];
        TitlePairBaseBinding seventhItem = (TitlePairBaseBinding) boundViews[10];
        TextView view3 = (TextView) boundViews[16];
        SegmentedProgressBar bar1 = (SegmentedProgressBar) boundViews[17];
        TextView view4 = (TextView) boundViews[15];
        TitlePairBaseBinding eighthItem = (TitlePairBaseBinding) boundViews[11];
        RecyclerView view5 = (RecyclerView) boundViews[18];
        ToolbarBinding toolbar = (ToolbarBinding) boundViews[3];
        // The constructor receives slots 1, 5, 7, 13, 14, 8, 6, 4, 9, 2, 10, 16, 17, 11, 18 and 3
        // in that order. The eight item bindings are therefore passed out of slot order: second,
        // fourth, fifth, third, first, sixth, seventh, eighth.
        MemoryInfoBindingImpl binding = new MemoryInfoBindingImpl(component, view, layout, secondItem, fourthItem, view1,
            bar, fifthItem, thirdItem, firstItem, sixthItem, layout1, seventhItem, view3, bar1, eighthItem, view5, toolbar);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.rootLayout.setTag(null);
        // Nine setContainedBinding calls follow, one for each of the nine included layouts in this
        // screen. They are interleaved with the storageLayout tag clear, and all of them finish
        // before setRootTag.
        binding.setContainedBinding(binding.ramBreakdownItem);
        binding.setContainedBinding(binding.ramSecondaryItem);
        binding.setContainedBinding(binding.storageAppItem);
        binding.setContainedBinding(binding.storageMediaItem);
        binding.setContainedBinding(binding.storageSystemItem);
        binding.setContainedBinding(binding.storageOtherItem);
        binding.storageLayout.setTag(null);
        binding.setContainedBinding(binding.storageFreeItem);
        binding.setContainedBinding(binding.storageCacheItem);
        binding.setContainedBinding(binding.toolbar);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTINFOWIFI: {
        if (!"layout/fragment_info_wifi_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_info_wifi is invalid. Received: " + viewIds);
        }
        // The Wi-Fi info screen uses the direct (view, component) constructor form.
        return new SpeedTestBindingImpl(view, component);
      }
      case  LAYOUT_FRAGMENTINTRO: {
        if (!"layout/fragment_intro_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = IntroBindingImpl.sViewsWithIds;
        // Nine slots. The constructor receives slots 3, 7, 2, 5, 6 and 8 in that order. Slots 1
        // and 4 are cast only.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 9, null, IntroBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[3];
        AppCompatButton button = (AppCompatButton) boundViews[7];
        RecyclerView view2 = (RecyclerView) boundViews[2];
        TextView view3 = (TextView) boundViews[1];
        CheckBox box = (CheckBox) boundViews[5];
        LinearLayout layout = (LinearLayout) boundViews[4];
        TextView view4 = (TextView) boundViews[6];
        LinearLayout layout1 = (LinearLayout) boundViews[8];
        IntroBindingImpl binding = new IntroBindingImpl(component, view, view1, button, view2, box, view4, layout1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTINTROPROGRESS: {
        if (!"layout/fragment_intro_progress_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_intro_progress is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = IntroBinding.viewIdMap;
        // Nine slots. The constructor receives slots 8, 5, 6, 7 and 2 in that order: the button,
        // the circular bar, a TextView, the RecyclerView and the ImageView.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 9, null, IntroBinding.viewIdMap);
        AppCompatButton button = (AppCompatButton) boundViews[8];
        LottieAnimationView view1 = (LottieAnimationView) boundViews[1];
        CircularProgressBar bar = (CircularProgressBar) boundViews[5];
        ConstraintLayout layout = (ConstraintLayout) boundViews[3];
        TextView view2 = (TextView) boundViews[6];
        RecyclerView view3 = (RecyclerView) boundViews[7];
        ImageView view4 = (ImageView) boundViews[2];
        TextView view5 = (TextView) boundViews[4];
        IntroBinding binding = new IntroBinding(component, view, button, bar, view2, view3, view4);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTJUNK: {
        if (!"layout/fragment_junk_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_junk is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = JunkCleanBinding.viewIds;
        // Six slots. This constructor takes its arguments in a mixed order: root view, slot 1,
        // slot 5, component, slot 4. Swapping the component position would not compile against the
        // signature in use.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, JunkCleanBinding.viewIds);
        ImageButton button = (ImageButton) boundViews[2];
        AppCompatButton button1 = (AppCompatButton) boundViews[5];
        TextView view1 = (TextView) boundViews[1];
        RecyclerView view2 = (RecyclerView) boundViews[4];
        TextView view3 = (TextView) boundViews[3];
        JunkCleanBinding binding = new JunkCleanBinding(view, view1, button1, component, view2);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTJUNKDETAILS: {
        if (!"layout/fragment_junk_details_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_junk_details is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = JunkTypeBinding.sViewsWithIds;
        // Six slots. After the root, sizeText is the only bound field whose tag is cleared.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, JunkTypeBinding.sViewsWithIds);
        ImageButton button = (ImageButton) boundViews[2];
        AppCompatButton button1 = (AppCompatButton) boundViews[5];
        RecyclerView view1 = (RecyclerView) boundViews[4];
        TextView view2 = (TextView) boundViews[3];
        TextView view3 = (TextView) boundViews[1];
        // The constructor receives slots 2, 5, 4, 3 and 1 in that order, and it takes the
        // component first, unlike the junk screen above.
        JunkTypeBinding binding = new JunkTypeBinding(component, view, button, button1, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.sizeText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTJUNKSUCCESS: {
        if (!"layout/fragment_junk_success_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_junk_success is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = JunkResultBinding.sViewsWithIds;
        // Fifteen slots with a ScrollView root. The constructor receives slots 12, 2, 14, 3, 4,
        // 10, 11, 13, 9, 8 and 6 in that order.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 15, null, JunkResultBinding.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[12];
        View view1 = (View) boundViews[2];
        LinearLayout layout1 = (LinearLayout) boundViews[7];
        AppCompatButton button = (AppCompatButton) boundViews[14];
        View view2 = (View) boundViews[3];
        ImageView view3 = (ImageView) boundViews[4];
        ImageView view4 = (ImageView) boundViews[5];
        RecyclerView view5 = (RecyclerView) boundViews[10];
        CardView view6 = (CardView) boundViews[11];
        RecommendationView view7 = (RecommendationView) boundViews[13];
        ImageView view8 = (ImageView) boundViews[1];
        TextView view9 = (TextView) boundViews[9];
        TextView view10 = (TextView) boundViews[8];
        TextView view11 = (TextView) boundViews[6];
        JunkResultBinding binding = new JunkResultBinding(component, view, layout, view1, button, view2, view3, view5,
            view6, view7, view9, view10, view11);
        binding.dirtyFlags = -1L;
        ((ScrollView) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTPERMISSIONBATTERY: {
        if (!"layout/fragment_permission_battery_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_permission_battery is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = SwitchRowBinding.viewsWithIds;
        // Eight slots. Only slots 2 and 7, the ImageView and the SwitchCompat, go to the
        // constructor. The other casts serve only as type checks on the inflated tree.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null, SwitchRowBinding.viewsWithIds);
        TextView view1 = (TextView) boundViews[6];
        ConstraintLayout layout = (ConstraintLayout) boundViews[1];
        ImageView view2 = (ImageView) boundViews[2];
        TextView view3 = (TextView) boundViews[4];
        SwitchCompat compat = (SwitchCompat) boundViews[7];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[5];
        LinearLayout layout2 = (LinearLayout) boundViews[3];
        SwitchRowBinding binding = new SwitchRowBinding(component, view, view2, compat);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTPERMISSIONINTRO: {
        if (!"layout/fragment_permission_intro_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_permission_intro is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = StorageOverviewBinding.sViewsWithIds;
        // Sixteen slots. The constructor receives slots 12, 14, 11, 13, 5, 15, 8, 10, 7, 2, 3 and
        // 6 in that order. Slots 1, 4 and 9 are cast only.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 16, null, StorageOverviewBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) boundViews[12];
        ImageView view1 = (ImageView) boundViews[14];
        ImageView view2 = (ImageView) boundViews[11];
        TextView view3 = (TextView) boundViews[13];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[1];
        TextView view4 = (TextView) boundViews[5];
        View view5 = (View) boundViews[15];
        ConstraintLayout layout2 = (ConstraintLayout) boundViews[8];
        ImageView view6 = (ImageView) boundViews[10];
        ImageView view7 = (ImageView) boundViews[7];
        TextView view8 = (TextView) boundViews[9];
        AppCompatButton button = (AppCompatButton) boundViews[2];
        LinearLayout layout3 = (LinearLayout) boundViews[4];
        TextView view9 = (TextView) boundViews[3];
        TextView view10 = (TextView) boundViews[6];
        StorageOverviewBinding binding = new StorageOverviewBinding(component, view, layout, view1, view2, view3, view4,
            view5, layout2, view6, view7, button, view9, view10);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTPERMISSIONINTROA: {
        if (!"layout/fragment_permission_intro_a_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_permission_intro_a is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = IntroBinding2.sViewsWithIds;
        // Eight slots. The constructor takes root view, slot 7, slot 6, component, slot 5, the
        // same mixed argument order as JunkCleanBinding.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null, IntroBinding2.sViewsWithIds);
        ImageView view1 = (ImageView) boundViews[3];
        ImageView view2 = (ImageView) boundViews[2];
        TextView view3 = (TextView) boundViews[7];
        RecyclerView view4 = (RecyclerView) boundViews[5];
        AppCompatButton button = (AppCompatButton) boundViews[6];
        TextView view5 = (TextView) boundViews[4];
        ImageView view6 = (ImageView) boundViews[1];
        IntroBinding2 binding = new IntroBinding2(view, view3, button, component, view4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTPERMISSIONREQUEST: {
        if (!"layout/fragment_permission_request_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_permission_request is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = PermissionBinding.sViewsWithIds;
        // Six slots. The constructor receives slots 1, 5 and 3 in that order: the image button,
        // the RecyclerView and a TextView.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, PermissionBinding.sViewsWithIds);
        AppCompatImageButton button = (AppCompatImageButton) boundViews[1];
        TextView view1 = (TextView) boundViews[4];
        CardView view2 = (CardView) boundViews[2];
        RecyclerView view3 = (RecyclerView) boundViews[5];
        TextView view4 = (TextView) boundViews[3];
        PermissionBinding binding = new PermissionBinding(component, view, button, view3, view4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTPOLICY: {
        if (!"layout/fragment_policy_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = PolicyBinding.viewIds;
        // Five slots. The constructor receives slots 2, 4 and 3 in that order, and the
        // ConstraintLayout in slot 1 is cast only.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, PolicyBinding.viewIds);
        ImageButton button = (ImageButton) boundViews[2];
        TextView view1 = (TextView) boundViews[4];
        TextView view2 = (TextView) boundViews[3];
        ConstraintLayout layout = (ConstraintLayout) boundViews[1];
        PolicyBinding binding = new PolicyBinding(component, view, button, view1, view2);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTPROGRESS: {
        if (!"layout/fragment_progress_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = ScanProgressBinding2.viewIds;
        // Eleven slots. Two LinearProgressIndicator views sit at slots 8 and 9. footerView and
        // titleView carry binding tags that are cleared below.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 11, null, ScanProgressBinding2.viewIds);
        TextView view1 = (TextView) boundViews[2];
        ImageView view2 = (ImageView) boundViews[5];
        LottieAnimationView view3 = (LottieAnimationView) boundViews[3];
        TextView view4 = (TextView) boundViews[7];
        PercentView view5 = (PercentView) boundViews[6];
        LinearProgressIndicator indicator = (LinearProgressIndicator) boundViews[8];
        LinearProgressIndicator indicator1 = (LinearProgressIndicator) boundViews[9];
        TextView view6 = (TextView) boundViews[10];
        FrameLayout layout = (FrameLayout) boundViews[4];
        TextView view7 = (TextView) boundViews[1];
        // The constructor receives slots 2, 3, 7, 6, 8, 9, 10, 4 and 1 in that order. Slot 5 is
        // cast only.
        ScanProgressBinding2 binding = new ScanProgressBinding2(component, view, view1, view3, view4, view5, indicator,
            indicator1, view6, layout, view7);
        binding.dirtyFlags = -1L;
        binding.footerView.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.titleView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_FRAGMENTSENSORCALIBRATION: {
        if (!"layout/fragment_sensor_calibration_0".equals(viewIds)) {
          throw new IllegalArgumentException("The tag for fragment_sensor_calibration is invalid. Received: " + viewIds);
        }
        Object viewsWithIds = SensorCalibrationBindingImpl.viewIds;
        // Seven slots. The constructor receives slots 2, 4, 5, 3, 6 and 1 in that order, covering
        // every slot except the root.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null, SensorCalibrationBindingImpl.viewIds);
        ImageButton button = (ImageButton) boundViews[2];
        LinearLayout layout = (LinearLayout) boundViews[4];
        AppCompatButton button1 = (AppCompatButton) boundViews[5];
        RecyclerView view1 = (RecyclerView) boundViews[3];
        TextView view2 = (TextView) boundViews[6];
        FrameLayout layout1 = (FrameLayout) boundViews[1];
        SensorCalibrationBindingImpl binding = new SensorCalibrationBindingImpl(component, view, button, layout, button1,
            view1, view2, layout1);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Only a direct call with a layoutId outside the listed constants reaches this branch, and
      // it returns null rather than throwing.
      default:
        return null;
    }
  }

  /**
   * Entry point for a single root view. It returns null when the layoutId is not in the table,
   * throws RuntimeException when the root has no tag, and otherwise returns whatever the matching
   * case builds.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. For example, an id missing from
    // the static block gives 0, fails the check below and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known. An unknown layout with an untagged root
      // therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50: the first block by addWeakListener, the second below.
      int block = (localizedLayoutId - 1) / 50;
      // For example, constant 50 gives (50 - 1) / 50 = 0 and goes to addWeakListener, while
      // constant 51 gives 50 / 50 = 1 and stays in the switch below.
      if (block == 0) {
        return addWeakListener(component, view, localizedLayoutId, tag);
      }
      if (block == 1) {
        // This switch covers constants 51 to 85. It passes the tag as a local variable instead of
        // through a parameter, but the checks and steps match those in addWeakListener.
        switch(localizedLayoutId) {
          case LAYOUT_FRAGMENTSPLASH: {
            if (!"layout/fragment_splash_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            Object viewsWithIds = ProgressCircleBindingImpl.sViewsWithIds;
            // Six slots. The constructor receives slot 5 (TextView) and slot 4
            // (CircularProgressBar). The Guideline in slot 1 and the two ImageViews are cast only.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, ProgressCircleBindingImpl.sViewsWithIds);
            TextView view1 = (TextView) boundViews[5];
            Guideline guideline = (Guideline) boundViews[1];
            ImageView view2 = (ImageView) boundViews[2];
            ImageView view3 = (ImageView) boundViews[3];
            CircularProgressBar bar = (CircularProgressBar) boundViews[4];
            ProgressCircleBindingImpl binding = new ProgressCircleBindingImpl(component, view, view1, bar);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMANTIVIRUSRESULT: {
            if (!"layout/item_antivirus_result_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_antivirus_result is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemAntivirusResultBinding.viewsWithIds;
            // Four slots. The root ConstraintLayout at 0 is passed to the constructor, and its tag
            // is cleared through container.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, ItemAntivirusResultBinding.viewsWithIds);
            TextView view1 = (TextView) boundViews[3];
            TextView view2 = (TextView) boundViews[2];
            ImageView view3 = (ImageView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            // The constructor takes root view, slot 1, slot 3, slot 2, slot 0, component. Passing
            // slot 0 here is what lets the container field reach the root.
            ItemAntivirusResultBinding binding = new ItemAntivirusResultBinding(view, view3, view1, view2, layout, component);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMAPP: {
            if (!"layout/item_app_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
            }
            Object viewsWithIds = StorageItemBinding.sViewsWithIds;
            // Eight slots. The CardView at slot 2 is not passed to StorageItemBinding, and
            // storageUsage has its tag cleared along with iconCard.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null, StorageItemBinding.sViewsWithIds);
            ImageView view1 = (ImageView) boundViews[3];
            CardView view2 = (CardView) boundViews[2];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view3 = (TextView) boundViews[6];
            LinearProgressIndicator indicator = (LinearProgressIndicator) boundViews[4];
            TextView view4 = (TextView) boundViews[5];
            TextView view5 = (TextView) boundViews[7];
            TextView view6 = (TextView) boundViews[1];
            // The constructor receives slots 3, 0, 6, 4, 5, 7 and 1 in that order. Slot 0, the
            // root ConstraintLayout, is the second argument.
            StorageItemBinding binding = new StorageItemBinding(component, view, view1, layout, view3, indicator, view4,
                view5, view6);
            binding.mDirtyFlags = -1L;
            binding.iconCard.setTag(null);
            binding.storageUsage.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMAPPADS: {
            if (!"layout/item_app_ads_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_app_ads is invalid. Received: " + tag);
            }
            // One slot, with neither an include table nor an id map, so the array holds only the
            // root FrameLayout at index 0. It is passed straight to the constructor and later
            // cleared through hostContainer.
            FrameLayout layout = (FrameLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            FrameLayoutBindingImpl binding = new FrameLayoutBindingImpl(component, view, layout);
            binding.dirtyFlags = -1L;
            binding.hostContainer.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMAPPSFILTER: {
            if (!"layout/item_apps_filter_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_apps_filter is invalid. Received: " + tag);
            }
            Object viewsWithIds = IndicatorItemBinding.sViewsWithIds;
            // Three slots with a LinearLayout root. The constructor receives slots 2, 0 and 1 in
            // that order, so the root is cleared through rowLayout.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null, IndicatorItemBinding.sViewsWithIds);
            ImageView view1 = (ImageView) boundViews[2];
            LinearLayout layout = (LinearLayout) boundViews[0];
            TextView view2 = (TextView) boundViews[1];
            IndicatorItemBinding binding = new IndicatorItemBinding(component, view, view1, layout, view2);
            binding.dirtyFlags = -1L;
            binding.rowLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMAPPSFILTERHEADER: {
            if (!"layout/item_apps_filter_header_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_apps_filter_header is invalid. Received: " + tag);
            }
            Object viewsWithIds = TitleItemBinding.sViewsWithIds;
            // Two slots. The constructor receives the root LinearLayout and the TextView, and the
            // root's tag is cleared through layoutRoot.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null, TitleItemBinding.sViewsWithIds);
            LinearLayout layout = (LinearLayout) boundViews[0];
            TextView view1 = (TextView) boundViews[1];
            TitleItemBinding binding = new TitleItemBinding(component, view, layout, view1);
            binding.dirtyFlags = -1L;
            binding.layoutRoot.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMBAR: {
            if (!"layout/item_bar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_bar is invalid. Received: " + tag);
            }
            Object viewsWithIds = DateBarBinding.viewsWithIds;
            // Three slots. Only the two TextViews in slots 1 and 2 go to the constructor. The root
            // in slot 0 is cleared through a cast.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null, DateBarBinding.viewsWithIds);
            TextView view1 = (TextView) boundViews[1];
            TextView view2 = (TextView) boundViews[2];
            DateBarBinding binding = new DateBarBinding(component, view, view1, view2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMDASHBOARD: {
            if (!"layout/item_dashboard_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_dashboard is invalid. Received: " + tag);
            }
            Object viewsWithIds = AppSectionItemBinding.sViewsWithIds;
            // Six slots. The constructor takes root view, slot 1, slot 3, slot 4, slot 2, slot 0,
            // component. Five tags are cleared, covering every passed view. The ImageView in slot
            // 5 is cast only.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, AppSectionItemBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            ImageView view3 = (ImageView) boundViews[5];
            TextView view4 = (TextView) boundViews[4];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view5 = (TextView) boundViews[2];
            AppSectionItemBinding binding = new AppSectionItemBinding(view, view2, view1, view4, view5, layout, component);
            binding.mDirtyFlags = -1L;
            binding.iconView.setTag(null);
            binding.descriptionView.setTag(null);
            binding.detailsView.setTag(null);
            binding.titleView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMDATASETTING: {
            if (!"layout/item_data_setting_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_data_setting is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemSwitchBinding.sViewsWithIds;
            // Four slots. The constructor receives slots 2, 3 and 1 in that order, and the root in
            // slot 0 is cleared through a cast.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, ItemSwitchBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[2];
            SwitchCompat compat = (SwitchCompat) boundViews[3];
            TextView view2 = (TextView) boundViews[1];
            ItemSwitchBinding binding = new ItemSwitchBinding(component, view, view1, compat, view2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMENERGYSWITCH: {
            if (!"layout/item_energy_switch_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_energy_switch is invalid. Received: " + tag);
            }
            Object viewsWithIds = EnergyItemBinding.viewIds;
            // Five slots. iconView, container and subtitleText are cleared; the SwitchCompat at
            // slot 4 keeps whatever tag it has.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, EnergyItemBinding.viewIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view3 = (TextView) boundViews[2];
            SwitchCompat compat = (SwitchCompat) boundViews[4];
            // The constructor receives slots 3, 1, 0, 2 and 4 in that order. Every slot is passed,
            // including the root.
            EnergyItemBinding binding = new EnergyItemBinding(component, view, view1, view2, layout, view3, compat);
            binding.dirtyFlags = -1L;
            binding.iconView.setTag(null);
            binding.container.setTag(null);
            binding.subtitleText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMFILEMANAGERFILE: {
            if (!"layout/item_file_manager_file_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_file_manager_file is invalid. Received: " + tag);
            }
            Object viewsWithIds = FileItemBinding.viewIds;
            // Seven slots, but the constructor receives only the root from slot 0. The other six
            // casts only check types. The root's tag is cleared through the container field with a
            // cast to ConstraintLayout.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null, FileItemBinding.viewIds);
            ImageView view1 = (ImageView) boundViews[5];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            ImageView view2 = (ImageView) boundViews[1];
            TextView view3 = (TextView) boundViews[4];
            TextView view4 = (TextView) boundViews[2];
            TextView view5 = (TextView) boundViews[3];
            ImageView view6 = (ImageView) boundViews[6];
            FileItemBinding binding = new FileItemBinding(component, view, layout);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) binding.container).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMFILEMANAGERSECTION: {
            if (!"layout/item_file_manager_section_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_file_manager_section is invalid. Received: " + tag);
            }
            Object viewsWithIds = CountItemBinding.viewIds;
            // Four slots. The constructor takes root view, slot 1, slot 3, slot 2, slot 0,
            // component. Three tags are cleared, covering every passed view except the TextView in
            // slot 2.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, CountItemBinding.viewIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view3 = (TextView) boundViews[2];
            CountItemBinding binding = new CountItemBinding(view, view2, view1, view3, layout, component);
            binding.dirtyFlags = -1L;
            binding.countView.setTag(null);
            binding.iconView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMINFO: {
            if (!"layout/item_info_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_info is invalid. Received: " + tag);
            }
            Object viewsWithIds = TitleDataBindingImpl.viewIds;
            // Three slots. The constructor receives slots 2 and 1, so the TextView order is
            // reversed from slot order.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null, TitleDataBindingImpl.viewIds);
            TextView view1 = (TextView) boundViews[2];
            TextView view2 = (TextView) boundViews[1];
            TitleDataBindingImpl binding = new TitleDataBindingImpl(component, view, view1, view2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMINTRO: {
            if (!"layout/item_intro_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_intro is invalid. Received: " + tag);
            }
            Object viewsWithIds = ActionItemBindingImpl.sViewsWithIds;
            // Five slots. The constructor takes root view, slot 1, slot 3, slot 2, slot 0,
            // component. The button in slot 4 is cast but not passed. Four tags are cleared below.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, ActionItemBindingImpl.sViewsWithIds);
            AppCompatButton button = (AppCompatButton) boundViews[4];
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view3 = (TextView) boundViews[2];
            ActionItemBindingImpl binding = new ActionItemBindingImpl(view, view2, view1, view3, layout, component);
            binding.mDirtyFlags = -1L;
            binding.iconImage.setTag(null);
            binding.subtitleText.setTag(null);
            binding.titleText.setTag(null);
            binding.itemContainer.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMINTROPROGRESS: {
            if (!"layout/item_intro_progress_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_intro_progress is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemIntroProgressBinding.viewsWithIds;
            // Five slots. The constructor receives slots 4, 1, 2 and 3 in that order, starting
            // with the plain View and then the LoadingCircleFady.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, ItemIntroProgressBinding.viewsWithIds);
            View view1 = (View) boundViews[4];
            LoadingCircleFady fady = (LoadingCircleFady) boundViews[1];
            ImageView view2 = (ImageView) boundViews[2];
            TextView view3 = (TextView) boundViews[3];
            ItemIntroProgressBinding binding = new ItemIntroProgressBinding(component, view, view1, fady, view2, view3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMINTROSMALL: {
            if (!"layout/item_intro_small_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_intro_small is invalid. Received: " + tag);
            }
            // Four slots with no id map. With no map, views are placed only by their binding tags,
            // so each of slots 0 to 3 must come from a tagged view. The constructor takes root
            // view, slot 1, slot 3, slot 2, component.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, null);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            TextView view3 = (TextView) boundViews[2];
            ItemDetailBindingImpl binding = new ItemDetailBindingImpl(view, view2, view1, view3, component);
            binding.dirtyFlags = -1L;
            binding.iconView.setTag(null);
            binding.subtitleText.setTag(null);
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.titleText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMJUNKDIR: {
            if (!"layout/item_junk_dir_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_junk_dir is invalid. Received: " + tag);
            }
            Object viewsWithIds = ShowAllListBinding.viewIds;
            // Four slots, but only the root in slot 0 is passed. The three TextViews are cast as
            // type checks only.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, ShowAllListBinding.viewIds);
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view1 = (TextView) boundViews[1];
            TextView view2 = (TextView) boundViews[3];
            TextView view3 = (TextView) boundViews[2];
            ShowAllListBinding binding = new ShowAllListBinding(component, view, layout);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) binding.container).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMJUNKFILE: {
            if (!"layout/item_junk_file_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_junk_file is invalid. Received: " + tag);
            }
            Object viewsWithIds = CheckableItemBinding.viewIds;
            // Six slots. Only the root ConstraintLayout is passed to the constructor, and its tag
            // is cleared through container.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, CheckableItemBinding.viewIds);
            ImageView view1 = (ImageView) boundViews[4];
            ImageView view2 = (ImageView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view3 = (TextView) boundViews[2];
            TextView view4 = (TextView) boundViews[3];
            ImageView view5 = (ImageView) boundViews[5];
            CheckableItemBinding binding = new CheckableItemBinding(component, view, layout);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) binding.container).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMJUNKRESULT: {
            if (!"layout/item_junk_result_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_junk_result is invalid. Received: " + tag);
            }
            Object viewsWithIds = NameListItemBinding.viewIds;
            // Two slots with a LinearLayout root; the root's tag is cleared through container
            // with a cast to LinearLayout.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null, NameListItemBinding.viewIds);
            LinearLayout layout = (LinearLayout) boundViews[0];
            TextView view1 = (TextView) boundViews[1];
            // Only the root LinearLayout is handed to the constructor. The TextView in slot 1 is
            // cast only.
            NameListItemBinding binding = new NameListItemBinding(component, view, layout);
            binding.dirtyFlags = -1L;
            ((LinearLayout) binding.container).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMLINK: {
            if (!"layout/item_link_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_link is invalid. Received: " + tag);
            }
            Object viewsWithIds = LinkItemBinding.sViewsWithIds;
            // Five slots. The constructor takes root view, slot 1, slot 3, slot 2, component. The
            // ImageView in slot 4 is cast only.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, LinkItemBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            ImageView view3 = (ImageView) boundViews[4];
            TextView view4 = (TextView) boundViews[2];
            LinkItemBinding binding = new LinkItemBinding(view, view2, view1, view4, component);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMPERMISSION: {
            if (!"layout/item_permission_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
            }
            Object viewsWithIds = PermissionCardBinding.viewsWithIds;
            // Five slots. The constructor receives slots 3, 1, 0, 4 and 2 in that order, so the
            // root in slot 0 is cleared through rootLayout.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, PermissionCardBinding.viewsWithIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            AppCompatButton button = (AppCompatButton) boundViews[4];
            TextView view3 = (TextView) boundViews[2];
            PermissionCardBinding binding = new PermissionCardBinding(component, view, view1, view2, layout, button, view3);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMPERMISSIONA: {
            if (!"layout/item_permission_a_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_permission_a is invalid. Received: " + tag);
            }
            Object viewsWithIds = SwitchSettingBinding.sViewsWithIds;
            // Four slots. The constructor receives slots 2, 0, 3 and 1 in that order, so the
            // root's tag is cleared through rootLayout.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, SwitchSettingBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[2];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            SwitchCompat compat = (SwitchCompat) boundViews[3];
            TextView view2 = (TextView) boundViews[1];
            SwitchSettingBinding binding = new SwitchSettingBinding(component, view, view1, layout, compat, view2);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMRECOMMENDATIONA: {
            if (!"layout/item_recommendation_a_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_recommendation_a is invalid. Received: " + tag);
            }
            Object viewsWithIds = IssuesCountBinding.sViewsWithIds;
            // Five slots, with a CardView root in slot 0. That is the only recommendation item
            // here whose root is a card. The constructor receives slots 3, 1, 4 and 2 in that
            // order.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, IssuesCountBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            TextView view3 = (TextView) boundViews[4];
            TextView view4 = (TextView) boundViews[2];
            IssuesCountBinding binding = new IssuesCountBinding(component, view, view1, view2, view3, view4);
            binding.mDirtyFlags = -1L;
            binding.titleView.setTag(null);
            binding.iconView.setTag(null);
            ((CardView) boundViews[0]).setTag(null);
            binding.subtitleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMRECOMMENDATIONB: {
            if (!"layout/item_recommendation_b_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_recommendation_b is invalid. Received: " + tag);
            }
            Object viewsWithIds = IssuesCardBinding.sViewsWithIds;
            // Same slot order as variant a, 3, 1, 4 and 2, but the root in slot 0 is a
            // ConstraintLayout, and the cast below must match that.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, IssuesCardBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            TextView view3 = (TextView) boundViews[4];
            TextView view4 = (TextView) boundViews[2];
            IssuesCardBinding binding = new IssuesCardBinding(component, view, view1, view2, view3, view4);
            binding.dirtyFlags = -1L;
            binding.titleView.setTag(null);
            binding.iconView.setTag(null);
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.descView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMRECOMMENDATIONBASE: {
            if (!"layout/item_recommendation_base_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_recommendation_base is invalid. Received: " + tag);
            }
            Object viewsWithIds = IssueCountBinding.sViewsWithIds;
            // Same slot shape as variant b, served by IssueCountBinding.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, IssueCountBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[3];
            ImageView view2 = (ImageView) boundViews[1];
            TextView view3 = (TextView) boundViews[4];
            TextView view4 = (TextView) boundViews[2];
            // Three named views and the root are cleared. The names countView, iconView and
            // titleView differ from the fields that variant b clears.
            IssueCountBinding binding = new IssueCountBinding(component, view, view1, view2, view3, view4);
            binding.mDirtyFlags = -1L;
            binding.countView.setTag(null);
            binding.iconView.setTag(null);
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.titleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMRECOMMENDATIONC: {
            if (!"layout/item_recommendation_c_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_recommendation_c is invalid. Received: " + tag);
            }
            Object viewsWithIds = SectionItemBinding.viewIds;
            // Six slots. The constructor takes root view, slot 1, slot 3, slot 4, slot 2, slot 0,
            // component. The ImageView in slot 5 is cast only.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, SectionItemBinding.viewIds);
            ImageView view1 = (ImageView) boundViews[5];
            TextView view2 = (TextView) boundViews[3];
            ImageView view3 = (ImageView) boundViews[1];
            TextView view4 = (TextView) boundViews[4];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view5 = (TextView) boundViews[2];
            SectionItemBinding binding = new SectionItemBinding(view, view3, view2, view4, view5, layout, component);
            binding.dirtyFlags = -1L;
            binding.sectionIcon.setTag(null);
            binding.sectionTitle.setTag(null);
            binding.sectionSubtitle.setTag(null);
            binding.sectionContainer.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMSENSOR: {
            if (!"layout/item_sensor_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_sensor is invalid. Received: " + tag);
            }
            // Five slots with no id map, so every slot comes from a binding tag. The constructor
            // takes root view, slot 1, slot 4, slot 3, slot 2, slot 0, component, and all five
            // passed views have their tags cleared.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, null);
            TextView view1 = (TextView) boundViews[4];
            TextView view2 = (TextView) boundViews[3];
            ImageView view3 = (ImageView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view4 = (TextView) boundViews[2];
            SensorItemBinding binding = new SensorItemBinding(view, view3, view1, view2, view4, layout, component);
            binding.dirtyFlags = -1L;
            binding.iconView.setTag(null);
            binding.nameView.setTag(null);
            binding.valueView.setTag(null);
            binding.unitView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_ITEMSENSORRESULT: {
            if (!"layout/item_sensor_result_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_sensor_result is invalid. Received: " + tag);
            }
            // The sensor result and storage usage items use the direct (view, component)
            // constructor form.
            return new SensorStatusBinding(view, component);
          }
          case LAYOUT_ITEMSTORAGEUSAGE: {
            if (!"layout/item_storage_usage_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_storage_usage is invalid. Received: " + tag);
            }
            return new MemoryStorageBinding(view, component);
          }
          case LAYOUT_VIEWANIMATIONCONTAINER: {
            if (!"layout/view_animation_container_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_animation_container is invalid. Received: " + tag);
            }
            Object viewsWithIds = VideoPlayerBinding.viewIdMap;
            // Four slots. The constructor receives slot 3 (CircularProgressBar) and slot 2
            // (PlayerView). The CardView in slot 1 is cast only.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, VideoPlayerBinding.viewIdMap);
            CardView view1 = (CardView) boundViews[1];
            CircularProgressBar bar = (CircularProgressBar) boundViews[3];
            PlayerView view2 = (PlayerView) boundViews[2];
            VideoPlayerBinding binding = new VideoPlayerBinding(component, view, bar, view2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_VIEWAPPDETAILS: {
            if (!"layout/view_app_details_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_app_details is invalid. Received: " + tag);
            }
            Object viewsWithIds = UsageSummaryBinding.viewIds;
            // Eight slots, all passed. The constructor receives slots 0, 1, 2, 4, 6, 3, 5 and 7 in
            // that order.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null, UsageSummaryBinding.viewIds);
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView view1 = (TextView) boundViews[1];
            TextView view2 = (TextView) boundViews[2];
            TextView view3 = (TextView) boundViews[4];
            TextView view4 = (TextView) boundViews[6];
            TextView view5 = (TextView) boundViews[3];
            TextView view6 = (TextView) boundViews[5];
            TextView view7 = (TextView) boundViews[7];
            UsageSummaryBinding binding = new UsageSummaryBinding(component, view, layout, view1, view2, view3, view4,
                view5, view6, view7);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_VIEWDASHBOARDBOTTOMSHEET: {
            if (!"layout/view_dashboard_bottomsheet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_dashboard_bottomsheet is invalid. Received: " + tag);
            }
            Object viewsWithIds = DashboardFragmentBinding.sViewsWithIds;
            // Five slots. The constructor receives slots 1, 0, 4 and 2 in that order. Slot 0 is
            // cleared through bottomSheet.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null, DashboardFragmentBinding.sViewsWithIds);
            TextView view1 = (TextView) boundViews[1];
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            RecyclerView view2 = (RecyclerView) boundViews[4];
            TextView view3 = (TextView) boundViews[3];
            View view4 = (View) boundViews[2];
            DashboardFragmentBinding binding = new DashboardFragmentBinding(component, view, view1, layout, view2, view4);
            binding.dirtyFlags = -1L;
            binding.titleView.setTag(null);
            binding.bottomSheet.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_VIEWDASHBOARDEXTRAACTION: {
            if (!"layout/view_dashboard_extra_action_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_dashboard_extra_action is invalid. Received: " + tag);
            }
            // The dashboard extra action view is built directly from the root view and the
            // component.
            return new LinksFooterBinding(view, component);
          }
          case LAYOUT_VIEWMEMORYITEM: {
            if (!"layout/view_memory_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_memory_item is invalid. Received: " + tag);
            }
            Object viewsWithIds = TitleValueBinding.viewsWithIds;
            // Three slots with a LinearLayout root, so the cast on the root below must be
            // LinearLayout, not ConstraintLayout.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null, TitleValueBinding.viewsWithIds);
            TextView view1 = (TextView) boundViews[1];
            TextView view2 = (TextView) boundViews[2];
            TitleValueBinding binding = new TitleValueBinding(component, view, view1, view2);
            binding.dirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case LAYOUT_VIEWTOOLBAR: {
            if (!"layout/view_toolbar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
            }
            Object viewsWithIds = ToolbarItemBinding.viewsWithIds;
            // Four slots. The constructor receives slots 2, 3 and 1 in that order. The root and
            // the title field are the two tags cleared.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null, ToolbarItemBinding.viewsWithIds);
            ImageButton button = (ImageButton) boundViews[2];
            TextView view1 = (TextView) boundViews[3];
            TextView view2 = (TextView) boundViews[1];
            ToolbarItemBinding binding = new ToolbarItemBinding(component, view, button, view1, view2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.title.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A constant with no case breaks out of the switch and reaches the final return null.
          default:
            break;
        }
      }
    }
    // Reached when the layoutId is not in the table, when the block is 1 but no case matches, or
    // when the block is neither 0 nor 1.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. It returns null when the array is null or
   * empty, and when the layoutId is unknown.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A missing tag on a known layout throws
      // RuntimeException. With a tag present, the method still reaches the return null below, so
      // every path here ends in null or an exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to a layout id through LayoutIdMap.layoutKeys. Both a null tag and a
   * tag missing from the map give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is cast to Integer, so a non-Integer stored under that key would throw
    // ClassCastException. A null result is checked before unboxing, which avoids a
    // NullPointerException on the return.
    Integer tmpVal = (Integer) LayoutIdMap.layoutKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int id) {
    // The id is looked up in BindingNames.bindingNames and the result is cast to String. A stored
    // value of another type would throw ClassCastException here.
    return (String) BindingNames.bindingNames.get(id);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the androidx base adapters DataBinderMapperImpl. The
    // library also consults it for layouts that this class does not map.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
