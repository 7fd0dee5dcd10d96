/*
 * Declares a rule-list request with no lifecycle provider; results go to the callback.
 */
package com.telnezo.www.Okhttp.api.request;

import com.telnezo.www.Okhttp.api.callback.RuleListCallback;

public interface VersionApi {
    void listRules(RuleListCallback callback);
}
