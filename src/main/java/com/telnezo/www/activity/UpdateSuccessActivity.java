/*
 * Confirms an upload of vehicle information and offers a next step chosen by the stored
 * OpenCarType preference. The value "Violation" leads to CarViolationActivity, and any other value
 * leads to CheckCarInfoActivity. setupViews reads the preference once into checkType, and CheckCar
 * reuses that value.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.R;
import com.telnezo.www.Utils.PrefsHelper;

public class UpdateSuccessActivity extends BaseActivity {

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.update_text)
    TextView updateText;

    private String checkType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_success;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.Upload_vehicle_information));
        imgConfirm.setVisibility(View.GONE);

        // An absent preference yields the empty default and takes the else branch; the match is
        // exact and case-sensitive.
        checkType = (String) PrefsHelper.getInstance().getValue("OpenCarType", "");
        if (checkType.equals("Violation")) {
            updateText.setText(getString(R.string.Immediately_check_the_violation));
        } else {
            updateText.setText(getString(R.string.Check_the_car_immediately));
        }

    }

    public void TitleCancle(View view) {
        finish();
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }

    public void CheckCar(View view) {
        // Uses the value read in setupViews, so a later preference change is not seen; both
        // branches finish this screen after starting the next.
        if (checkType.equals("Violation")) {
            startActivity(new Intent(UpdateSuccessActivity.this, CarViolationActivity.class));
            finish();
        } else {
            startActivity(new Intent(UpdateSuccessActivity.this, CheckCarInfoActivity.class));
            finish();
        }
    }
}
