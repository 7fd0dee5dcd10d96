/*
 * An AsyncTask whose first argument is the URL. doInBackground streams the response body to the
 * fixed cache file on a worker thread and publishes whole-number percentages. onProgressUpdate
 * applies them to the dialog on the main thread, and onPostExecute closes the dialog and passes
 * the result to the listener. Every run overwrites the same update.apk, so after a failure the
 * file may be partial; the null result tells the listener not to use it.
 */
package com.telnezo.www.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package into the app's cache directory (cache/update.apk, shared through the
 * FileProvider) while driving the dialog's progress from 0 to 100. The dialog is dismissed at the
 * end and the listener gets the file, or null when the download failed.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, File> {

    private static final String APK_NAME = "update.apk";

    private final ProgressDialog progressDialog;
    private final DownloadListener listener;
    private final File apkFile;

    public ApkDownloadTask(ProgressDialog progressDialog, DownloadListener listener) {
        this.progressDialog = progressDialog;
        this.listener = listener;
        // The target file is fixed when the task is built, from the dialog's context, so callers
        // never pass a path.
        this.apkFile = new File(progressDialog.getContext().getCacheDir(), APK_NAME);
    }

    @Override
    protected File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.connect();
            // Any status other than 200 counts as failure; the outer finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // 文件总长度, -1 表示服务器未给出
            int total = connection.getContentLength();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    downloaded += count;
                    if (total > 0) {
                        // The arithmetic is done in long so large files do not overflow: 5000000
                        // of 20000000 bytes gives 500000000 / 20000000 = 25. When the length is
                        // unknown, nothing is published and the dialog stays at 0.
                        publishProgress((int) (downloaded * 100 / total));
                    }
                }
            } finally {
                // The output is closed first, so the file is fully written before it is returned.
                output.close();
                input.close();
            }
            return apkFile;
        } catch (Exception e) {
            // Any URL or IO error ends up here and reaches the listener as null.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        progressDialog.dismiss();
        listener.onDownloadComplete(file);
    }

    public interface DownloadListener {
        void onDownloadComplete(File downloadedApk);
    }
}
