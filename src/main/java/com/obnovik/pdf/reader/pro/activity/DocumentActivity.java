/*
 * Runs the MuPDF viewer with its inherited behaviour, except that Back is handed to
 * AppNavigator.goBack instead of the default handling.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.os.Bundle;

import com.artifex.mupdfdemo.MuPDFActivity;

import unnamed.AppNavigator;

public class DocumentActivity extends MuPDFActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        AppNavigator.goBack(this);
    }
}
