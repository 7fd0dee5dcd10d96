/*
 * Delivers a list of AppRuleBean.RuleInfo on success, or a detail string when unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.AppRuleBean;

import java.util.List;

public interface RuleListCallback extends BaseCallback {

    void onSuccess(List<AppRuleBean.RuleInfo> data);

    void onUnauthorized(String detail);

}
