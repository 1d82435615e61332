/*
 * Loads an asset file fully into memory and returns it as a UTF-8 string.
 */
package com.selrolin.morbreeze.util.json;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file from the app's assets as UTF-8 text, for Gson to parse.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[4096];
            int n;
            // Bytes are gathered first and decoded once at the end, so a multi-byte character
            // split across two 4096-byte reads still decodes correctly.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception carrying the file name
            // and cause; try-with-resources still closes the stream.
            throw new IllegalStateException("cannot read asset " + fileName, e);
        }
    }
}
