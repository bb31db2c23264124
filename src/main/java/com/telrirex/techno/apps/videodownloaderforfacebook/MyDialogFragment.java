/*
 * Shows a dialog with the free and total space on external storage in whole gibibytes, and a
 * progress bar filled to the free amount.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MyDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom, container, false);
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Casting one factor to long first keeps block size times block count from overflowing int
        // on large volumes.
        long bytesAvailable = (long)stat.getBlockSize() * stat.getAvailableBlocks();
        // Dividing by 1024³ gives whole gibibytes, so 5.9 GiB shows as 5.
        long gigAvailable = bytesAvailable / (1024 * 1024 * 1024);

        long bytesTotal = (long)stat.getBlockSize() * stat.getBlockCount();
        long gigTotal = bytesTotal / (1024 * 1024 * 1024);



        getDialog().setTitle("Disk usage");
        TextView freeText = (TextView) rootView.findViewById(R.id.title);
        freeText.setText("Free Diskspace "+gigAvailable+" Gbs");
        TextView totalText = (TextView) rootView.findViewById(R.id.title1);
        totalText.setText("Total Diskspace "+gigTotal+" Gbs");


        // The bar's maximum is the total and its progress is the free space, so 5 free of 29 fills
        // about a sixth; with under 1 GiB in total the maximum is 0.
        int free = (int)gigAvailable;
        int total = (int)gigTotal;
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.setMax(total);
        progressBar.setProgress(free);

        return rootView;
    }


}
