/*
 * Ends an activity; exit and goBack both just call finish on it.
 */
package unnamed;

import android.app.Activity;

public class AppNavigator {
    public static void exit(Activity activity) {
        activity.finish();
    }

    public static void goBack(Activity activity) {
        activity.finish();
    }
}
