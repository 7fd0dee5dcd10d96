/*
 * Sends one request per call over HttpURLConnection: postForm adds the token to the URL and
 * delegates to request, which AccessTokenClient also calls directly for its GET. Every call opens
 * and disconnects its own connection, and only a 200 answer yields a body.
 */
package com.telnezo.www.Camera.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP for the OCR service: a form POST with the access token in the query.
 */
public class HttpFormPoster {

    private static final int TIMEOUT = 15000;

    /**
     * POSTs params (already URL-encoded, "a=1&b=2") as application/x-www-form-urlencoded to
     * url?access_token=... and returns the answer's body. An error status throws IOException.
     */
    public static String postForm(String url, String accessToken, String params) throws IOException {
        // The token is joined with "?", so url must not carry a query of its own.
        return request("POST", url + "?access_token=" + accessToken, params);
    }

    static String request(String method, String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // A null form sends no body and no Content-Type, as for the token GET.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream output = connection.getOutputStream();
                output.write(form.getBytes("UTF-8"));
                output.close();
            }
            int code = connection.getResponseCode();
            // Any status other than 200, other 2xx codes included, throws before the body is read;
            // the disconnect in finally still runs.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + url);
            }
            InputStream input = connection.getInputStream();
            String body = new String(FileBytesReader.readAll(input), "UTF-8");
            input.close();
            return body;
        } finally {
            connection.disconnect();
        }
    }
}
