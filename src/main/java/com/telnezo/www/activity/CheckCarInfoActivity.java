/*
 * Runs an inspection of one car, whose `QueryData` arrives as a sticky event, and shows the result
 * as a progress animation. `queryCarInfo` sends the car id through `CheckCarPresenter`. On success
 * it records whether the response code was "200" in `carValid` and gives the check data to
 * `CheckLayoutView`. That view then calls `onProgress` back on this activity, and at 100 the
 * progress view shows the final state and the next button may appear. Both `updateTitle` and
 * `queryCarInfo` read `queryData`, so they only show the plate number and send the request if the
 * event was delivered before `initViews` ran.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Okhttp.api.bean.CheckCarBean;
import com.telnezo.www.Okhttp.api.bean.CheckInfo;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.callback.impl.CheckCarPresenter;
import com.telnezo.www.Okhttp.api.callback2.CheckCarCallback;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.View.CheckLayoutView;
import com.telnezo.www.View.CheckProgressView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckCarInfoActivity extends BaseActivity implements CheckLayoutView.OnProgressListener {

  @BindView(R.id.img_cancle)
  ImageView imgCancle;
  @BindView(R.id.img_title)
  TextView imgTitle;
  @BindView(R.id.img_confirm)
  ImageView imgConfirm;
  @BindView(R.id.progressView)
  CheckProgressView progressView;
  @BindView(R.id.check_View)
  CheckLayoutView checkLayoutView;
  @BindView(R.id.check_grouplayout)
  RelativeLayout layout;
  @BindView(R.id.check_car_next)
  Button but_next;

  private QueryData queryData;
  /**
   * Written in the success callback and read only when progress reaches 100, so the response must
   * arrive before the animation ends.
   */
  private boolean carValid;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_query_car_info;
  }

  @Override
  protected void initViews() {
    initContent();
  }

  public void initContent() {
    updateTitle();
    queryCarInfo();
  }

  /**
   * Because the subscription is sticky, a `QueryData` posted before this screen existed is still
   * delivered. The event is not removed here, so it stays available to later sticky subscribers.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void getCarInfo(QueryData queryData) {
    this.queryData = queryData;
  }

  private void updateTitle() {
    if (queryData != null) {
      imgTitle.setText(queryData.getPlateNo());
    }
    imgCancle.setImageResource(R.mipmap.nav_back);
    imgConfirm.setVisibility(View.GONE);
  }

  public void TitleCancle(View view) {
    finish();
  }

  public void onCheckCarNext(View view) {
    startActivity(new Intent(CheckCarInfoActivity.this, BookingCarActivity.class));
    finish();
  }

  private void queryCarInfo() {
    CheckCarPresenter carPresenter = new CheckCarPresenter(this, new CheckCarCallback() {

      @Override
      public void onSuccess(CheckCarBean result) {
        // Only the exact code "200" marks the car valid. Any other code still shows the returned
        // check data, but the next button will not appear.
        if (result.getCode().equals("200")) {
          carValid = true;
        } else {
          carValid = false;
        }
        showCheckInfo(result.getData());
      }

      @Override
      public void onFailure(String errorEvent) {

      }

      @Override
      public void onSessionExpired(String errorEvent) {
        startActivity(new Intent(CheckCarInfoActivity.this, LoginActivity.class));
      }

      @Override
      public void onRequestError(String message) {
        ToastUtils.showIconToast(CheckCarInfoActivity.this, false, message);
      }

      @Override
      public void onFailureWithCode(String code, String message) {
        ToastUtils.showIconToast(CheckCarInfoActivity.this, false, message);
      }

      @Override
      public void onNoNetwork() {
        ToastUtils.showIconToast(CheckCarInfoActivity.this, false, getString(R.string.no_network));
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
    // With no `QueryData` the presenter is built but nothing is fetched, so no progress callbacks
    // ever come.
    if (queryData != null) {
      carPresenter.fetch(String.valueOf(queryData.getId()));
    }
  }

  private void showCheckInfo(CheckInfo checkInfo) {
    // Passing `this` as the listener is what routes the layout view's progress into `onProgress`.
    checkLayoutView.setData(checkInfo, layout, this);
  }

  @Override
  public void onProgress(int progress) {
    // The bound views are nulled on `unbind`, so a progress call that arrives after that is
    // ignored instead of throwing.
    if (progressView != null && but_next != null) {
      // Every step is first drawn with `false`. For example, at 40 only this line runs. At 100 the
      // bar is drawn again with `carValid`, and the next button is shown only if that is true.
      progressView.startProgress(progress, false);
      if (progress == 100) {
        progressView.startProgress(progress, carValid);
        if (carValid) {
          but_next.setVisibility(View.VISIBLE);
        }
      }
    }

  }

  @Override
  protected void onJpushMessage(JpushBean jpushBean) {
    // The push dialog is shown before the base class handles the message.
    showPushHintDialog(jpushBean);
    super.onJpushMessage(jpushBean);
  }
}
