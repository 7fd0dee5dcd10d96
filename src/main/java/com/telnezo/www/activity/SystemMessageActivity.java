/*
 * Screen titled 我的消息 that sets up its title bar and closes when TitleCancle is called.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.R;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initViews() {
        setupTitle();
    }

    private void setupTitle() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText("我的消息");
        imgConfirm.setVisibility(View.GONE);
    }

    /**
     * Finishes the activity; the clicked view is not used.
     */
    public void TitleCancle(View view) {
        finish();
    }
}
