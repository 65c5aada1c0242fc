/*
 * Connects MainActivity's layout to its fields and buttons when ButterKnife.bind runs. It fills
 * the pager, folder button and tab strip by id and routes clicks on the folder and search buttons
 * to target.onClick. Lookups throw when an id is missing.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.obnovik.pdf.reader.pro.R;
import com.obnovik.pdf.reader.pro.customview.tablayout.ChangeColorTab;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The pager id is looked up and cast to ViewPager; a view of another type makes the call
        // throw.
        target.vpPDF = Utils.findRequiredViewAsType(source, R.id.vp_act_main__, "field 'vpPDF'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_act_main__folder, "field 'ivFolder' and method 'onClick'");
        target.ivFolder = Utils.castView(view, R.id.iv_act_main__folder, "field 'ivFolder'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.changeColorTab = Utils.findRequiredViewAsType(source, R.id.tab_act_main__, "field 'changeColorTab'", ChangeColorTab.class);
        // The search button gets only a click route; no field of MainActivity holds it.
        view = Utils.findRequiredView(source, R.id.iv_act_main__search, "method 'onClick'");
        // Clicks reach target.onClick through DebouncingOnClickListener, and the ids must match the
        // cases in MainActivity.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Unbind releases nothing.
     */
    @Override
    public void unbind() {
    }
}
