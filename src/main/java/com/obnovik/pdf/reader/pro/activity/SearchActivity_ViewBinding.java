/*
 * Connects SearchActivity's layout to its fields when ButterKnife.bind runs. The search box, back
 * button and list view are found by id, and back clicks go to target.onClick. A missing id or a
 * view of the wrong type makes binding throw.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.obnovik.pdf.reader.pro.R;
import com.obnovik.pdf.reader.pro.partial.ListPdfPartial;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_act_search__, "field 'edtSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_act_search__back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_act_search__back, "field 'ivBack'", ImageView.class);
        // Clicks reach target.onClick through DebouncingOnClickListener, so the id must match its
        // case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The list view is the custom ListPdfPartial, so the layout must declare that class at
        // this id.
        target.listPdfPartial = Utils.findRequiredViewAsType(source, R.id.partial_act_search__pdf, "field 'listPdfPartial'", ListPdfPartial.class);
    }

    /**
     * Unbind releases nothing.
     */
    @Override
    public void unbind() {
    }
}
