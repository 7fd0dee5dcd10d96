package com.telnezo.www.Okhttp.api.request;

import com.telnezo.www.Okhttp.api.callback.VersionCallback;

public interface AgreementApi {
    /**
     * Asks for the newest app version. Takes only the callback: no lifecycle provider is passed.
     */
    void getNewestVersion(VersionCallback callback);
}
