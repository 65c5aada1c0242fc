/*
 * Shows PDF files in a RecyclerView, optionally headed by one native ad row stored as a null entry
 * at index 0 of pdfFiles. setPdfFiles replaces the list, drops and re-adds that marker, and starts
 * AsyncTasks that render first-page thumbnails with MuPDFThumb into thumbnails and into a
 * path-keyed cache that later calls reuse. Because thumbnails is indexed by file without the
 * marker, binding and the single-file task shift indexes down by one whenever index 0 is null.
 * Context and adView come from onAttachedToRecyclerView, so creating rows, and setPdfFiles with a
 * non-empty list, expect the adapter to be attached first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdfdemo.MuPDFThumb;
import com.artifex.mupdfdemo.R;
import com.bumptech.glide.Glide;
import com.obnovik.pdf.reader.pro.activity.DocumentActivity;
import com.obnovik.pdf.reader.pro.ad.ItemAdmobNativeAdPDF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public RecyclerView recyclerView;
    public ArrayList<FileInfo> pdfFiles = new ArrayList<>();
    /**
     * Null until the first batch task finishes; slot i belongs to the i-th file with the ad marker
     * left out, and a null slot means no thumbnail yet or a failed render.
     */
    public ArrayList<Bitmap> thumbnails;
    /**
     * Keyed by file path, so a file keeps its thumbnail across setPdfFiles calls even when its
     * position changes.
     */
    public Map<String, Bitmap> thumbnailCache;
    public ItemAdmobNativeAdPDF adView;
    /**
     * Pixel width the name may fill; 825 holds only until attach replaces it with the screen width
     * minus the _75sdp dimension.
     */
    public int nameWidth = 825;
    /**
     * Layout manager state captured just before a row opens a document.
     */
    public Parcelable layoutState;
    public PdfListAdapter.ItemListener listener;

    public PdfListAdapter(ArrayList<FileInfo> pdfFiles) {
        this.pdfFiles = pdfFiles;
        // The load tasks fill the cache from their background threads.
        this.thumbnailCache = Collections.synchronizedMap(new HashMap<>());
    }

    @Override
    public int getItemCount() {
        return this.pdfFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a file row and type 3 the ad row, which is marked by a null entry.
        return this.pdfFiles.get(position) != null ? 0 : 3;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = this.recyclerView.getContext();
        this.adView = new ItemAdmobNativeAdPDF(this.context);
        this.nameWidth = ViewUtils.getScreenWidth(this.context) - ViewUtils.getDimenPx(this.context, R.dimen._75sdp);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                this.bindItem((PdfListAdapter.PdfViewHolder) holder, position);
                break;
            // Ad rows need nothing bound here: their holder wraps the shared adView as it is.
            case 3:
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(com.obnovik.pdf.reader.pro.R.layout.item_pdf, parent, false);
                holder = new PdfListAdapter.PdfViewHolder(itemView);
                break;
            case 3:
                // The holder wraps the one adView created on attach rather than a newly inflated
                // view.
                holder = new PdfListAdapter.AdViewHolder(this.adView);
        }

        return holder;
    }

    public void setListener(PdfListAdapter.ItemListener listener) {
        this.listener = listener;
    }

    public void setPdfFiles(ArrayList<FileInfo> pdfFiles) {
        // Keeps the caller's list itself, not a copy, so the marker removal and insertion below
        // change the caller's list too.
        this.pdfFiles = pdfFiles;
        // A null entry at the head of the list stands for the ad row.
        if (this.pdfFiles.size() > 0 && this.pdfFiles.get(0) == null) {
            this.pdfFiles.remove(0);
        }

        if (this.thumbnails == null) {
            // First call: all thumbnails load in the background. Until that finishes, thumbnails
            // is null and rows show a blank thumbnail. The task gets its own copy of the files.
            new PdfListAdapter.ThumbnailsLoadTask().execute(this.pdfFiles.toArray(new FileInfo[0]));
        } else {
            // Later calls rebuild from the path cache. Each miss keeps an empty slot at its index
            // and loads on its own into it.
            this.thumbnails.clear();

            for (FileInfo pdfFile : this.pdfFiles) {
                Bitmap bitmap = this.thumbnailCache.get(pdfFile.getPath());
                if (bitmap != null) {
                    this.thumbnails.add(bitmap);
                } else {
                    this.thumbnails.add(null);
                    new PdfListAdapter.ThumbnailLoadTask().execute(pdfFile);
                }
            }
        }

        // The marker goes back in only while the ad has loaded and at least one file is listed.
        // Example: files [A, B] become [null, A, B], while thumbnails stays [tA, tB].
        if (this.pdfFiles.size() > 0 && this.pdfFiles.get(0) != null && this.adView.isLoaded()) {
            this.pdfFiles.add(0, null);
        }

        this.notifyDataSetChanged();
    }

    public final void bindItem(final PdfListAdapter.PdfViewHolder holder, final int position) {
        // Logging sits in a try because thumbnails is still null before the first batch finishes,
        // and the resulting NullPointerException must not stop the binding.
        try {
            Log.e("PdfListAdapter", "checthump:2 " + this.thumbnails.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileInfo pdfFile = this.pdfFiles.get(position);
        // fitCharCount yields how many characters fit in nameWidth; a longer name keeps (count -
        // 2) / 2 characters from each end around an ellipsis. Example: count 12 and a 20-character
        // name give sub 5, so 5 + 3 + 5 = 13 characters show.
        int count = ViewUtils.fitCharCount(holder.nameView, pdfFile.getName(), this.nameWidth);
        String name = pdfFile.getName();
        if (name.length() > count) {
            int sub = (count - 2) / 2;
            name = name.substring(0, sub) + "..." + name.substring(name.length() - sub);
        }

        holder.nameView.setText(name);
        holder.detailView.setText(pdfFile.getDetail());
        holder.dateView.setText(DateFormatter.format(pdfFile.getDate()));
        if (this.thumbnails != null && this.thumbnails.size() != 0) {
            try {
                ((Activity) this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PdfListAdapter", "run: " + position);
                        // Adapter positions count the ad marker but thumbnails does not, so with
                        // [null, A, B] position 2 loads thumbnails index 1.
                        Glide.with(PdfListAdapter.this.context).load(PdfListAdapter.this.thumbnails.get(PdfListAdapter.this.pdfFiles.get(0) == null ? position - 1 : position)).into(holder.thumbView);
                        holder.thumbView.setBackground(PdfListAdapter.this.context.getResources().getDrawable(com.obnovik.pdf.reader.pro.R.drawable.bg_item_pdf__thumb));
                    }
                });
            } catch (Exception e) {
                Log.e("PdfListAdapter", "configItemPDF: ", e);
                e.printStackTrace();
                Glide.with(this.context).clear(holder.thumbView);
            }

        } else {
            // Clears the thumbnail background.
            holder.thumbView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView detailView;
        public ImageView thumbView;

        public PdfViewHolder(final View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(com.obnovik.pdf.reader.pro.R.id.tv_item_pdf__name);
            this.dateView = itemView.findViewById(com.obnovik.pdf.reader.pro.R.id.tv_item_pdf__date);
            this.detailView = itemView.findViewById(com.obnovik.pdf.reader.pro.R.id.tv_item_pdf__detail);
            this.thumbView = itemView.findViewById(com.obnovik.pdf.reader.pro.R.id.iv_item_pdf__thumb);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Layout positions count the ad row too, so they index pdfFiles directly,
                    // without the shift that thumbnails needs.
                    int position = PdfViewHolder.this.getLayoutPosition();
                    FileInfo pdfFile = PdfListAdapter.this.pdfFiles.get(position);
                    Intent intent = new Intent(PdfListAdapter.this.context, DocumentActivity.class);
                    // The layout state is saved before the document opens; afterwards the file is
                    // stamped with the open time and the default source, added to the recent
                    // files, and the listener is told.
                    PdfListAdapter.this.layoutState = PdfListAdapter.this.recyclerView.getLayoutManager().onSaveInstanceState();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.fromFile(pdfFile.getFile()));
                    PdfListAdapter.this.context.startActivity(intent);
                    pdfFile.setLastOpened(System.currentTimeMillis());
                    pdfFile.setSource(FileInfo.DEFAULT_SOURCE);
                    RecentFilesStore.getInstance(PdfListAdapter.this.context).add(pdfFile);
                    if (PdfListAdapter.this.listener != null) {
                        PdfListAdapter.this.listener.onClick();
                    }

                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the press even with no listener set, so a long press
                    // never also fires the click.
                    if (PdfListAdapter.this.listener != null) {
                        int position = PdfViewHolder.this.getLayoutPosition();
                        FileInfo pdfFile = PdfListAdapter.this.pdfFiles.get(position);
                        PdfListAdapter.this.listener.onItemLongClick(itemView, pdfFile);
                    }

                    return true;
                }
            });
        }
    }

    /**
     * Host callbacks: onClick after a row has opened its document, onItemLongClick with the
     * pressed row view and its file.
     */
    public interface ItemListener {
        void onClick();

        void onItemLongClick(View view, FileInfo item);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(ItemAdmobNativeAdPDF adView) {
            super(adView);
        }
    }

    /**
     * Renders one file's thumbnail and is started for each cache miss in setPdfFiles; pdfFile is
     * written in the background and read back in onPostExecute on the UI thread.
     */
    public class ThumbnailLoadTask extends AsyncTask<FileInfo, Void, Bitmap> {
        public FileInfo pdfFile;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(FileInfo... files) {
            try {
                // The file is handed in from the UI thread, as the list may shift before this runs.
                this.pdfFile = files[0];
                Log.e("PdfListAdapter", "doInBackground: 2 " + this.pdfFile.getPath());
                // Renders the first page of the file at 200 by 200.
                Bitmap thumb = new MuPDFThumb(PdfListAdapter.this.context, this.pdfFile.getPath()).thumbOfFirstPage(200, 200);
                PdfListAdapter.this.thumbnailCache.put(this.pdfFile.getPath(), thumb);
                return thumb;
            } catch (Exception e) {
                Log.e("PdfListAdapter", "doInBackground: 2 ", e);
                e.printStackTrace();
                // On failure the file's slot stays empty, and onPostExecute still refreshes the
                // list.
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Filled on the UI thread, at the file's index as the list stands now; a file that a
            // later reload dropped has none.
            int index = PdfListAdapter.this.pdfFiles.indexOf(this.pdfFile);
            if (index >= 0) {
                // As in binding, the marker shifts the slot: with [null, A, B], B at index 2 fills
                // slot 1.
                PdfListAdapter.this.thumbnails.set(PdfListAdapter.this.pdfFiles.get(0) == null ? index - 1 : index, bitmap);
            }
            // Refreshes the whole list once per finished file, even when that file is no longer
            // listed.
            PdfListAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Renders every file's thumbnail in order on one background thread and hands the whole list
     * back at once, filling thumbnailCache along the way so later setPdfFiles calls reuse the
     * results.
     */
    public class ThumbnailsLoadTask extends AsyncTask<FileInfo, Void, ArrayList<Bitmap>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public ArrayList<Bitmap> doInBackground(FileInfo... files) {
            ArrayList<Bitmap> thumbnails = new ArrayList<>();

            for (FileInfo pdf : files) {
                // Skips the ad entry so the result holds only file thumbnails. A file that fails
                // keeps an empty slot, so the files after it keep their indexes.
                if (pdf != null) {
                    try {
                        Bitmap thumb = new MuPDFThumb(PdfListAdapter.this.context, pdf.getPath()).thumbOfFirstPage(200, 200);
                        PdfListAdapter.this.thumbnailCache.put(pdf.getPath(), thumb);
                        thumbnails.add(thumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("PdfListAdapter", "checthump: ", e);
                        thumbnails.add(null);
                    }
                }
            }

            return thumbnails;
        }

        @Override
        public void onPostExecute(ArrayList<Bitmap> bitmaps) {
            super.onPostExecute(bitmaps);
            // Replaces the list wholesale on the UI thread; from here on, setPdfFiles takes its
            // cache path.
            PdfListAdapter.this.thumbnails = bitmaps;
            PdfListAdapter.this.notifyDataSetChanged();
        }
    }
}
