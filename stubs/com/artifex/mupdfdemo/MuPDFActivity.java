/*
 * Shows only the file name, where MuPDF renders pages.
 */
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the MuPDF viewer (stubs/): shows the opened document's name instead of its pages.
 */
public class MuPDFActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        TextView nameView = new TextView(this);
        nameView.setText(uri == null ? "" : uri.getLastPathSegment());
        setContentView(nameView);
    }
}
