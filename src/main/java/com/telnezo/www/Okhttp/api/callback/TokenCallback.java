/*
 * Delivers the GetToken nested in LoginData on success and declares no unauthorized event.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.LoginData;

public interface TokenCallback extends BaseCallback {

    void onSuccess(LoginData.GetToken data);
}
