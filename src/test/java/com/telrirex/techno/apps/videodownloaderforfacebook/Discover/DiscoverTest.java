/*
 * Robolectric tests of the Discover screen: the shape and text of its expandable list, leaving by
 * the home item or by back, and what tapping the first child starts depending on which activities
 * are installed. install() registers a fake activity with one intent filter and turns on activity
 * checking, so a started intent resolves only when a registered filter matches it.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook.Discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.telrirex.techno.apps.videodownloaderforfacebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Field initialisers run in order for each new test instance, so the list and adapter are read
     * from a freshly set-up activity.
     */
    private final Discover discover = Robolectric.setupActivity(Discover.class);
    private final AnimatedExpandableListView list =
            (AnimatedExpandableListView) discover.findViewById(R.id.navigation_header_container);
    private final ExpandableListAdapter adapter = list.getExpandableListAdapter();
    private final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    private Intent tapFirstChild() {
        // The child view is built detached, with no recycled view, and clicked directly, so this
        // relies on getChildView attaching the click listener itself.
        adapter.getChildView(0, 0, false, null, list).performClick();
        return shadowOf(discover).getNextStartedActivity();
    }

    @Test
    public void listsFiveGroupsWithTheFirstFourExpanded() {
        // Expected child counts per group are four, four, four, three and none, and the empty
        // fifth group is also the only one left collapsed.
        int[] children = {4, 4, 4, 3, 0};
        assertEquals(5, adapter.getGroupCount());
        for (int group = 0; group < 5; group++) {
            assertEquals(children[group], adapter.getChildrenCount(group));
            assertEquals(group < 4, list.isGroupExpanded(group));
        }
        View row = adapter.getGroupView(1, true, null, list);
        assertEquals("Mobile Location Tracker", ((TextView) row.findViewById(R.id.title1)).getText().toString());
        View child = adapter.getChildView(0, 3, true, null, list);
        assertEquals("Nova Free WiFi", ((TextView) child.findViewById(R.id.title1)).getText().toString());
        assertTrue(((TextView) child.findViewById(R.id.progressBar)).getText().toString().startsWith("Nova Free WiFi is"));

        discover.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(discover.isFinishing());
    }

    @Test
    public void backLeavesTheScreen() {
        discover.onBackPressed();
        assertTrue(discover.isFinishing());
    }

    /** Installs an activity that takes the filter's intents; from then on nothing else is taken. */
    private void install(String pkg, String action, String category, String scheme) {
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(activity, filter);
        // Once checking is on, starting an activity that no registered filter matches fails, which
        // is how each tap test steers the screen to the launcher, the market link or the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void tapLaunchesAnInstalledApp() {
        install("com.telrirex.techno.apps.app.lock", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        Intent launched = tapFirstChild();
        assertEquals("com.telrirex.techno.apps.app.lock.Main", launched.getComponent().getClassName());
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tapOpensTheMarketForAMissingApp() {
        // Only a market-scheme viewer is registered and nothing launches the app's package, so the
        // tap is expected to fall back to the store link.
        install("market.store", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
        assertEquals(Uri.parse("market://details?id=com.telrirex.techno.apps.app.lock"), tapFirstChild().getData());
    }

    @Test
    public void tapOpensTheWebPageWhenNothingTakesTheMarketLink() {
        install("web.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.telrirex.techno.apps.app.lock"),
                tapFirstChild().getData());
    }
}
