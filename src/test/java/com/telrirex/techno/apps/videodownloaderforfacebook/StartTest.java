/*
 * Robolectric test of the first-run flow: Splash, the tutorial that shows the how-to-use dialog,
 * and the saved flag that sends a second Splash straight to the main screen. splashLeadsTo pins
 * Splash's delay to between 4.9 and 5 seconds of main-looper time.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.telrirex.techno.apps.videodownloaderforfacebook.TutorialActivities.NotificationStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent splashLeadsTo() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // Nothing may have started at 4,900 ms, while by 5,000 ms the next screen must have
        // started and Splash must be finishing, so any change to the delay breaks this helper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallShowsTutorialWhoseStartOpensMainScreenFromThenOn() {
        Intent tutorial = splashLeadsTo();
        assertEquals(NotificationStarter.class.getName(), tutorial.getComponent().getClassName());

        NotificationStarter starter = Robolectric.buildActivity(NotificationStarter.class, tutorial).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment use = (DialogFragment) starter.getSupportFragmentManager().findFragmentByTag("use");
        String steps = ((TextView) use.getView().findViewById(R.id.title)).getText().toString();
        for (int step = 1; step <= 5; step++) {
            assertTrue(steps.contains(step + ". "));
        }

        starter.findViewById(R.id.start).performClick();
        assertEquals(SimpleTabsActivity.class.getName(),
                shadowOf(starter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(starter.isFinishing());
        // The flag is the string "true" under "check" in fbvideocheck. The final splashLeadsTo
        // call in this same test relies on it, because Robolectric keeps preferences for the whole
        // test.
        assertEquals("true", RuntimeEnvironment.getApplication()
                .getSharedPreferences("fbvideocheck", Context.MODE_PRIVATE).getString("check", ""));

        assertEquals(SimpleTabsActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }
}
