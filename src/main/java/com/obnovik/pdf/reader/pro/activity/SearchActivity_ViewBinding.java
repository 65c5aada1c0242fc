package com.obnovik.pdf.reader.pro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.obnovik.pdf.reader.pro.R;
import com.obnovik.pdf.reader.pro.partial.ListPdfPartial;

import unnamed.DebouncingClickListener;
import unnamed.ViewFinder;

/**
 * Binds SearchActivity's search field, back button and list view.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        target.edtSearch = ViewFinder.findRequiredViewAs(source, R.id.edt_act_search__, "field 'edtSearch'", EditText.class);
        View view;
        // The back view is stored in a field and also gets a click listener.
        view = ViewFinder.findView(source, R.id.iv_act_search__back, "field 'ivBack' and method 'onClick'");
        target.ivBack = ViewFinder.findViewAs(view, R.id.iv_act_search__back, "field 'ivBack'", ImageView.class);
        // Clicks reach target.onClick through DebouncingClickListener, so the id must match its
        // case.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.listPdfPartial = ViewFinder.findRequiredViewAs(source, R.id.partial_act_search__pdf, "field 'listPdfPartial'", ListPdfPartial.class);
    }
}
