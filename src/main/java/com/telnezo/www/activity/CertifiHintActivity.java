/*
 * Shows a hint screen in the certification flow, with a back-arrow title bar and a third hint line
 * that is partly drawn in yellow. From the hint screen the user either goes back or moves on to
 * the camera screen.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.R;
import com.telnezo.www.Utils.ColorUtils;
import com.telnezo.www.Utils.ValidateUtils;

public class CertifiHintActivity extends BaseActivity {

  @BindView(R.id.img_cancle)
  ImageView imgCancle;
  @BindView(R.id.img_title)
  TextView imgTitle;
  @BindView(R.id.img_confirm)
  ImageView imgConfirm;
  @BindView(R.id.hint_text3)
  TextView hintText3;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_certifi_hint;
  }

  @Override
  protected void initViews() {
    initTitleBar();
    setHintText();
  }

  private void setHintText() {
    // The colour, the hint string and the bounds 2 and 5 are all handed to
    // `ValidateUtils.highlightText`, which builds the styled text that is set on the view.
    hintText3.setText(ValidateUtils.highlightText(ColorUtils.Yellow, getString(R.string.hint_text3), 2, 5));
  }

  private void initTitleBar() {
    imgCancle.setImageResource(R.mipmap.nav_back);
    imgTitle.setText(getString(R.string.Certification_three));
    imgConfirm.setVisibility(View.GONE);
  }

  public void TitleCancle(View view) {
    finish();
  }

  /**
   * Finishing after starting the camera screen takes this hint out of the back stack, so going
   * back from the camera does not return here.
   */
  public void StartTakePicOfUpdate(View view) {
    startActivity(new Intent(CertifiHintActivity.this, MyCameraActivity.class));
    finish();
  }
}
