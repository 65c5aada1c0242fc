/*
 * Holds the storage permissions the app needs and checks whether all of them are granted. init
 * requests them from an activity only when some are missing, and the tests grant this same array.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The app needs to read and write external storage.
 */
public class AppConfig {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks for the storage permissions when they are not granted.
     */
    public static void init(Activity activity) {
        if (!isAllowed(activity)) {
            // Request code 0; the user's answer arrives later in the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    public static boolean isAllowed(Context context) {
        // One missing permission is enough to return false; an empty array would count as allowed.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
