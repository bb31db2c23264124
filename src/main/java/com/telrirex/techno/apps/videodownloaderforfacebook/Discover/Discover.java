/*
 * Activity that shows a fixed catalogue of apps as an animated expandable list, with a native
 * express ad and an interstitial ad. setGroupParents fills parentItems with Group objects, each
 * holding a list of Child objects, and ExpandableInAdapter turns that same list into rows whose
 * taps launch or look up the named package. The interstitial is loaded at startup and shown when
 * back is pressed. Closing it requests a new one and finishes the activity, so the ad stands
 * between the user and leaving the screen.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook.Discover;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.telrirex.techno.apps.videodownloaderforfacebook.R;

import java.util.ArrayList;

public class Discover extends AppCompatActivity {

    private Toolbar mToolbar;

    NativeExpressAdView adView;
    LinearLayout mAdLayout;
    InterstitialAd mInterstitialAd;
    private AnimatedExpandableListView listView;

    /**
     * Filled once by setGroupParents during onCreate; the adapter keeps a reference to this same
     * list, so group indices here are the indices the list view uses.
     */
    private ArrayList<Group> parentItems = new ArrayList<Group>();
    /**
     * Holds one list of plain strings per setChildData call; ExpandableInAdapter reads
     * parentItems, not this list.
     */
    private ArrayList<Object> childItems = new ArrayList<Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout must contain adlayout, adView and navigation_header_container, since
        // onCreate looks them up and uses them without null checks.
        setContentView(R.layout.design_navigation_item_subheader);
        // getSupportActionBar returns null when the theme has no action bar; the catch stops the
        // resulting NullPointerException from ending onCreate, at the cost of no Up button.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {

        }

        mAdLayout = (LinearLayout) findViewById(R.id.adlayout);
        adView = (NativeExpressAdView) findViewById(R.id.adView);

        // Loading starts right away so an ad may be ready by the time onBackPressed checks
        // isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new request is made first, then finish completes the back navigation that
                // onBackPressed held back while the ad was showing.
                requestNewInterstitial();
                finish();
            }
        });

        // mAdLayout is switched to visible only in onAdLoaded, so if the native ad fails to load
        // its container keeps whatever visibility the layout gave it.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("901C3359F20CF2D5382E938D31BBA4B2").build();


        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdLayout.setVisibility(View.VISIBLE);
            }

        });


        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.design_navigation_view);

        listView = (AnimatedExpandableListView) findViewById(R.id.navigation_header_container);
        listView.setClickable(true);
        // Must run before the adapter is built, because the adapter reads parentItems directly and
        // getGroupCount would otherwise be zero.
        setGroupParents();
        ExpandableInAdapter adapter = new ExpandableInAdapter(this, parentItems);
        listView.setAdapter(adapter);
        // Groups 0 to 3 are the four built with child lists; group 4 has no children, so expanding
        // it would show nothing.
        listView.expandGroup(0);
        listView.expandGroup(1);
        listView.expandGroup(2);
        listView.expandGroup(3);


        // Returning true marks each group click as handled, so ExpandableListView skips its
        // default expand and collapse and the groups opened above stay open.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


    }

    /**
     * Called at startup and again after each close, so a fresh ad is pending for the next back
     * press.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    // method to set up parent datasource
    public void setGroupParents() {

        // One list per group; each Child holds the package that a tap later launches or opens in
        // the store, plus its icon resource, name and description.
        ArrayList<Child> ch1_list = new ArrayList<Child>();
        ArrayList<Child> ch2_list = new ArrayList<Child>();
        ArrayList<Child> ch3_list = new ArrayList<Child>();
        ArrayList<Child> ch4_list = new ArrayList<Child>();

        ch1_list.add(new Child("com.telrirex.techno.apps.app.lock", R.drawable.mag, "Nova AppLock", "Nova App locker lock your Apps,hide your pictures,videos and anything you want to hide."));
        ch1_list.add(new Child("com.telrirex.techno.apps.share.all.filetransfer.sharing", R.drawable.splash, "SHAREALL: FileTransfer,Sharing", "If you want to transfer data from one Device to other without internet use Shareall."));
        ch1_list.add(new Child("com.telrirex.techno.apps.mobile.tracker.security", R.drawable.six_percent, "Mobile Tracker &amp; security", "If you want to get your mobile location when it lost use Mobile tracker &amp; security App."));
        ch1_list.add(new Child("com.telrirex.techno.apps.zee.free.wifi", R.drawable.rateus, "Nova Free WiFi", "Nova Free WiFi is a smart phone application that allows users to discovers Free WiFi."));


        ch2_list.add(new Child("com.telrirex.techno.apps.smart.manager.memory.ram.cleaner", R.drawable.three_percent, "Smart Manager-Battery Saver", "Smart manager app is the best speed booster, battery saver, and memory cleaner."));
        ch2_list.add(new Child("com.telrirex.techno.apps.zee.music.player", R.drawable.slidefour, "Nova Music Player", "Nova Music player is the best Mp3 music player for android as free music players."));
        ch2_list.add(new Child("com.telrirex.techno.apps.weather.forecast.update", R.drawable.two_percent, "Weather forecast update-weekly", "Weather Forecast App is perfect for the use while you are traveling or you are at your city."));
        ch2_list.add(new Child("com.telrirex.techno.apps.photo.editor", R.drawable.slidethree, "Cut Paste Photo Editor", "Cut paste Photo Editor is power full photo editor App with many amazing effects."));


        ch3_list.add(new Child("com.telrirex.techno.apps.gps.location.alarm", R.drawable.refresh, "GPS Location Alarm", "GPS Location Alarm very useful app while travelling, just add location and enable alarm."));
        ch3_list.add(new Child("com.telrirex.techno.apps.blood.pressure.detector", R.drawable.moreapps, "Blood Pressure Checker Prank", "If you want to check the blood pressure than use Blood Pressure Checker Prank."));
        ch3_list.add(new Child("zee.techno.apps.face.changer", R.drawable.pop_permission, "Face Changer", "Face Changer is the new Photo editing tool use to change the face color or completely."));
        ch3_list.add(new Child("com.telrirex.techno.apps.video.collage", R.drawable.tutorial_icon, "Video Collage", "Now you can combine several videos into one single video by using Video Collage App."));


        ch4_list.add(new Child("com.telrirex.techno.apps.wifipasswordhacker", R.drawable.use, "WIFI Password Hacker Prank", "If you want to be hacker in front of friends then install WiFi Password hacker prank."));
        ch4_list.add(new Child("com.telrirex.techno.apps.easy.uninstaller", R.drawable.play, "Easy App Uninstaller", "Easy App Uninstaller allow you to uninstall unwanted apps in just few simple steps."));
        ch4_list.add(new Child("com.telrirex.techno.apps.flashlight.alert.call.sms", R.drawable.privacy_policy, "Flashlight Alert on Call&amp; SMS", "Flash Alert on Call&amp; SMS is a best App.It will blink Flashlight on receiving call or Sms."));


        // Argument order is package, banner resource, icon resource, name, description, children;
        // the add order fixes each group's index, so this first group is index 0 and its children
        // are ch1_list.
        parentItems.add(new Group("com.telrirex.techno.apps.offline.gps.route.finder", R.drawable.folder, R.drawable.slideone, "Offline GPS route &amp; Navigation", "Offline GPS route is a fast App to find the Optimized route to your Destinations.", ch1_list));
        parentItems.add(new Group("com.telrirex.techno.apps.mobile.location.tracker", R.drawable.download_complete, R.drawable.shareapp, "Mobile Location Tracker", "Mobile Location Tracker is very simple app that helps you to track your location.", ch2_list));
        parentItems.add(new Group("com.telrirex.techno.apps.gps.route.finder.map", R.drawable.design_snackbar_background, R.drawable.design_fab_background, "GPS Route Finder Maps", "GPS Route Finder is the best GPS navigation in all GPS location trackers 2016.", ch3_list));
        parentItems.add(new Group("com.telrirex.techno.apps.screen.recorder.audio.video.no.root", R.drawable.ic_done_white_24px, R.drawable.slidetwo, "Screen Recorder Audio Video", "If you want to record your Mobile screen than install this best Screen Recorder.", ch4_list));
        // The five-argument constructor keeps Group's initial empty list, so getRealChildrenCount
        // returns 0 for index 4 and the group shows no child rows.
        parentItems.add(new Group("com.telrirex.techno.apps.caller.name.announcer", R.drawable.cc, R.drawable.notification_icon, "Caller Name Announcer", "Caller Name Announcer speaks out the Incoming Caller name and Message sender name."));

    }

    // method to set up child datasource
    public void setChildData() {

        // for parent Fruits
        ArrayList<String> child = new ArrayList<String>();
        // Builds four lists of four strings each and appends them to childItems, one list per
        // call.
        child.add("Apple");
        child.add("Mango");
        child.add("Banana");
        child.add("Orange");
        childItems.add(child);

        // for parent Flowers
        child = new ArrayList<String>();
        child.add("Rose");
        child.add("Lotus");
        child.add("Jasmine");
        child.add("Lily");
        childItems.add(child);

        // for parent Animals
        child = new ArrayList<String>();
        child.add("Lion");
        child.add("Tiger");
        child.add("Horse");
        child.add("Elephant");
        childItems.add(child);


        // for parent Birds
        child = new ArrayList<String>();
        child.add("Parrot");
        child.add("Sparrow");
        child.add("Peacock");
        child.add("Pigeon");
        childItems.add(child);
    }

    @Override
    public void onBackPressed() {
        // When an ad is ready, back shows it instead of leaving; the close listener set in
        // onCreate then calls finish. With no ad loaded, back behaves normally.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button only finishes; the superclass still receives the item and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
