/*
 * Lets a subclass put off work until the activity is in the foreground. paused is true between
 * onPause and the next onResume, and isPaused() reports it to subclasses. onResume clears paused
 * before it calls proceed(), so proceed() sees the activity as running. It then clears
 * pendingRefresh so the work runs once.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    public abstract void proceed();

    public boolean paused = false;
    // Set when proceed() was requested while paused; it runs on the next resume
    public boolean pendingRefresh = false;

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused=false;
        if(pendingRefresh) {
            proceed();
            setPendingRefresh(false);
        }
    }

    public void setPendingRefresh(boolean pendingRefresh){
        this.pendingRefresh=pendingRefresh;
    }
}
