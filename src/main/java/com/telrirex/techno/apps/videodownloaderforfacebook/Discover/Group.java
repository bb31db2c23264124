package com.telrirex.techno.apps.videodownloaderforfacebook.Discover;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level row in the Discover list, with a banner and an icon plus the children shown beneath
 * it.
 */
public class Group {

    /**
     * The default is an empty list, so groups built without children report a count of 0 instead
     * of throwing NullPointerException.
     */
    public List<Child> items = new ArrayList<Child>();
    int banner, icon;
    String appname, decr, pkg;

    public Group(String pkag, int banner, int icon, String appname, String decr) {
        this.banner = banner;
        this.icon = icon;
        this.appname = appname;
        this.decr = decr;
        this.pkg=pkag;
    }

    /**
     * The children list is kept as given, not copied. Later changes to it show up in the adapter.
     */
    public Group(String pkag, int banner, int icon, String appname, String decr, ArrayList<Child> childs) {
        this.banner = banner;
        this.icon = icon;
        this.appname = appname;
        this.decr = decr;
        this.items = childs;
        this.pkg=pkag;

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

    public String getDecr() {
        return decr;
    }

    public void setDecr(String decr) {
        this.decr = decr;
    }

}
