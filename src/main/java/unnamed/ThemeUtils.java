/*
 * Sets the activity window's status bar to the colorPrimaryDark resource colour;
 * Window.setStatusBarColor requires API level 21 or later.
 */
package unnamed;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.obnovik.pdf.reader.pro.R;

public class ThemeUtils {
    /**
     * Colours the status bar with the app's dark primary colour.
     */
    public static void applyTheme(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
