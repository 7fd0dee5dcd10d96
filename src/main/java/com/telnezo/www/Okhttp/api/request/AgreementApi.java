package com.telnezo.www.Okhttp.api.request;

import com.telnezo.www.Okhttp.api.callback.VersionCallback;

public interface AgreementApi {
    /**
     * Callback only: no lifecycle provider and no request parameters are passed.
     */
    void fetchAgreement(VersionCallback callback);
}
