/*
 * File entry with a name, a path, a checked flag and an optional date. compareTo orders entries by
 * date, earliest first.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook.Discover;

import java.util.Date;

public class ItemModel implements Comparable<ItemModel> {


    String mFileName;
    String mFilePath;
    /**
     * The constructor leaves this null, so an entry counts as undated until setDateTime is called.
     */
    private Date dateTime;

    boolean mChecked = false;

    public ItemModel(String mFileName, String mFilePath, boolean mChecked) {


        this.mFileName = mFileName;
        this.mFilePath = mFilePath;
        this.mChecked = mChecked;

    }

    public String getmFileName() {
        return mFileName;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public boolean ismChecked() {
        return mChecked;
    }

    public void setmChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date datetime) {
        this.dateTime = datetime;
    }

    @Override
    public int compareTo(ItemModel o) {

        // Undated entries come before dated ones and compare as equal among themselves, instead
        // of throwing NullPointerException.
        if (getDateTime() == null || o.getDateTime() == null) {
            // For example, with this entry undated and the other dated the result is -1; with this
            // entry dated and the other undated it is 1; with both undated it is 0.
            return getDateTime() == null ? (o.getDateTime() == null ? 0 : -1) : 1;
        }


        // With both dates present, Date.compareTo is negative when this entry's date is earlier,
        // so sorting runs from oldest to newest.
        return getDateTime().compareTo(o.getDateTime());
    }

}
