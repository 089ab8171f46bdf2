/*
 * Downloads a URL into a file on its own thread and delivers progress, success or failure through
 * the main-thread handler, so the callback runs on the main thread. start spawns a thread named
 * "sswl-download" that runs download. download posts progress each time the whole percent rises,
 * then either success with the absolute path or failure with a message. Each instance is bound to
 * one URL, one target file and one callback.
 */
package com.dorvolin.sdk.share;

import android.os.Handler;

import com.dorvolin.sdk.common.thread.MainThreadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台线程下载文件，结果与进度在主线程回调
 */
public class FileDownloader {

    private final String url;
    private final File file;
    private final DownloadCallback callback;
    /**
     * Posting through this handler is what moves each callback off the download thread.
     */
    private final Handler handler = MainThreadHandler.getHandler();

    public FileDownloader(String url, File file, DownloadCallback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    /**
     * Returns immediately; the result arrives later through the callback.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "sswl-download").start();
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s per read before a timeout exception, which ends in the
            // catch below.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any status other than 200 fails with "HTTP <code>"; the target file has not been
            // opened at this point.
            if (code != HttpURLConnection.HTTP_OK) {
                fail("HTTP " + code);
                return;
            }
            // getContentLength is -1 when the server sends no length, which turns progress
            // reporting off below.
            long length = conn.getContentLength();
            long read = 0;
            // Starting at -1 makes the first chunk always report, even when it rounds down to 0%.
            int percent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    read += len;
                    // Progress is posted only when the whole percent rises, not for every chunk:
                    // with a 200,000-byte body the first 8,192 bytes give 4, so 0.04096 is posted,
                    // and later chunks post at 8, 12 and so on.
                    if (length > 0 && read * 100 / length > percent) {
                        percent = (int) (read * 100 / length);
                        progress(read / (float) length);
                    }
                }
            }
            // Reached only after try-with-resources has closed both streams, so the file is
            // complete when onSuccess receives its path.
            final String path = file.getAbsolutePath();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(path);
                }
            });
        } catch (Exception e) {
            // A partial file is removed on any exception, and a null exception message is reported
            // as the text "null".
            file.delete();
            fail(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                // Runs after the early HTTP-error return as well as after success and failure.
                conn.disconnect();
            }
        }
    }

    private void progress(final float progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    private void fail(final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(error);
            }
        });
    }

    public interface DownloadCallback {
        void onSuccess(String path);

        void onFail(String error);

        void onProgress(float progress);
    }
}
