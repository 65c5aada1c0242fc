/*
 * Connects ListPdfPartial to its inflated layout for ButterKnife. The constructor finds each view
 * by ID in source, stores it in the matching public field of target, and hooks the four option
 * icons to target.onClick, which tells them apart by view ID. It must run after the layout is
 * inflated into source, because each lookup is required and fails with an exception naming the
 * field when the ID is missing.
 */
package com.obnovik.pdf.reader.pro.partial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obnovik.pdf.reader.pro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListPdfPartial_ViewBinding implements Unbinder {
  public ListPdfPartial_ViewBinding(final ListPdfPartial target, View source) {
    target.rcvPDFList = Utils.findRequiredViewAsType(source, R.id.rcv_partial_pdf_list__, "field 'rcvPDFList'", RecyclerView.class);
    target.lnlOption = Utils.findRequiredViewAsType(source, R.id.lnl_partial_pdf_list__option, "field 'lnlOption'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_partial_pdf_list__rename, "field 'ivRename' and method 'onClick'");
    target.ivRename = Utils.castView(view, R.id.iv_partial_pdf_list__rename, "field 'ivRename'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until the frame after one is handled, so a
    // quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_partial_pdf_list__share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_partial_pdf_list__share, "field 'ivShare'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_partial_pdf_list__delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_partial_pdf_list__delete, "field 'ivDelete'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_partial_pdf_list__detail, "field 'ivDetail' and method 'onClick'");
    target.ivDetail = Utils.castView(view, R.id.iv_partial_pdf_list__detail, "field 'ivDetail'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nothing is released here, so the fields and click listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
