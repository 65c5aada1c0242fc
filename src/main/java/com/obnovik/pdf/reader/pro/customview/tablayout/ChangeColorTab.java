/*
 * Builds one equal-width text tab for each page of a ViewPager's adapter and keeps the tab colours
 * in step with the pager. Call setViewpager only after the pager has its adapter. It sends taps on
 * a tab to the pager, and it sends the pager's page changes back into select. A tap and a swipe
 * therefore repaint through the same path. select paints every child, which assumes all children
 * are the TextViews created here.
 */
package com.obnovik.pdf.reader.pro.customview.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnovik.pdf.reader.pro.R;

/**
 * A tab strip over a ViewPager: one tab per page, a tap on a tab shows its page, and the selected
 * tab's colours differ from the others'.
 */
public class ChangeColorTab extends LinearLayout {
    public ChangeColorTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewpager(final ViewPager viewPager) {
        // Clears the tabs from an earlier call, so calling again does not double the strip.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own index rather than the
            // shared loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 shares the strip equally, so two pages give each tab half
            // the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Paints the starting selection, because onPageSelected fires only on later changes.
        select(viewPager.getCurrentItem());
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setViewpager adds only TextViews; any other child would throw
            // ClassCastException.
            TextView tab = (TextView) getChildAt(i);
            // A position outside the tabs, such as -1, leaves every tab in the normal colours.
            boolean selected = i == position;
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.tab_selected : R.color.tab_normal));
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.tab_selected_text : R.color.tab_normal_text));
        }
    }
}
