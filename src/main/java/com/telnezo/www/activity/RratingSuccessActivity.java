/*
 * Confirms a submitted rating with a title bar and two exits. ReturnHome posts a BaseSuccessEvent
 * before finishing, which any subscriber still registered, such as
 * QueryCarActivity.getSuccessEvent, handles according to its stored type.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.R;

import org.greenrobot.eventbus.EventBus;

public class RratingSuccessActivity extends BaseActivity {

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.Rrat_success_img)
    ImageView RratSuccessImg;
    @BindView(R.id.Rrat_success_hint)
    TextView RratSuccessHint;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rrating_success;
    }

    @Override
    protected void initViews() {
        initTitleBar();
    }
    private void initTitleBar(){
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.Evalua_success));
        imgConfirm.setVisibility(View.GONE);
    }
    public void TitleCancle(View view){
        finish();
    }

    public void ReturnHome(View view){
        // Posted as an ordinary event, so only subscribers registered at this moment receive it.
        // TitleCancle closes the screen without sending it.
        EventBus.getDefault().post(new BaseSuccessEvent(true));
        finish();
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }
}
