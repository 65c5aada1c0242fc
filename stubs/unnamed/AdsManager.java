/*
 * Loads nothing and never calls listeners.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service (stubs/): no ad ever loads, and a listener is never called back,
 * so the splash screen moves on by its timer.
 */
public class AdsManager {
    public static AdsManager getInstance(Context context) {
        return new AdsManager();
    }

    public void loadAds() {
    }

    public void addAdListener(AdListener listener) {
    }
}
