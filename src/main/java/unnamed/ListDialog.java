/*
 * Abstracts a dialog built around a ListView that can be shown, checked for visibility and
 * dismissed.
 */
package unnamed;

import android.widget.ListView;

public interface ListDialog {

    ListView getListView();

    void show();

    boolean isShowing();

    void dismiss();
}
