/*
 * Extends BaseCallback; success passes a List of the nested AppRuleBean.RuleInfo, session expiry
 * passes message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.AppRuleBean;

import java.util.List;

/**
 * App 文字信息回调
 */
public interface RuleListCallback extends BaseCallback {
    void onSuccess(List<AppRuleBean.RuleInfo> ruleList);
    void onSessionExpired(String message);
}
