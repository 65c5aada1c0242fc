/*
 * Splash screen that decides where the app goes next. With a launch URI it starts a PdfLoadTask
 * that may fill mPendingDocument. navigate() runs when the 5-second timer ends or an ad loads or
 * fails, once for each such call. If the activity is paused, navigate() only marks a pending
 * refresh, and BaseActivity calls proceed() to repeat it on resume. Otherwise it opens
 * MainActivity, or DocumentActivity with either the loaded file or the raw URI, depending on
 * AppConfig.isAllowed and whether loading finished.
 */
package com.obnovik.pdf.reader.pro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.obnovik.pdf.reader.pro.R;

import unnamed.AdListener;
import unnamed.AdsManager;
import unnamed.AppConfig;
import unnamed.FileInfo;
import unnamed.PdfLoadTask;
import unnamed.RecentFilesStore;
import unnamed.ThemeUtils;

public class SplashActivity extends BaseActivity {
    /**
     * Data URI of the launching intent; null when started from the launcher.
     */
    public Uri mLaunchUri;
    public FileInfo mPendingDocument;
    /**
     * Set by the load callback; until then navigate opens the raw URI.
     */
    public boolean mDocumentReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.init(this);
        setContentView(R.layout.activity_splash);
        ThemeUtils.applyTheme(this);
        mLaunchUri = getIntent().getData();

        // Start background file load immediately
        if (mLaunchUri != null) {
            PdfLoadTask loadTask = new PdfLoadTask(this, mLaunchUri,
                    new PdfLoadTask.OnPdfLoadedListener() {
                        @Override
                        public void onPdfLoaded(FileInfo fileInfo) {
                            mPendingDocument = fileInfo;
                            mDocumentReady = true;
                        }
                    });
            loadTask.execute();
        }

        // A single 5000 ms tick, so onFinish fires after five seconds whether or not an ad
        // callback has come.
        new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.e("SplashActivity", "onFinish: start on countdown");
                navigate();
            }
        }.start();
        // Ad success and failure both navigate, so navigation may be requested several times
        // between here and the timer.
        AdsManager.getInstance(this).addAdListener(new AdListener() {
            @Override
            public void onAdError() {
                Log.e("SplashActivity", "onError load ads");
                navigate();
            }

            @Override
            public void onAdLoaded() {
                Log.e("SplashActivity", "onLoaded load ads");
                navigate();
            }
        });
    }

    @Override
    public void proceed() {
        navigate();
    }

    public final void navigate() {
        if (isPaused()) {
            setPendingRefresh(true);
            return;
        }

        if (mLaunchUri == null) {
            // Opened from launcher — go to MainActivity
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without permission from AppConfig.isAllowed the activity just closes and no screen
            // opens.
            if (!AppConfig.isAllowed(this)) {
                finish();
            } else {
                startActivity(intent);
            }
        } else if (!AppConfig.isAllowed(this)) {
            openDocument();
        } else if (mDocumentReady) {
            // Opened with a URI and the file info has been loaded
            finish();
            Intent intent = new Intent(this, DocumentActivity.class);
            // pdf_info carries the loaded FileInfo, which may be null; the data URI below then
            // falls back to the launch URI.
            intent.putExtra("pdf_info", mPendingDocument);
            intent.setAction(Intent.ACTION_VIEW);
            if (mPendingDocument != null) {
                intent.setData(Uri.fromFile(mPendingDocument.getFile()));
                // A loaded file is stamped and added to recent files, the same way
                // ChooseFileActivity records a tapped file.
                mPendingDocument.setLastOpened(System.currentTimeMillis());
                mPendingDocument.setSource(FileInfo.DEFAULT_SOURCE);
                RecentFilesStore.getInstance(this).add(mPendingDocument);
            } else {
                // No file info: pass the original URI
                intent.setData(mLaunchUri);
            }
            startActivity(intent);
        } else {
            // File info not loaded yet: open the original URI
            openDocument();
        }
    }

    /**
     * Opens the launch URI directly in DocumentActivity, with no pdf_info extra and nothing added
     * to recent files.
     */
    public void openDocument() {
        finish();
        Intent intent = new Intent(this, DocumentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(mLaunchUri);
        startActivity(intent);
    }

}
