/*
 * Checks the %PDF- header, then returns a blank white bitmap instead of rendering the first page.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for MuPDF's thumbnail renderer (stubs/): checks that the file is a PDF, then gives a
 * plain white page of the asked size instead of the rendered first page.
 */
public class MuPDFThumb {
    public final String path;

    public MuPDFThumb(Context context, String path) {
        this.path = path;
    }

    public Bitmap thumbOfFirstPage(int width, int height) throws IOException {
        byte[] header = new byte[5];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(header) != header.length || !"%PDF-".equals(new String(header, StandardCharsets.US_ASCII))) {
                throw new IOException("Not a PDF: " + path);
            }
        }
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        return page;
    }
}
