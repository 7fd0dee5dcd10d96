/*
 * Receives JPush custom messages and reads their title, text and JSON extra. It marks the push as
 * unhandled in preferences, then posts it as a sticky EventBus event for the screens to show.
 */
package com.telnezo.www.Okhttp.api.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.PushInfoBean;
import com.telnezo.www.Utils.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送自定义消息的接收者（清单中注册，action MESSAGE_RECEIVED）
 * 附加字段 EXTRA_EXTRA 为json：orderNo、status、operate、page
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Other JPush actions and intents without extras are ignored.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) || bundle == null) {
            return;
        }
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // 没有附加字段的消息无法处理（BaseActivity需要operate）
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        // Gson maps the extra JSON onto PushInfoBean's fields and drops keys that the bean does
        // not declare.
        PushInfoBean infoBean = new Gson().fromJson(extra, PushInfoBean.class);
        // 标记为未处理，BaseActivity.getJpushBean 只在 "Event" 为 "false" 时弹窗
        PrefsHelper.getInstance().putValue("Event", "false");
        // The flag is written before posting, and postSticky keeps this latest event, so a
        // subscriber that registers later still receives it. The title and message may be null.
        EventBus.getDefault().postSticky(new JpushBean(title, message, infoBean));
    }
}
