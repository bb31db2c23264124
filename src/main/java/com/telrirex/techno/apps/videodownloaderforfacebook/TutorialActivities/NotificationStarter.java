package com.telrirex.techno.apps.videodownloaderforfacebook.TutorialActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telrirex.techno.apps.videodownloaderforfacebook.R;
import com.telrirex.techno.apps.videodownloaderforfacebook.SimpleTabsActivity;
import com.telrirex.techno.apps.videodownloaderforfacebook.Use;

/**
 * First-run tutorial: shows how to use the app, and on Start remembers that it was seen, so that
 * Splash goes straight to the main screen next time.
 */
public class NotificationStarter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial);
        // Only on first creation: after a rotation the fragment manager restores the dialog, and
        // showing it again would stack a second one.
        if (savedInstanceState == null) {
            new Use().show(getSupportFragmentManager(), "use");
        }

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // File name, key and the "true" value must match what Splash reads. StartTest
                // checks the whole round trip.
                SharedPreferences sharedPref = getSharedPreferences("fbvideocheck", MODE_PRIVATE);
                sharedPref.edit().putString("check", "true").apply();
                startActivity(new Intent(NotificationStarter.this, SimpleTabsActivity.class));
                // Finished so that Back from the main screen does not return to the tutorial.
                finish();
            }
        });
    }
}
