// Stand-in for the Pgyer SDK (com.pgyer:sdk, not served by any registry). Pgyer's crash and feedback
// reports go to its online service, which cannot be had here.
// Used by the first-commit com/pgyersdk/feedback/submit/FeedbackSubmitTask.java.
package com.pgyersdk.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** Builds an HttpURLConnection; with a multipart body, build() writes the form fields and files. */
public class HttpRequestBuilder {
    private final String url;
    private String method = "GET";
    private Map<String, String> fields;
    private Context context;
    private File audio;
    private List<Uri> files;

    public HttpRequestBuilder(String url) {
        this.url = url;
    }

    public HttpRequestBuilder setRequestMethod(String method) {
        this.method = method;
        return this;
    }

    /** Form fields, plus an optional audio file ("voice") and images ("images[]", read through context). */
    public HttpRequestBuilder setMultipartBody(Map<String, String> fields, Context context, File audio, List<Uri> files) {
        this.fields = fields;
        this.context = context;
        this.audio = audio;
        this.files = files;
        return this;
    }

    public HttpURLConnection build() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method);
        if (fields == null) {
            return connection;
        }
        String boundary = "----pgy" + System.currentTimeMillis();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getValue() == null) continue;
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
            }
            if (audio != null) {
                writeFile(out, boundary, "voice", audio.getName(), new FileInputStream(audio));
            }
            if (files != null) {
                for (Uri uri : files) {
                    writeFile(out, boundary, "images[]", uri.getLastPathSegment(),
                            context.getContentResolver().openInputStream(uri));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return connection;
    }

    private static void writeFile(OutputStream out, String boundary, String name, String fileName, InputStream in)
            throws IOException {
        try {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                    + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.write("\r\n".getBytes("UTF-8"));
        } finally {
            in.close();
        }
    }
}
