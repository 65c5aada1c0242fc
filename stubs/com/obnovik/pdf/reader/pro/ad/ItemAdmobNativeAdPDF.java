/*
 * Empty view; isLoaded always returns false.
 */
package com.obnovik.pdf.reader.pro.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the native ad row (stubs/): a plain empty view whose ad never loads.
 */
public class ItemAdmobNativeAdPDF extends FrameLayout {
    public ItemAdmobNativeAdPDF(Context context) {
        super(context);
    }

    public boolean isLoaded() {
        return false;
    }
}
