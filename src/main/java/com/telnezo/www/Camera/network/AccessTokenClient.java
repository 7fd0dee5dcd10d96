/*
 * Builds the token URL from HOST and the fixed client keys, fetches it with a GET through
 * HttpFormPoster.request and reads access_token from the JSON answer. The call blocks until the
 * answer arrives or the 15 s timeouts run out, so it belongs off the main thread.
 */
package com.telnezo.www.Camera.network;

import org.json.JSONObject;

/**
 * Fetches an access token for the OCR service with the OAuth client-credentials grant. HOST, the
 * OCR service's base, is the setting telnezo.ocr.
 */
public class AccessTokenClient {

    /**
     * Read once when the class loads; setting the property afterwards has no effect.
     */
    public static final String HOST = System.getProperty("telnezo.ocr", "https://aip.baidubce.com");
    // The application's OCR keys are not part of the code; these placeholders stand in for them.
    private static final String API_KEY = "placeholder-api-key";
    private static final String SECRET_KEY = "placeholder-secret-key";

    /**
     * 获取 access_token. Throws when the request fails or the answer holds no access_token.
     */
    public static String fetchAccessToken() throws Exception {
        String url = HOST + "/oauth/2.0/token"
                + "?grant_type=client_credentials"
                + "&client_id=" + API_KEY
                + "&client_secret=" + SECRET_KEY;
        String body = HttpFormPoster.request("GET", url, null);
        return new JSONObject(body).getString("access_token");
    }
}
