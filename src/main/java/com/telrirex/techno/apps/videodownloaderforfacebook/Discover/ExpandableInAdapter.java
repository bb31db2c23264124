/*
 * Adapter that turns a list of Group objects, each with its Child list, into rows for an
 * AnimatedExpandableListView. Group rows use intro_layout with a banner, icon, name and
 * description. Child rows use activity_simple_tabs with an icon, name and description. Each row
 * caches its views in a holder stored as the view tag, and a tap on either kind of row passes the
 * item's package to startOtherApp, which launches that app or else opens its store listing.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook.Discover;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrirex.techno.apps.videodownloaderforfacebook.R;

import java.util.List;

public class ExpandableInAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private LayoutInflater inflater;
    private List<Group> items;
    Context mContext;

    private int state;

    /**
     * mContext must be an Activity, because both row methods cast it to Activity for Glide. If
     * getSystemService throws, the inflater comes from LayoutInflater.from instead.
     */
    public ExpandableInAdapter(Context context, List<Group> list1) {

        try
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        catch(Exception e)
        {
            inflater=LayoutInflater.from(context);
        }

        mContext = context;
        this.items = list1;
    }

    public ExpandableInAdapter(FragmentActivity context, List<Group> list1, int state) {

        try
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        catch(Exception e)
        {
            inflater=LayoutInflater.from(context);
        }
        mContext = context;
        this.state = state;
        this.items = list1;
    }

    // method to set datasource
    public void setData(List<Group> list1) {
        // Swaps the list reference without notifying the list view, so the caller has to trigger a
        // refresh.
        this.items = list1;
    }

    /**
     * Kept as the row's tag so a recycled child row skips the findViewById lookups.
     */
    static class ChildHolder {
        private ImageView appicon, banner;
        private TextView appname, appdesc;
    }

    static class GroupHolder {
        private ImageView appicon, banner;
        private TextView appname, appdesc;
    }


    // This Function used to inflate child rows view
    @Override
    public View getRealChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parentgroup) {
        // Declared final so the click listener below can capture the item for this position.
        final Child item = getChild(groupPosition, childPosition);

        ChildHolder row = null;

        // A null convertView means a new row: inflate it and attach a holder. A recycled view is
        // assumed to come from this method, so its tag is a ChildHolder.
        if (convertView == null) {

            row = new ChildHolder();
            convertView = inflater.inflate(R.layout.activity_simple_tabs, parentgroup, false);
            row.appname = (TextView) convertView.findViewById(R.id.title1);
            row.appdesc = (TextView) convertView.findViewById(R.id.progressBar);
            row.appicon = (ImageView) convertView.findViewById(R.id.viewpager);
            convertView.setTag(row);
        } else {
            row = (ChildHolder) convertView.getTag();
        }
        row.appname.setText(item.getAppname());
        row.appdesc.setText(item.getDescription());
        // The cast below needs the resource to be a bitmap drawable; any other drawable type
        // throws ClassCastException.
        Drawable appIcon = mContext.getResources().getDrawable(item.getIcon());
        Glide.with((Activity) mContext)
                .load("")
                .placeholder((BitmapDrawable) appIcon)
                .into(row.appicon);

        // The listener is set again on every bind, so a recycled row opens the package of the item
        // it now shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startOtherApp(mContext, item.getPkg());
            }
        });
        return convertView;
    }

    // This Function used to get child rows.
    @Override
    public Child getChild(int groupPosition, int childPosition) {
        // Indexes the group first, then that group's child list; either index out of range throws
        // IndexOutOfBoundsException.
        return items.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group: the third child has id 2.
        return childPosition;
    }

    // This Function used to get child count.
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Group index 4 in Discover uses the empty default list, so it returns 0.
        return items.get(groupPosition).items.size();
    }

    // This Function used to get Group rows.
    @Override
    public Group getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    // This Function used to get group count.
    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // This Function used to inflate groups rows view.
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parentgroup) {

        final Group item = getGroup(groupPosition);
        GroupHolder row = null;

        if (convertView == null) {

            row = new GroupHolder();
            // Group rows get their own layout and holder type; a banner view is looked up here but
            // not in child rows.
            convertView = inflater.inflate(R.layout.intro_layout, parentgroup, false);
            row.appname = (TextView) convertView.findViewById(R.id.title1);
            row.appdesc = (TextView) convertView.findViewById(R.id.progressBar);
            row.appicon = (ImageView) convertView.findViewById(R.id.viewpager);
            row.banner = (ImageView) convertView.findViewById(R.id.textView3);

            convertView.setTag(row);
        } else {
            row = (GroupHolder) convertView.getTag();
        }
        row.appname.setText(item.getAppname());
        row.appdesc.setText(item.getDescription());
        Drawable appIcon = mContext.getResources().getDrawable(item.getIcon());
        // Same bitmap requirement as the icon: both resources are cast to BitmapDrawable for Glide
        // placeholders.
        Drawable banner = mContext.getResources().getDrawable(item.getBanner());

        Glide.with((Activity) mContext)
                .load("")
                .placeholder((BitmapDrawable) banner)
                .into(row.banner);

        Glide.with((Activity) mContext)
                .load("")
                .placeholder((BitmapDrawable) appIcon)
                .into(row.appicon);


        // Set on every bind for the same reason as the child rows, so a recycled group row targets
        // its current group's package.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startOtherApp(mContext, item.getPkg());
            }

        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    String marketLink = "market://details?id=";
    String browserLink = "https://play.google.com/store/apps/details?id=";

    public void startOtherApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. FLAG_ACTIVITY_NEW_TASK lets the launch work when the given context is
        // not an Activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // We found the activity now start the activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Not installed: open the store page, falling back to the browser
            try {
                // These store intents use mContext rather than the context argument. If nothing
                // handles the market URI, ActivityNotFoundException sends control to the https
                // link; a failure there is not caught.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink + packageName)));

            } catch (ActivityNotFoundException e) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(browserLink + packageName)));
            }
        }
    }
}
