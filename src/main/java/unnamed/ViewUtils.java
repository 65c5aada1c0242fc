/*
 * Small helpers that read the screen width, read dimension sizes in pixels and measure how much
 * text fits in a width.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class ViewUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDimenPx(Context context, int dimenId) {
        // getDimensionPixelSize rounds to whole pixels and keeps a nonzero size at least one
        // pixel.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * How many characters of text fit in width pixels in the view's font.
     */
    public static int fitCharCount(TextView view, String text, int width) {
        // breakText measures forward from the first character; the null argument skips returning
        // the measured width.
        return view.getPaint().breakText(text, true, width, null);
    }
}
