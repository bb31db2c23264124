/*
 * Robolectric tests of the Downloads tab. setUp creates three empty .mp4 files in VDFacebookZee
 * with distinct modification times, grants storage write permission, opens the main screen and
 * turns the pager to page 1. It then finds the Grid fragment's GridView. The tests read the names
 * the adapter shows, tap an item, and fire the multi-choice delete and share actions through the
 * grid's own action-mode callback.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), "VDFacebookZee");
    private final List<String> newestFirst = new ArrayList<>();
    private SimpleTabsActivity activity;
    private ViewPager pager;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"1000.mp4", "2000.mp4", "3000.mp4"}) {
            new File(folder, name).createNewFile();
        }
        // The newest file is the one listFiles() gives first, so the unsorted listing walked
        // backwards comes out in the opposite order.
        File[] listed = folder.listFiles();
        for (int i = 0; i < listed.length; i++) {
            // Listing index 0 gets 1,500,000,000,000 ms, index 1 gets 60,000 ms less and index 2
            // gets 120,000 ms less. Whatever order listFiles returns therefore becomes the
            // expected newest-first order.
            listed[i].setLastModified(1_500_000_000_000L - i * 60_000L);
            newestFirst.add(listed[i].getName());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(SimpleTabsActivity.class);
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The Grid is found by type among the attached fragments, so grid stays null and each test
        // fails with a NullPointerException if no Grid is attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Grid) grid = (GridView) fragment.getView().findViewById(R.id.gridView);
        }
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is inflated fresh with no recycled view, so the names come from the
            // adapter's data rather than the screen.
            TextView text = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text);
            names.add(text.getText().toString());
        }
        return names;
    }

    private void checkAndChoose(int menuItem, int... positions) {
        for (int position : positions) grid.setItemChecked(position, true);
        // The action mode and the multi-choice callback are private AbsListView fields, read by
        // reflection so a menu action can be fired without an action bar. This helper depends on
        // those framework field names.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        AbsListView.MultiChoiceModeListener listener = ReflectionHelpers.getField(grid, "mMultiChoiceModeCallback");
        listener.onActionItemClicked(mode, mode.getMenu().findItem(menuItem));
    }

    @Test
    public void listsNewestFirstAndShowsLaterDownloadsWhenTabIsShownAgain() throws Exception {
        assertEquals(newestFirst, shown());

        File later = new File(folder, "4000.mp4");
        later.createNewFile();
        later.setLastModified(1_600_000_000_000L);
        // Leaving for page 0 and coming back should make the tab pick up the new file, which the
        // test expects at the top because it has the latest time.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        newestFirst.add(0, "4000.mp4");
        assertEquals(newestFirst, shown());
    }

    @Test
    public void tapOpensTheVideo() {
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(folder, newestFirst.get(1))), view.getData());
        assertEquals("video/mp4", view.getType());
    }

    @Test
    public void deleteRemovesTheCheckedFiles() {
        checkAndChoose(R.id.menu_delete, 0, 2);
        assertFalse(new File(folder, newestFirst.get(0)).exists());
        assertFalse(new File(folder, newestFirst.get(2)).exists());
        assertEquals(1, folder.listFiles().length);
        assertEquals(newestFirst.subList(1, 2), shown());
    }

    @Test
    public void shareOffersEachCheckedFile() {
        checkAndChoose(R.id.menu_shre, 0, 2);
        // Each checked file gets its own chooser, started for position 2 before position 0, and
        // the files remain on disk afterwards.
        for (int position : new int[]{2, 0}) { // most recent first
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.parse("file://" + new File(folder, newestFirst.get(position))),
                    send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        assertTrue(new File(folder, newestFirst.get(0)).exists());
    }
}
