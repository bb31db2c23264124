/*
 * Robolectric tests of the main screen's options menu: the how-to-use text, the disk-usage figures
 * computed from a faked file system, and the start of Discover.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrirex.techno.apps.videodownloaderforfacebook.Discover.Discover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SimpleTabsActivityTest {

    private final SimpleTabsActivity activity = Robolectric.setupActivity(SimpleTabsActivity.class);

    private View dialogView(int menuItem, String tag) {
        shadowOf(activity).clickMenuItem(menuItem);
        // Showing a DialogFragment is a posted fragment transaction, so the looper is idled before
        // the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void menuShowsHowToUse() {
        String steps = ((TextView) dialogView(R.id.how_to_use, "use").findViewById(R.id.title)).getText().toString();
        assertEquals(true, steps.startsWith("1. Browse Facebook") && steps.contains("5. Check videos Gallery"));
    }

    @Test
    public void menuShowsDiskUsageInGigabytes() {
        // With 4096-byte blocks, one GiB is 262,144 blocks. Registering 10 and 3 of those as the
        // total and available counts makes the dialog expect 10 and 3 whole gigabytes.
        long gib = 1024L * 1024 * 1024 / 4096;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (10 * gib), 0, (int) (3 * gib));
        View view = dialogView(R.id.disk_usage, "disk");
        assertEquals("Free Diskspace 3 Gbs", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Total Diskspace 10 Gbs", ((TextView) view.findViewById(R.id.title1)).getText().toString());
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressBar);
        // The bar's max is the total and its progress is the free amount, both in the same
        // whole-gigabyte units as the text.
        assertEquals(10, bar.getMax());
        assertEquals(3, bar.getProgress());
    }

    @Test
    public void menuOpensDiscover() {
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        assertEquals(Discover.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
