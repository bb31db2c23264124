/*
 * Builds the main screen as a two-page ViewPager, with Facebook at position 0 and Grid at position
 * 1, each titled from a string resource. It routes three options-menu entries: two show dialog
 * fragments under the tags "use" and "disk", and the third starts the Discover activity. Callers
 * such as SimpleTabsActivityTest find those dialogs by these tags.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.telrirex.techno.apps.videodownloaderforfacebook.Discover.Discover;

/**
 * The main screen: the Facebook tab, then the Downloads tab (Grid), with the how-to-use, disk
 * usage and more apps entries in the options menu.
 */
public class SimpleTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // a position, so each page is built once and then reused. With getCount at 2, any position
        // other than 0 yields a Grid.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Facebook() : new Grid();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_facebook : R.string.tab_downloads);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the event consumed, and anything else, such as
        // the home button, goes to the superclass.
        switch (item.getItemId()) {
            case R.id.how_to_use:
                new Use().show(getSupportFragmentManager(), "use");
                return true;
            case R.id.disk_usage:
                new MyDialogFragment().show(getSupportFragmentManager(), "disk");
                return true;
            case R.id.more_apps:
                startActivity(new Intent(this, Discover.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
