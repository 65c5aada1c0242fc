/*
 * Shows a list of PDF files in a RecyclerView, with a sliding bar of rename, share, delete and
 * detail icons that act on one chosen file. initView inflates the layout, binds the views, and
 * wires up the slide animations and the adapter's long-click and click callbacks. A long click
 * records selectedPdf and slides the bar up; a plain click or Back slides it down. Icon taps
 * arrive in onClick, which opens a dialog or share chooser for selectedPdf and then updates the
 * shared pdfList and adapter. setPdfList swaps in a list from outside.
 */
package com.obnovik.pdf.reader.pro.partial;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obnovik.pdf.reader.pro.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.DeleteDialog;
import unnamed.DetailDialog;
import unnamed.FileInfo;
import unnamed.PdfFileUtils;
import unnamed.PdfListAdapter;
import unnamed.RenameDialog;

public class ListPdfPartial extends RelativeLayout {

    public RecyclerView rcvPDFList;
    public LinearLayout lnlOption;
    public ImageView ivRename;
    public ImageView ivShare;
    public ImageView ivDelete;
    public ImageView ivDetail;

    public Animation slideUpAnimation;
    public Animation slideDownAnimation;

    /**
     * Held by reference and handed to the adapter; the delete handler removes from this same
     * object, so a list passed to setPdfList is changed in place.
     */
    public ArrayList<FileInfo> pdfList;
    public PdfListAdapter adapter;
    public Context context;
    /**
     * Null until the first long click. onClick reads it without a check, so the icons are meant to
     * be used only after a long click has shown the bar.
     */
    public FileInfo selectedPdf;

    public ListPdfPartial(Context context) {
        super(context);
        initView(context);
    }

    public ListPdfPartial(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from both constructors. The inflate must come before ButterKnife.bind, which fills
     * rcvPDFList and lnlOption from the inflated views. Both fields are used further down, so
     * reordering these steps leaves them null.
     */
    public final void initView(Context context) {
        pdfList = new ArrayList<>();
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.partial_pdf_list, this);
        ButterKnife.bind(this);
        slideDownAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_up);
        // Visibility is set at the start of the slide-up so the bar is drawn while it moves in.
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lnlOption.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The bar is hidden only when the slide-down ends, so it stays drawn for the whole
        // animation.
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                lnlOption.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        adapter = new PdfListAdapter(pdfList);
        adapter.setListener(new PdfListAdapter.ItemListener() {

            @Override
            public void onItemLongClick(View v, FileInfo file) {
                selectedPdf = file;
                showOptions();
                // The Back handler is installed on each long click and removes itself after use,
                // so Back closes the bar once and then behaves normally again. Returning true
                // consumes that Back press; returning false passes other keys on.
                setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP
                                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            hideOptions();
                            setOnKeyListener(null);
                            return true;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onClick() {
                hideOptions();
            }
        });
        rcvPDFList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvPDFList.setAdapter(adapter);
        // Key events reach this view's OnKeyListener only while it holds focus, so it is made
        // focusable in touch mode and takes focus here.
        setFocusableInTouchMode(true);
        this.requestFocus();
    }

    public void onClick(View v) {
        // Captured when the icon is tapped. The rename callback builds the new path from this
        // file's parent folder, and delete removes exactly this file.
        final File file = selectedPdf.getFile();
        switch (v.getId()) {
            case R.id.iv_partial_pdf_list__rename: {
                final RenameDialog renameDialog = new RenameDialog(context);
                renameDialog.setPdfFile(selectedPdf);
                renameDialog.setOkListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The old path is scanned before setPath overwrites it. For example,
                        // renaming /sdcard/Docs/a.pdf to "b" scans /sdcard/Docs/a.pdf and then
                        // /sdcard/Docs/b.pdf; the new path always gets a .pdf suffix.
                        if (PdfFileUtils.renameFile(context, selectedPdf.getFile(), renameDialog.getNewName())) {
                            PdfFileUtils.scanMediaFile(context, selectedPdf.getPath());
                            selectedPdf.setName(renameDialog.getNewName());
                            // The item follows the file to its new path, which is scanned too.
                            selectedPdf.setPath(file.getParent() + "/" + renameDialog.getNewName() + ".pdf");
                            PdfFileUtils.scanMediaFile(context, selectedPdf.getPath());
                        }

                        // Runs whether or not the rename succeeded, and the dialog closes either
                        // way.
                        adapter.notifyDataSetChanged();
                        renameDialog.dismiss();
                    }
                });
                renameDialog.setCancelListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        renameDialog.dismiss();
                    }
                });
                renameDialog.build();
                renameDialog.show();
                break;
            }

            case R.id.iv_partial_pdf_list__share: {
                Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                // If the file is missing, the icon does nothing. The authority is the package name
                // plus ".provider" and must match a FileProvider declared for the app, or
                // getUriForFile throws.
                if (file.exists()) {
                    intentShareFile.setType("application/pdf");
                    intentShareFile.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context,
                                    context.getApplicationContext().
                                            getPackageName() + ".provider",
                                    file));

                    intentShareFile.putExtra(Intent.EXTRA_SUBJECT,
                            "Sharing File...");
                    intentShareFile.putExtra(Intent.EXTRA_TEXT, "Sharing File...");

                    context.startActivity(Intent.createChooser(intentShareFile, "Share File"));
                }
                break;
            }

            case R.id.iv_partial_pdf_list__delete: {
                final DeleteDialog deleteDialog = new DeleteDialog(context);
                deleteDialog.setOkListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                        // The dialog closes before the deletion. ArrayList.remove drops the first
                        // entry equal to selectedPdf, or nothing if there is none. The media scan
                        // below runs whether or not delete succeeded.
                        if (file.delete()) {
                            // The row goes too; the reload keeps thumbnails in step with rows.
                            pdfList.remove(selectedPdf);
                            setPdfList(pdfList);
                        }
                        PdfFileUtils.scanMediaFile(context, selectedPdf.getPath());
                    }
                });
                deleteDialog.setCancelListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();

                    }
                });
                deleteDialog.build();
                deleteDialog.show();
                break;
            }
            case R.id.iv_partial_pdf_list__detail: {
                final DetailDialog detailDialog = new DetailDialog(context, selectedPdf);
                detailDialog.setOkListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailDialog.dismiss();
                    }
                });
                detailDialog.build();
                detailDialog.show();
                break;
            }
        }

    }

    /**
     * Sets the bar visible before starting the slide-up, so it is shown from the first frame.
     */
    public final void showOptions() {
        lnlOption.setVisibility(VISIBLE);
        lnlOption.startAnimation(slideUpAnimation);
    }

    public final void hideOptions() {
        // A bar that is already gone is not animated again, so a plain item click while the bar is
        // closed changes nothing.
        if (lnlOption.getVisibility() != GONE) {
            lnlOption.startAnimation(slideDownAnimation);
        }
    }

    /**
     * The field keeps the caller's list object itself. The delete handler calls this with that
     * same list to refresh the adapter.
     */
    public void setPdfList(ArrayList<FileInfo> pdfList) {
        this.pdfList = pdfList;
        adapter.setPdfFiles(this.pdfList);
    }
}
