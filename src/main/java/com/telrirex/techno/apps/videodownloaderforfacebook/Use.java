/*
 * Shows a dialog titled "How to use app" that lists the steps to find, download and view videos.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Use extends DialogFragment {
    ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.custom2, container, false);
        getDialog().setTitle("How to use app");
        TextView textView = (TextView) rootView.findViewById(R.id.title);
        // Blank lines separate the five steps, and the text is set in code rather than taken from
        // resources.
        textView.setText("1. Browse Facebook \n\n2. Play any video from the Facebook " +
                "\n\n3. Check saved videos" +
                "\n\n4. Tap download Button " +
                "\n\n5. Check videos Gallery when downloaded  " +
                "\n\n     Thank you!\n\n");



        return rootView;
    }
}
