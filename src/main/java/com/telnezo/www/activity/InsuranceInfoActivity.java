/*
 * Lets the user pick an insurance expiry date and submits it, together with photo and car data
 * from a sticky `TransferCarInfoBean`, through `CarInfoPresenter`. A date chosen in the picker
 * lands in `endTime`, and the text watcher then enables the confirm view. On success it posts the
 * returned `QueryData` as a sticky event plus a success event, opens the success screen and
 * finishes. Both the title back icon and the back key ask for confirmation instead of closing.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.bean.TransferCarInfoBean;
import com.telnezo.www.Okhttp.api.callback.impl.CarInfoPresenter;
import com.telnezo.www.Okhttp.api.callback2.QueryResultCallback;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuranceInfoActivity extends BaseActivity {

  @BindView(R.id.img_cancle)
  ImageView imgCancle;
  @BindView(R.id.img_title)
  TextView imgTitle;
  @BindView(R.id.img_confirm)
  ImageView imgConfirm;
  @BindView(R.id.update_confirm)
  TextView updateConfirm;
  @BindView(R.id.insurance_time)
  TextView endTime;

  /**
   * Set only by the sticky event. `UpdateCarInfo` reads it directly, so submitting depends on that
   * event having been delivered.
   */
  private TransferCarInfoBean transferCarInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_insurance_info;
  }

  @Override
  protected void initViews() {
    initTitleBar();
    initTimeWatcher();
  }

  private void initTimeWatcher() {
    endTime.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Confirm stays enabled only while a date is present. Clearing the text disables it again.
        if (s.length() > 0) {
          updateConfirm.setEnabled(true);
        } else {
          updateConfirm.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void initTitleBar() {
    imgCancle.setImageResource(R.mipmap.nav_back);
    imgTitle.setText(getString(R.string.Choose_to_pay_strong_insurance_expiration_time));
    imgConfirm.setVisibility(View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void getTransferCarInfo(TransferCarInfoBean transferCarInfo) {
    this.transferCarInfo = transferCarInfo;
    // The event is removed once taken, so later sticky subscribers do not receive the same
    // transfer data.
    EventBus.getDefault().removeStickyEvent(transferCarInfo);
  }

  public void TitleCancle(View view) {
    showExitConfirm();
  }

  public void selectJQEndTime(View view) {
    // The chosen date comes back through `onDateTextChanged`.
    showYearMonthDayPicker(false, true);
  }

  @Override
  protected void onDateTextChanged(String date) {
    super.onDateTextChanged(date);
    // Setting the text fires the watcher above. For example, a picked date makes `s.length() > 0`
    // true, which enables `updateConfirm`.
    endTime.setText(date);
  }

  public void UpdateCarInfo(View view) {
    CarInfoPresenter carInfoPresenter = new CarInfoPresenter(this, new QueryResultCallback() {

      @Override
      public void onSuccess(QueryData queryData) {
        // Posted as sticky so that a screen registering later, such as one subscribing stickily to
        // `QueryData`, still receives it. The success event is not sticky and only reaches
        // subscribers registered at that moment.
        EventBus.getDefault().postSticky(queryData);
        EventBus.getDefault().post(new BaseSuccessEvent(true));
        startActivity(new Intent(InsuranceInfoActivity.this, UpdateSuccessActivity.class));
        // Finishing removes the form from the back stack once the data has been accepted.
        finish();
      }

      @Override
      public void onFailure(String errorEvent) {
        ToastUtils.showIconToast(InsuranceInfoActivity.this, false, ErrorMessages.getErrorMessage(errorEvent));
      }

      @Override
      public void onSessionExpired(String errorEvent) {
        startActivity(new Intent(InsuranceInfoActivity.this, LoginActivity.class));
      }

      @Override
      public void onRequestError(String message) {
        ToastUtils.showIconToast(InsuranceInfoActivity.this, false, message);
      }

      @Override
      public void onFailureWithCode(String code, String message) {
        ToastUtils.showIconToast(InsuranceInfoActivity.this, false, message);
      }

      @Override
      public void onNoNetwork() {
        ToastUtils.showIconToast(InsuranceInfoActivity.this, false, getString(R.string.no_network));
      }

      @Override
      public void onLoadingEnd() {
        hideLoading();
      }

      @Override
      public void onLoadingStart() {
        showLoading(getString(R.string.loading));
      }
    });
    // Sends the date exactly as shown in `endTime`, with no further parsing.
    carInfoPresenter.submitCarInfo(
        transferCarInfo.getEctypeFront(),
        transferCarInfo.getEctypeVerso(),
        transferCarInfo.getOriginalFront(),
        transferCarInfo.getOriginalVerso(),
        transferCarInfo.getInsuranceEctype(),
        endTime.getText().toString(),
        transferCarInfo.getCarInfo());
  }

  @Override
  public void onBackPressed() {
    // Replaces the default back action, so this screen never closes directly from the back key.
    showExitConfirm();
  }

  @Override
  protected void onJpushMessage(JpushBean jpushBean) {
    showPushHintDialog(jpushBean);
    super.onJpushMessage(jpushBean);
  }
}
