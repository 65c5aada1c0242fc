/*
 * Home screen with buttons to browse folders or search. Its ViewPager of PDF lists is fed by
 * HomePagerAdapter and tied to the ChangeColorTab strip. The adapter's lists reload on every
 * resume, and its current file list is what the search screen receives.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.obnovik.pdf.reader.pro.R;
import com.obnovik.pdf.reader.pro.customview.tablayout.ChangeColorTab;

import unnamed.AdsManager;
import unnamed.AppNavigator;
import unnamed.HomePagerAdapter;
import unnamed.ThemeUtils;

public class MainActivity extends AppCompatActivity {
    public ViewPager vpPDF;
    public ImageView ivFolder;
    public ChangeColorTab changeColorTab;

    public HomePagerAdapter pagerAdapter;

    @Override
    public void onBackPressed() {
        // Back goes to AppNavigator.exit rather than the default finish.
        AppNavigator.exit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ThemeUtils.applyTheme(this);
        ButterKnife.bind(this);

        // Keeps up to three pages on each side of the current one alive rather than destroying and
        // rebuilding them.
        vpPDF.setOffscreenPageLimit(3);
        pagerAdapter = new HomePagerAdapter(this);
        vpPDF.setAdapter(pagerAdapter);

        changeColorTab.setViewpager(vpPDF);
        AdsManager.getInstance(this).loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the pages each time the screen returns, so the lists pick up changes made while
        // another screen was in front.
        pagerAdapter.refresh();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_act_main__folder:
                Intent intent = new Intent(this, ChooseFileActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_act_main__search:
                intent = new Intent(this, SearchActivity.class);
                // SearchActivity reads this list back by the same key, so the key strings must
                // match and the list must be Serializable.
                intent.putExtra("tag_send_arr_data", pagerAdapter.getFileList());
                startActivity(intent);
                break;
        }
    }
}
