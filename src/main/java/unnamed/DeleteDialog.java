/*
 * Confirmation dialog for deleting a file; callers set the OK and Cancel listeners, then call
 * build.
 */
package unnamed;

import android.content.Context;

import com.obnovik.pdf.reader.pro.R;

/**
 * Asks before a file is deleted.
 */
public class DeleteDialog extends BaseDialog {
    public DeleteDialog(Context context) {
        super(context);
    }

    public void build() {
        build(R.layout.dialog_delete);
    }
}
