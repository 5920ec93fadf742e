/*
 * Drives the real MainActivity from a launcher intent over files written under the Download folder
 * of external storage. A DeviceFiles provider, registered for the media authority, serves those
 * files as rows. openDownloads goes dashboard → permission intro → file manager → Downloads and
 * waits for three rows; each test then works through clicks on the activity's views, sheets and
 * dialogs. waitFor advances the main looper in 100 ms steps and sleeps real time between checks so
 * background threads can progress. Lists are measured and laid out at 1080x6000 before they are
 * read, so their rows exist as children.
 */
package com.utils.antivirustoolkit.data.file_manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileManagerBinding;

import com.utils.antivirustoolkit.DeviceFiles;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start (dashboard → file manager → Downloads) with real files on the device's shared
 * storage and their MediaStore rows: the list with sort, folder filter and search; open, share,
 * copy path and move into another folder through the folder picker; delete after the confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerDetailsTest {

    /** MediaStore's file table as the device keeps it: a delete by path drops the row. */
    private Context context;
    /**
     * Download under the shadow external storage directory, set before any file is written.
     */
    private File download;
    /**
     * Set by openDownloads; the helpers that read views need it to have run.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        download = new File(Environment.getExternalStorageDirectory(), "Download");
        DeviceFiles media = new DeviceFiles();
        // Sizes 300 000, 70 000 and 2 000 give the size order the sort test checks; the third file
        // sits in the subfolder Old, which the folder filter offers.
        media.rows.add(file("report.pdf", "application/pdf", 300_000, 3000L));
        media.rows.add(file("a_setup.zip", "application/zip", 70_000, 1000L));
        media.rows.add(file("Old/notes.txt", "text/plain", 2_000, 2000L));
        // Saved, the move target, is empty and has no row, so the list never shows it.
        new File(download, "Saved").mkdirs();
        // Registered before the activity starts, so every query on the media authority returns
        // these rows.
        ShadowContentResolver.registerProviderInternal("media", media);
        // Settings of an earlier run, so the launch reaches the dashboard.
        EarlierRun.settings(context).commit();
    }

    /** A file of the given size under Download, and its MediaStore row. */
    private Object[] file(String name, String mime, int size, long modified) throws Exception {
        // name may include a subfolder: "Old/notes.txt" creates Download/Old first.
        File file = new File(download, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        // The columns are in DeviceFiles' order. The display name is file.getName(), so it is
        // "notes.txt" without "Old/"; the size is boxed as a long.
        return new Object[]{mime, file.getName(), (long) size, file.getAbsolutePath(), modified};
    }

    /** Dashboard → file manager → progress → Downloads tile; returns the list of files. */
    private RecyclerView openDownloads() throws Exception {
        Intent intent = new Intent(context, MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dashboardFragment);
        // Grants both permissions and passes the permission intro, so the sections leave DEMO
        // mode.
        Permissions.leaveDemo(activity);
        RecyclerView dashboard = activity.findViewById(R.id.dashboardRecycler);
        // layOut makes the rows exist as children so clickText can find the card.
        waitFor(() -> dashboard.getAdapter() != null && layOut(dashboard).getChildCount() > 0);
        clickText(dashboard, context.getString(R.string.file_manager));
        waitFor(() -> {
            RecyclerView sections = activity.findViewById(R.id.sectionRecyclerView);
            // Downloads is clicked only once exactly five section tiles are shown.
            return sections != null && sections.getAdapter() != null && layOut(sections).getChildCount() == 5;
        });
        clickText(activity.findViewById(R.id.sectionRecyclerView), context.getString(R.string.file_manager_downloads));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.fileManagerDetailsFragment);
        RecyclerView files = activity.findViewById(R.id.filesRecycler);
        // One row per MediaStore row from setUp.
        waitFor(() -> names(files).size() == 3);
        return files;
    }

    @Test
    public void downloadsListSortsFiltersAndSearches() throws Exception {
        RecyclerView files = openDownloads();
        assertEquals(List.of("report.pdf", "a_setup.zip", "notes.txt"), names(files));

        // Sort sheet: size, smallest first; then A-Z.
        activity.findViewById(R.id.sortAction).performClick();
        // Smallest first: 2 000, then 70 000, then 300 000 bytes.
        clickText(sheet(), context.getString(R.string.files_sort_size_min_max));
        assertEquals(List.of("notes.txt", "a_setup.zip", "report.pdf"), names(files));
        activity.findViewById(R.id.sortAction).performClick();
        clickText(sheet(), context.getString(R.string.files_sort_az));
        // Alphabetical by display name.
        assertEquals(List.of("a_setup.zip", "notes.txt", "report.pdf"), names(files));

        // Folder filter: only the files of "Old".
        activity.findViewById(R.id.filterAction).performClick();
        // The same sheet view is kept so that its positive button can be pressed after ticking
        // Old.
        View filter = sheet();
        clickText(filter, "Old");
        filter.findViewById(R.id.positiveButton).performClick();
        idle();
        assertEquals(List.of("notes.txt"), names(files));
        // The filter badge shows one chosen folder.
        assertEquals("1", ((TextView) activity.findViewById(R.id.filterValue)).getText().toString());

        // Clearing the filter brings all back, still sorted; search narrows by name.
        activity.findViewById(R.id.filterAction).performClick();
        // Clicking Old again unticks it; the A-Z order chosen earlier stays in force.
        filter = sheet();
        clickText(filter, "Old");
        filter.findViewById(R.id.positiveButton).performClick();
        idle();
        assertEquals(List.of("a_setup.zip", "notes.txt", "report.pdf"), names(files));
        SearchView search = activity.findViewById(R.id.searchView);
        search.setIconified(false);
        // Matching ignores case: "REP" finds report.pdf.
        search.setQuery("REP", false);
        idle();
        assertEquals(List.of("report.pdf"), names(files));
    }

    @Test
    public void selectedFileOpensSharesCopiesPathAndMovesThroughThePicker() throws Exception {
        RecyclerView files = openDownloads();
        // A tap with nothing selected opens the file.
        row(files, "report.pdf").performClick();
        // The started intent is a chooser; the VIEW intent is in its EXTRA_INTENT.
        Intent chooser = waitForStarted();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is passed by a content URI from the app's provider, not as a file path.
        assertEquals("content://com.utils.antivirustoolkit.provider/external_files/Download/report.pdf",
                view.getData().toString());

        // Long press selects; share and copy path act on the selection.
        row(files, "report.pdf").performLongClick();
        // With one row already selected, the unchecked mark of another row adds it, giving two.
        row(files, "a_setup.zip").findViewById(R.id.uncheckedMark).performClick();
        idle();
        assertEquals(context.getString(R.string.file_manager_selected_count, 2),
                selectedCountText());
        activity.findViewById(R.id.shareBtn).performClick();
        Intent share = waitForStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        row(files, "a_setup.zip").performClick();   // with a selection, a tap toggles
        idle();
        // Clicking clearButton puts the selected file's absolute path on the clipboard, as the
        // next assertion checks.
        details().binding.clearButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(new File(download, "report.pdf").getAbsolutePath(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Move: the picker opens in Download; enter "Saved" and confirm.
        activity.findViewById(R.id.moveBtn).performClick();
        // The move button's handler shows the picker through the looper, so idle() comes before
        // the dialog lookup.
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView folder = picker.findViewById(R.id.filepicker_list);
        // Four children, matching the four entries now in Download on disk: two files, Old and
        // Saved.
        waitFor(() -> folder.getAdapter() != null && layOut(folder).getChildCount() == 4);
        clickText(folder, "Saved");
        // Saved is empty, so entering it leaves no rows.
        waitFor(() -> layOut(folder).getChildCount() == 0);
        // Back goes up one level, to Download again.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> layOut(folder).getChildCount() == 4);
        clickText(folder, "Saved");
        waitFor(() -> layOut(folder).getChildCount() == 0);
        // Confirms the move into the folder the picker shows, Saved; only report.pdf is still
        // selected.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> new File(download, "Saved/report.pdf").exists());
        assertFalse(new File(download, "report.pdf").exists());
        // Only the selected file moves; a_setup.zip stays where it was.
        assertTrue(new File(download, "a_setup.zip").exists());
        waitFor(() -> context.getString(R.string.copying_success).equals(ShadowToast.getTextOfLatestToast()));
        // The list is scanned again: the moved file has left Download's list.
        waitFor(() -> names(files).equals(List.of("a_setup.zip", "notes.txt")));
    }

    @Test
    public void deleteRemovesTheSelectedFileAfterTheConfirm() throws Exception {
        RecyclerView files = openDownloads();
        row(files, "a_setup.zip").performLongClick();
        idle();
        activity.findViewById(R.id.deleteBtn).performClick();
        View confirm = sheet();
        // Cancelling the confirm sheet must leave the file on disk.
        confirm.findViewById(R.id.negativeButton).performClick();
        idle();
        assertTrue(new File(download, "a_setup.zip").exists());
        activity.findViewById(R.id.deleteBtn).performClick();
        // The second delete is confirmed this time.
        sheet().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !new File(download, "a_setup.zip").exists());
        waitFor(() -> names(files).size() == 2);
        // The two remaining rows keep their earlier relative order.
        assertEquals(List.of("report.pdf", "notes.txt"), names(files));
        assertTrue(new File(download, "report.pdf").exists());
    }

    // --- helpers ---

    private String selectedCountText() {
        // The selected-count text is read from the generated binding's mboundView8, which is why
        // the binding is cast to FileManagerBinding.
        return ((FileManagerBinding) details().binding).mboundView8.getText().toString();
    }

    private FileManagerDetailsFragment details() {
        // The fragment on screen is the primary navigation fragment of the nav host's child
        // manager.
        return (FileManagerDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View sheet() {
        idle();
        // Sheets are dialog fragments in the details fragment's child manager, and the one last
        // added is the one just opened; idle() first lets its show transaction commit.
        List<Fragment> shown = details().getChildFragmentManager().getFragments();
        DialogFragment dialog = (DialogFragment) shown.get(shown.size() - 1);
        return layOut(dialog.requireView());
    }

    private Intent waitForStarted() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity hands out each started intent once, so repeated calls move on to
        // later ones; the array carries the value out of the lambda.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private View row(RecyclerView list, String name) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.name)).getText())) return child;
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    private static List<String> names(RecyclerView list) {
        // The 6000 px height gives each row of these short lists room to become a child.
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 150 rounds, that is 15 s of looper time and about 3 s of real sleep, before it
        // fails.
        for (int i = 0; i < 150; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static <T extends View> T layOut(T view) {
        // An exact measure and layout makes RecyclerView create its rows even though no window has
        // laid it out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    /** Clicks the nearest clickable view around the text. */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Depth-first, and the first match wins; contains() also matches a label that only
        // includes the text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
