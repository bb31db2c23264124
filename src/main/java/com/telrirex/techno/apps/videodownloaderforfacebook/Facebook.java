/*
 * Hosts a JavaScript-enabled WebView that first opens the page named by the facebook_url string
 * and keeps every navigation inside the tab. A link whose address contains .mp4 is not loaded.
 * Instead a dialog asks whether to download it, and its positive button hands the address to
 * DownloadService as the "url" extra of a service intent.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Facebook tab: browses Facebook's mobile site, and offers to download a video when a played
 * one sends the page to its .mp4 address.
 */
public class Facebook extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.facebook, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true tells the WebView the navigation was handled, so pages load only through
        // the explicit loadUrl in the else branch and .mp4 addresses are never opened in the tab.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // This is a plain substring test, so an address with .mp4 anywhere, even in a
                // query string, takes the dialog branch.
                if (url.contains(".mp4")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.download_title)
                            .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getActivity(), DownloadService.class);
                                    // The address comes from the method's final parameter, and
                                    // DownloadTest reads it back under this same key.
                                    intent.putExtra("url", url);
                                    getActivity().startService(intent);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl(getString(R.string.facebook_url));
        return view;
    }
}
