/*
 * Dialog that fills one text view with a file's name, path, size text and formatted modification
 * date.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.obnovik.pdf.reader.pro.R;

/**
 * Shows a file's name, path, size and date.
 */
public class DetailDialog extends BaseDialog {
    public final FileInfo pdfFile;

    public DetailDialog(Context context, FileInfo pdfFile) {
        super(context);
        this.pdfFile = pdfFile;
    }

    public void build() {
        build(R.layout.dialog_detail);
        TextView detailView = findViewById(R.id.tv_dialog_detail__text);
        // The four values fill the detail_text format arguments in this order; getDetail turns the
        // byte count into B, KB or MB.
        detailView.setText(getContext().getString(R.string.detail_text, pdfFile.getName(),
                pdfFile.getPath(), pdfFile.getDetail(), DateFormatter.format(pdfFile.getDate())));
    }
}
