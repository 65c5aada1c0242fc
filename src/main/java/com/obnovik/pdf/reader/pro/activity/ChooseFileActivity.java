/*
 * Lets the user browse external storage folder by folder and open a PDF in the MuPDF viewer. Each
 * navigation (start, item tap, back, home) starts a FileListTask. The task lists a directory on a
 * worker thread, keeps folders and .pdf files and sorts them; back on the main thread it hands
 * them to FileAdapter and sets a shortened title. currentDir and fileItems are shared state: the
 * task writes both, and the click and back handlers read them to pick the next folder or file.
 * Opening a file also records it in RecentFilesStore.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.obnovik.pdf.reader.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.AdsManager;
import unnamed.FileAdapter;
import unnamed.FileInfo;
import unnamed.FileItem;
import unnamed.RecentFilesStore;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class ChooseFileActivity extends AppCompatActivity {
    public ImageView ivBack;
    public RecyclerView rcvChooseFile;
    public ImageView ivHome;
    public TextView tvTitle;

    public FileAdapter adapter;
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * Top of the browsable tree; back handling stops here and the home button returns here.
     */
    public String rootDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Folder being shown; empty until the first FileListTask sets it.
     */
    public String currentDir = "";
    /**
     * Width left for the title after an 80sdp strip is taken off the screen width; used to fit the
     * folder name.
     */
    public int contentWidth;

    @Override
    public void onBackPressed() {
        // At the root, Back leaves the activity; elsewhere it lists the parent of currentDir and
        // stays.
        if (currentDir.equals(rootDir)) {
            super.onBackPressed();
        } else {
            File file = new File(currentDir);
            FileListTask task = new FileListTask();
            task.execute(file.getParent());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_choose_file);
        AdsManager.getInstance(this).loadAds();

        int rightWidth = ViewUtils.getDimenPx(this, R.dimen._80sdp);
        contentWidth = ViewUtils.getScreenWidth(this) - rightWidth;

        // Binding fills rcvChooseFile, tvTitle and the buttons, so it has to run before the lines
        // below touch them.
        ButterKnife.bind(this);
        ThemeUtils.applyTheme(this);

        rcvChooseFile.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter();
        rcvChooseFile.setAdapter(adapter);

        adapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes fileItems, which onPostExecute replaces with the same list it
                // gave the adapter, so taps and rows stay in the same order.
                FileItem fileItem = fileItems.get(position);
                if (fileItem.getType().equals(FileItem.Type.DIR)) {
                    FileListTask task = new FileListTask();
                    task.execute(fileItem.getPath());
                } else {
                    // A tapped PDF is stamped with the current time and the default source and
                    // added to recent files before the viewer starts on its file URI.
                    FileInfo fileInfo = FileInfo.fromPath(fileItem.getPath());
                    fileInfo.setLastOpened(System.currentTimeMillis());
                    fileInfo.setSource(FileInfo.DEFAULT_SOURCE);
                    RecentFilesStore.getInstance(ChooseFileActivity.this).add(fileInfo);
                    Intent intent = new Intent(ChooseFileActivity.this, MuPDFActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.fromFile(fileInfo.getFile()));
                    ChooseFileActivity.this.startActivity(intent);
                }
            }
        });

        String state = Environment.getExternalStorageState();
        // Listing runs for mounted and read-only storage; any other state shows a dialog whose
        // button closes the activity.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            FileListTask task = new FileListTask();
            task.execute(rootDir);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_media_warning);
            alertDialog.setMessage(R.string.no_media_hint);
            AlertDialog alert = alertDialog.create();
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.dismiss),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            alert.show();
        }
    }

    /**
     * The back button works like onBackPressed except that at the root it calls finish(); the home
     * button lists rootDir from any depth.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_act_choose_file__back:
                if (currentDir.equals(rootDir)) {
                    finish();
                } else {
                    File file = new File(currentDir);
                    FileListTask task = new FileListTask();
                    task.execute(file.getParent());
                }
                break;

            case R.id.iv_act_choose_file__home:
                FileListTask task = new FileListTask();
                task.execute(rootDir);
                break;
        }
    }

    public class FileListTask extends AsyncTask<String, Void, ArrayList<FileItem>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public ArrayList<FileItem> doInBackground(String... strings) {
            // currentDir is assigned here, on the worker thread, before the listing, so it moves
            // to the new path even when the listing fails.
            currentDir = strings[0];
            ArrayList<FileItem> fileItems = new ArrayList<>();
            File dir = new File(currentDir);
            File[] files = dir.listFiles();

            // listFiles returns null for a path that is not a readable directory; the task then
            // returns null rather than an empty list.
            if (files == null) {
                return null;
            }

            for (File file : files) {
                FileItem fileItem = new FileItem();
                fileItem.setLastModified(file.lastModified());
                fileItem.setName(file.getName());
                if (file.getName().charAt(0) == '.') {
                    continue;
                }
                fileItem.setPath(file.getPath());
                // Size is kept as the decimal byte count in a string, e.g. 2048 becomes "2048".
                fileItem.setSize(file.length() + "");
                if (file.isFile()) {
                    fileItem.setType(FileItem.Type.FILE);
                    // Files are kept only when the name ends in lowercase ".pdf", so "A.PDF" is
                    // left out; folders are always kept.
                    if (file.getName().endsWith(".pdf")) {
                        fileItems.add(fileItem);
                    }
                } else {
                    fileItem.setType(FileItem.Type.DIR);
                    File[] children = file.listFiles();
                    // Child count covers every entry, hidden ones included, and is 0 when the
                    // folder cannot be read.
                    fileItem.setChildCount(children == null ? 0 : children.length);
                    fileItems.add(fileItem);
                }
            }

            // Folders come before files, and within each group names compare case-insensitively:
            // folder "docs" with files "b.pdf" and "A.pdf" sorts as docs, A.pdf, b.pdf.
            Collections.sort(fileItems, new Comparator<FileItem>() {
                @Override
                public int compare(FileItem fileItem, FileItem fileItem2) {
                    if (fileItem.getType().equals(fileItem2.getType())) {
                        String name1 = fileItem.getName();
                        String name2 = fileItem2.getName();
                        return name1.compareToIgnoreCase(name2);
                    } else {
                        if (fileItem2.getType().equals(FileItem.Type.DIR)) {
                            return 1;
                        } else return -1;
                    }
                }
            });

            return fileItems;
        }

        @Override
        public void onPostExecute(ArrayList<FileItem> fileItems) {
            super.onPostExecute(fileItems);
            adapter.setData(fileItems, currentDir);
            ChooseFileActivity.this.fileItems = fileItems;
            String dirName = new File(currentDir).getName();
            // The root shows a fixed localized title instead of its folder name.
            if (currentDir.equals(rootDir)) {
                dirName = getResources().getString(R.string.title_internal_storage);
            }
            // Shorten a long title in the middle so it fits the available width
            int count = ViewUtils.fitCharCount(tvTitle, dirName, contentWidth);
            // count is how many characters fit; two are taken off and half of the rest kept from
            // each end. For example, count 10 on a 20-character name keeps 4 + "..." + 4, giving
            // 11 characters.
            if (dirName.length() > count) {
                count -= 2;
                String first = dirName.substring(0, count / 2);
                String last = dirName.substring(dirName.length() - count / 2);
                dirName = first + "..." + last;
            }
            tvTitle.setText(dirName);
        }
    }
}
