/*
 * Bare activity that only runs Activity's own onCreate and sets no layout.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.app.Activity;
import android.os.Bundle;

public class TestPush extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
