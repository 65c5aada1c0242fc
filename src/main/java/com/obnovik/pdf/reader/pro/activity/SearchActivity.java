/*
 * Search screen that filters a PDF list handed in by MainActivity. onCreate reads the list from
 * the intent and shows it in ListPdfPartial. Each edit of the search box calls applyFilter, which
 * drops files that no longer exist and keeps names that hold the typed characters in order,
 * ignoring case. Pausing the screen closes it.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.obnovik.pdf.reader.pro.R;
import com.obnovik.pdf.reader.pro.partial.ListPdfPartial;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdsManager;
import unnamed.FileInfo;
import unnamed.ThemeUtils;

public class SearchActivity extends AppCompatActivity {

    public EditText edtSearch;
    public ImageView ivBack;
    public ListPdfPartial listPdfPartial;

    public ArrayList<FileInfo> pdfList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        AdsManager.getInstance(this).loadAds();
        ThemeUtils.applyTheme(this);

        ButterKnife.bind(this);
        // Unchecked cast of the extra MainActivity put under the same key; without that extra
        // pdfList is null.
        pdfList = (ArrayList<FileInfo>) getIntent().getSerializableExtra("tag_send_arr_data");
        listPdfPartial.setPdfList(pdfList);

        edtSearch.requestFocus();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every text change, each time from the full stored list rather than
                // the previous result.
                SearchActivity.this.applyFilter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void applyFilter(String filter) {
        ArrayList<FileInfo> fileInfos = searchPdfs(filter, pdfList);
        listPdfPartial.setPdfList(fileInfos);
    }

    /**
     * Missing files are removed from the list passed in, which here is pdfList itself, so it
     * shrinks. An empty input returns that same list, while any other input returns a new one.
     */
    public ArrayList<FileInfo> searchPdfs(String input, ArrayList<FileInfo> pdfs) {
        // Files deleted since the list came in are dropped from it, so no filter brings them back.
        for (Iterator<FileInfo> iterator = pdfs.iterator(); iterator.hasNext(); ) {
            FileInfo pdf = iterator.next();
            if (pdf != null && !pdf.getFile().exists()) {
                iterator.remove();
            }
        }

        if (input.equals("")) {
            return pdfs;
        }

        ArrayList<FileInfo> result = new ArrayList<>();

        for (FileInfo pdf : pdfs) {
            if (pdf == null) {
                continue;
            }
            String str = pdf.getName().toLowerCase();
            // The query is lowercased like the name, so the match ignores case.
            input = input.toLowerCase();

            if (containsInOrder(str, input)) {
                result.add(pdf);
            }
        }
        return result;
    }

    // True if every character of pattern occurs in input in the same order
    public boolean containsInOrder(String input, String pattern) {
        // Each pattern character is searched for after the previous match. For "report.pdf" and
        // "rpf", 'r' is at 0 leaving "eport.pdf", 'p' is at 1 leaving "ort.pdf", and 'f' is found,
        // so the result is true. An empty pattern returns true.
        int indexOfP = 0;

        for (int i = 0; i < pattern.length(); i++) {
            indexOfP = input.indexOf(pattern.charAt(i));
            if (indexOfP == -1) {
                return false;
            } else {
                input = input.substring(indexOfP + 1);
            }
        }
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_act_search__back:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen closes whenever it is paused, so it never resumes.
        finish();
    }
}
