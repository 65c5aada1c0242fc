/*
 * Dialog with a name field prefilled from the file. Call setPdfFile before build, and call
 * getNewName only after build, since build fills nameEdit.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import com.obnovik.pdf.reader.pro.R;

/**
 * Asks for a file's new name, starting from its current one.
 */
public class RenameDialog extends BaseDialog {
    public FileInfo pdfFile;
    public EditText nameEdit;

    public RenameDialog(Context context) {
        super(context);
    }

    public void setPdfFile(FileInfo pdfFile) {
        this.pdfFile = pdfFile;
    }

    public void build() {
        build(R.layout.dialog_rename);
        nameEdit = findViewById(R.id.edt_dialog_rename__name);
        nameEdit.setText(pdfFile.getName());
    }

    public String getNewName() {
        // Returns the text as typed, with no trimming and no extension added.
        return nameEdit.getText().toString();
    }
}
