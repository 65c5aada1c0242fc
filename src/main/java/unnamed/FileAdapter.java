/*
 * RecyclerView adapter over the FileItem rows of one folder. setData swaps in a new list and
 * rebinds every row. Each row shows the name, then the child count for a folder or the
 * modification date for a file. Taps go by position to a single OnItemClickListener, so the caller
 * must map that position back into the same list it passed in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovik.pdf.reader.pro.R;

import java.util.ArrayList;

/**
 * Rows of a storage folder: a subfolder shows its entry count, a file its date.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * An unreadable folder (null) shows no rows.
     */
    public void setData(ArrayList<FileItem> fileItems, String currentDir) {
        // Keeps the caller's list by reference, so later changes to it show after the next notify.
        this.fileItems = fileItems == null ? new ArrayList<FileItem>() : fileItems;
        // Rebinds everything because a new folder may differ from the old one in every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fileItems.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileItem fileItem = fileItems.get(position);
        holder.nameView.setText(fileItem.getName());
        // type must be set; a null type throws here.
        if (fileItem.getType().equals(FileItem.Type.DIR)) {
            // folder_items takes the count, for example 1 for a folder holding only one entry, as
            // the browse test checks.
            holder.detailView.setText(holder.itemView.getContext().getString(R.string.folder_items, fileItem.getChildCount()));
        } else {
            holder.detailView.setText(DateFormatter.format(fileItem.getLastModified()));
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView detailView;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_file__name);
            detailView = itemView.findViewById(R.id.tv_item_file__detail);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so the listener can be set after holders already exist.
                    if (listener != null) {
                        // getLayoutPosition is the row's index in the current layout, which
                        // matches fileItems after the last full rebind.
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
