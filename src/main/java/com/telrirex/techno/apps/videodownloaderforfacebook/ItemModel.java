/*
 * Holds one grid entry's file name, path and checked flag, which Grid's action mode sets and
 * reads, plus an optional date that orders entries through compareTo.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import java.util.Date;

public class ItemModel implements Comparable<ItemModel> {

     String mFileName;
     String mFilePath;
     /**
      * Starts false, and the constructor overwrites it with the value passed in.
      */
     boolean mChecked=false;
    private Date dateTime;

    public ItemModel(String fileName, String filePath, boolean value) {
        this.mFileName=fileName;
        this.mFilePath=filePath;
        this.mChecked=value;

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

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }


    @Override
    public int compareTo(ItemModel custom) {
        // Undated items come before dated ones and compare as equal among themselves.
        if (getDateTime() != null && custom.getDateTime() != null) {
            // When both items are dated, an earlier date returns a negative value.
            return getDateTime().compareTo(custom.getDateTime());
        }

        return getDateTime() == null ? (custom.getDateTime() == null ? 0 : -1) : 1;
    }
}
