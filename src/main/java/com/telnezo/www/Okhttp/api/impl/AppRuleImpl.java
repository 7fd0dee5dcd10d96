/*
 * Sends listRules and hands the rule list to the callback once the code is "200"; the call takes
 * no lifecycle provider, so it runs to its end.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.telnezo.www.Okhttp.api.bean.AppRuleBean;
import com.telnezo.www.Okhttp.api.callback.RuleListCallback;
import com.telnezo.www.Okhttp.api.request.VersionApi;

/**
 * Loads the app rules (ruleCode with up to five parameters).
 */
public class AppRuleImpl implements VersionApi {

    @Override
    public void listRules(final RuleListCallback callback) {
        new ApiRequest<AppRuleBean>(callback) {
            @Override
            protected void onResult(AppRuleBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                // Routes an expired session to RuleListCallback.onUnauthorized instead of the
                // default onFailure with "401".
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().listRules(), null, null);
    }
}
