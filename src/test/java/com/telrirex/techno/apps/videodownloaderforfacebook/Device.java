package com.telrirex.techno.apps.videodownloaderforfacebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app on Robolectric, the device here: `mvn test -Dtest=Device`. Launches the
 * manifest's launcher activity on a fresh install, lets each screen's timers run for 5 seconds,
 * starts each activity that the app asks for and prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Walks until a screen starts nothing within its 5 seconds. Two screens that start each
        // other keep it going.
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen reached: " + screen.getSimpleName());
            // Runs main-looper tasks due within 5 seconds of fake time, long enough for Splash's
            // 5000 ms delay that StartTest pins down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Only the first activity a screen starts is followed. Null ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
