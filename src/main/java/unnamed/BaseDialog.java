/*
 * Dialog whose content comes from a layout id, with click listeners for an OK button and an
 * optional Cancel button. Subclasses call build with their own layout after the listeners are set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obnovik.pdf.reader.pro.R;

/**
 * A dialog shown from a layout with an OK button and, where the layout has one, a Cancel button.
 */
public class BaseDialog extends Dialog {
    public View.OnClickListener okListener;
    public View.OnClickListener cancelListener;

    public BaseDialog(Context context) {
        super(context);
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Set the listeners before this call, because their current values are attached to the buttons
     * here and a later setter changes only the field. The layout must contain the OK id, or
     * findViewById returns null and this throws.
     */
    public void build(int layoutId) {
        setContentView(layoutId);
        findViewById(R.id.btn_dialog__ok).setOnClickListener(okListener);
        View cancel = findViewById(R.id.btn_dialog__cancel);
        if (cancel != null) {
            cancel.setOnClickListener(cancelListener);
        }
    }
}
