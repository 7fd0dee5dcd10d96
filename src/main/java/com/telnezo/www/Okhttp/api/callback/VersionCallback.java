/*
 * Delivers the NewVersion nested in NewVersionBean; no unauthorized event is declared.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.NewVersionBean;

public interface VersionCallback extends BaseCallback {

    void onSuccess(NewVersionBean.NewVersion data);

}
