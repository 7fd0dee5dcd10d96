/*
 * Loading dialog that shows a message beside a frame animation. The animation starts when the
 * dialog is created and is torn down in dismissLoading.
 */
package com.telnezo.www.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnezo.www.R;

public class LoadingView extends Dialog {

  private Unbinder unbinder;

  @BindView(R.id.loading_img)
  ImageView loadingImg;
  @BindView(R.id.loading_text)
  TextView loadingText;
  @BindView(R.id.loading_layout)
  RelativeLayout loadingLayout;
  private String loadingMessage;
  private AnimationDrawable loadingAnimation;

  public LoadingView(Context context, String message) {
    super(context, R.style.MyDialogStyle);
    this.loadingMessage = message;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.loading_view);
    unbinder = ButterKnife.bind(LoadingView.this);

    loadingText.setText(loadingMessage);
    // An alpha of 200 out of 255 leaves the layout background partly transparent.
    loadingLayout.getBackground().setAlpha(200);
    loadingImg.setImageResource(R.drawable.loading_animation);

    // The cast relies on loading_animation being an animation-list drawable.
    loadingAnimation = (AnimationDrawable) loadingImg.getDrawable();
    loadingAnimation.start();
  }

  public void dismissLoading() {

    // Guarding on isShowing makes a second call a no-op, so unbind never runs twice. Before the
    // dialog is first shown, nothing happens at all.
    if (isShowing()) {
      LoadingView.this.dismiss();

      loadingAnimation.stop();
      loadingImg.setImageResource(0);
      loadingAnimation = null;

      unbinder.unbind();
    }
  }
}
