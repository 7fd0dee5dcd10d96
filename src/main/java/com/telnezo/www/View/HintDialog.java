/*
 * Non-cancelable confirmation dialog with a message and two buttons whose texts are passed in.
 * Both buttons dismiss the dialog and unbind the views, and only the confirm button calls the
 * listener.
 */
package com.telnezo.www.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.R;

public class HintDialog extends Dialog {

  @BindView(R.id.order_hint)
  TextView orderHint;
  @BindView(R.id.order_hint_cancle)
  TextView orderHintCancle;
  @BindView(R.id.order_hint_ensure)
  TextView orderHintEnsure;

  private String hintText;
  private String cancelText;
  private String ensureText;
  private ConfirmListener listener;

  private Unbinder unbinder;

  public HintDialog(Context context, String hintText, String cancelText, String ensureText,
                    ConfirmListener listener) {
    super(context, R.style.MyDialogStyle);
    this.hintText = hintText;
    this.cancelText = cancelText;
    this.ensureText = ensureText;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hint_layout);
    // Binds against the dialog's window content, so it must come after setContentView.
    unbinder = ButterKnife.bind(HintDialog.this);

    orderHint.setText(hintText);
    orderHintCancle.setText(cancelText);
    orderHintEnsure.setText(ensureText);

    orderHintCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        HintDialog.this.dismiss();

        HintDialog.this.unbinder.unbind();
        NBSEventTraceEngine.onClickEventExit();
      }
    });

    orderHintEnsure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        HintDialog.this.dismiss();

        // The listener runs after dismiss but before unbind, so the bound views are still set
        // during onConfirm.
        HintDialog.this.listener.onConfirm();

        HintDialog.this.unbinder.unbind();
        NBSEventTraceEngine.onClickEventExit();
      }
    });

    // Back presses and outside taps do not close the dialog. That leaves the two buttons as the
    // only way out, and so the only place unbind runs.
    setCancelable(false);
  }

  public interface ConfirmListener {

    void onConfirm();
  }
}
