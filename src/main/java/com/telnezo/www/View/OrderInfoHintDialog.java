/*
 * Modal hint dialog with a message and two buttons, whose three texts come from the constructor.
 * onCreate inflates the layout, binds the views with ButterKnife, fills in the texts and wires
 * both buttons. Each button dismisses the dialog, unbinds the views and then calls onCancel or
 * onEnsure on the listener.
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

public class OrderInfoHintDialog extends Dialog {

    @BindView(R.id.order_hint)
    TextView orderHint;
    @BindView(R.id.order_hint_cancle)
    TextView orderHintCancle;
    @BindView(R.id.order_hint_ensure)
    TextView orderHintEnsure;
    /**
     * Held only to be copied into the bound TextViews in onCreate.
     */
    private String hintText;
    private String cancelText;
    private String ensureText;
    private Unbinder unbinder;
    private OnHintActionListener listener;

    public interface OnHintActionListener {
        void onCancel();

        void onEnsure();
    }

    public OrderInfoHintDialog(Context context, String hintText, String cancelText, String ensureText, OnHintActionListener listener) {
        super(context, R.style.MyDialogStyle);
        this.hintText = hintText;
        this.cancelText = cancelText;
        this.ensureText = ensureText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_hint_layout);
        // Binding must follow setContentView, because it looks the three views up in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        orderHint.setText(hintText);
        orderHintCancle.setText(cancelText);
        orderHintEnsure.setText(ensureText);
        orderHintCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                // Unbinding nulls the three TextView fields before the listener runs, and the
                // listener must not be null when a button is clicked.
                unbinder.unbind();
                listener.onCancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        orderHintEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                unbinder.unbind();
                listener.onEnsure();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The back key and outside touches cannot close it, so only the two buttons end the
        // dialog.
        setCancelable(false);
    }
}
