/*
 * Connects ChooseFileActivity's layout to its fields and buttons when ButterKnife.bind runs. It
 * looks up the list, the title and two image buttons by id, and sends back and home clicks to
 * target.onClick, where the view id picks the action. findRequiredView and findRequiredViewAsType
 * throw when an id is missing from the layout, so the layout and these ids must change together.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obnovik.pdf.reader.pro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseFileActivity_ViewBinding implements Unbinder {
    public ChooseFileActivity_ViewBinding(final ChooseFileActivity target, View source) {
        target.rcvChooseFile = Utils.findRequiredViewAsType(source, R.id.rcv_act_choose_file__, "field 'rcvChooseFile'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_act_choose_file__back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_act_choose_file__back, "field 'ivBack'", ImageView.class);
        // Clicks reach target.onClick through DebouncingOnClickListener rather than a plain
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_choose_file__home, "field 'ivHome' and method 'onClick'");
        target.ivHome = Utils.castView(view, R.id.iv_act_choose_file__home, "field 'ivHome'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Title view into which onPostExecute writes the shortened folder name.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_choose_pdf__title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Nothing is released; the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
