/*
 * Bottom popup that lets the user pick between two account types, showing a title and a nickname
 * for each. The constructor inflates and binds the layout, marks the current type, wires the two
 * options and dims the host activity's window. Dismissing undoes both the binding and the dimming.
 * A tap on an option highlights it, reports it to the listener and closes the popup.
 */
package com.telnezo.www.View;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.R;

public class ChooseAccountTypePopupView extends PopupWindow implements View.OnTouchListener {

  @BindView(R.id.choose_account_type_layout)
  LinearLayout layout;
  @BindView(R.id.alipay_layout)
  RelativeLayout alipayLayout;
  @BindView(R.id.wx_layout)
  RelativeLayout wxLayout;
  @BindView(R.id.alipay_img)
  ImageView alipayImg;
  @BindView(R.id.wx_img)
  ImageView wxImg;
  @BindView(R.id.account_title)
  TextView accountTitle;
  @BindView(R.id.account_alipayName)
  TextView accountAlipayName;
  @BindView(R.id.account_wxName)
  TextView accountWxName;

  private AccountSelectListener listener;

  private Unbinder unbinder;

  private View contentView;

  public ChooseAccountTypePopupView(final Context context, String titleText, String alipayNickName, String wxNickName,
                                    int currentAccountType, AccountSelectListener listener) {
    super(context);

    this.listener = listener;

    contentView = LayoutInflater.from(context).inflate(R.layout.choose_account_type_view, null);

    setContentView(contentView);

    // Binding must follow inflation, because the text and listener setup below uses the bound
    // fields.
    unbinder = ButterKnife.bind(ChooseAccountTypePopupView.this, contentView);

    accountTitle.setText(titleText);
    accountAlipayName.setText(alipayNickName);
    accountWxName.setText(wxNickName);

    // A value of 1 marks the first option and 2 the second; any other value leaves neither
    // selected.
    if (currentAccountType == 1) {

      highlightSelected(alipayImg, wxImg);
    } else if (currentAccountType == 2) {

      highlightSelected(wxImg, alipayImg);
    }

    // Each option reports its type ("AliPay", "WeChat") to the listener and then dismisses, which
    // also unbinds the views.
    alipayLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        highlightSelected(alipayImg, wxImg);
        ChooseAccountTypePopupView.this.listener.onAccountSelected("AliPay");
        ChooseAccountTypePopupView.this.dismiss();
        NBSEventTraceEngine.onClickEventExit();
      }
    });
    wxLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        highlightSelected(wxImg, alipayImg);
        ChooseAccountTypePopupView.this.listener.onAccountSelected("WeChat");
        ChooseAccountTypePopupView.this.dismiss();
        NBSEventTraceEngine.onClickEventExit();
      }
    });

    layout.setOnTouchListener(this);

    // context must be an Activity, since setWindowAlpha casts it. The 0.5 dims the whole window
    // behind the popup until onDismiss restores it to 1.
    setWindowAlpha(0.5f, context);
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(null);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setAnimationStyle(R.style.take_status_anim);
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {

        // From here on the bound fields are null.
        unbinder.unbind();

        setWindowAlpha(1f, context);
      }
    });
  }

  /**
   * Toggles: a call while the popup is showing dismisses it instead of showing it again.
   */
  public void showAtBottom(View parent) {

    if (!isShowing()) {

      showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    } else {

      dismiss();
    }
  }

  /**
   * Changes the alpha of the entire activity window, not just the popup's background.
   */
  public void setWindowAlpha(float alpha, Context context) {

    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
    lp.alpha = alpha;
    ((Activity) context).getWindow().setAttributes(lp);
  }

  private void highlightSelected(ImageView selected, ImageView other) {

    selected.setSelected(true);
    other.setSelected(false);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Compares the touch's y against the content layout's top edge, and only a release above it
    // dismisses. Returning true consumes every touch on the layout.
    int top = layout.getTop();
    int y = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (y < top) {

        dismiss();
      }
    }

    return true;
  }

  public interface AccountSelectListener {

    void onAccountSelected(String selectedType);
  }
}
