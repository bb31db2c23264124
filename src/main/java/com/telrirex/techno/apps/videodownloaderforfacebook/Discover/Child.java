/*
 * Plain data holder for one child row in the discover list: a package name to open, a drawable
 * resource id for its icon, and the name and description texts shown in the row.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook.Discover;

public class Child {

    int icon;
    String appname;
    String description;
    String pkg;

    /**
     * Arguments come in the order package, icon resource, name, description, which is not the
     * field order; Discover passes them in this order when building each child list.
     */
    public Child(String pkg, int icon, String appname, String description) {
        this.icon = icon;
        this.appname = appname;
        this.description = description;
        this.pkg=pkg;

    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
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
