/*
 * Data for one top-level row in the discover list: a package, banner and icon resource ids, name,
 * description, and the Child rows that ExpandableInAdapter reads directly from the public items
 * list.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook.Discover;

import java.util.ArrayList;
import java.util.List;

public class Group {

    /**
     * Starts as an empty list, so a group built with the five-argument constructor reports zero
     * children rather than null.
     */
    public List<Child> items = new ArrayList<Child>();
    int banner, icon;
    String appname, description, pkg;

    public Group(String pkg, int banner, int icon, String appname, String description) {
        this.banner = banner;
        this.icon = icon;
        this.appname = appname;
        this.description = description;
        this.pkg=pkg;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up as this
     * group's children.
     */
    public Group(String pkg, int banner, int icon, String appname, String description, ArrayList<Child> children) {
        this.banner = banner;
        this.icon = icon;
        this.appname = appname;
        this.description = description;
        this.items = children;
        this.pkg=pkg;

    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
