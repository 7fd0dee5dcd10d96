/*
 * Shows a modal prompt with an image, title, hint and an open button, all fixed in the constructor
 * and applied to the inflated layout in onCreate. The open button dismisses the dialog and then
 * calls OpenListener.onOpenClick, while the close image only dismisses. show first dismisses an
 * instance that is already showing, so the dialog is shown again rather than stacked.
 */
package com.telnezo.www.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnezo.www.R;

public class GpsEnableDialog extends Dialog {


    private OpenListener listener;
    private int imageRes;
    private String title;
    private String hint;
    private String openText;
    /**
     * The true initializer is always overwritten by the constructor argument.
     */
    private boolean showCloseButton = true;
    private boolean cancelable;

    public GpsEnableDialog(Context context, boolean cancelable, boolean showCloseButton, int imageRes, String title, String hint, String openText, OpenListener listener) {
        super(context, R.style.MyDialogStyle);
        this.listener = listener;
        this.imageRes = imageRes;
        this.title = title;
        this.hint = hint;
        this.openText = openText;
        this.showCloseButton = showCloseButton;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_enable);
        ImageView closeView = (ImageView) findViewById(R.id.gps_enable_close);
        ImageView img = (ImageView) findViewById(R.id.gps_img);
        TextView titleView = (TextView) findViewById(R.id.gps_title);
        TextView hintView = (TextView) findViewById(R.id.gps_hint);
        TextView open = (TextView) findViewById(R.id.gps_open);

        img.setImageResource(imageRes);
        titleView.setText(title);
        hintView.setText(hint);
        open.setText(openText);
        // When the flag is false, the back key cannot close the dialog, so the user has to use one
        // of its buttons.
        if (cancelable) {
            setCancelable(true);
        } else {
            setCancelable(false);
        }
        // GONE takes the close image out of the layout entirely, although its click listener is
        // still attached below.
        if (!showCloseButton) closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener can open other
                // screens without this one still showing. The listener must not be null.
                dismiss();
                listener.onOpenClick();
            }
        });
    }

    public interface OpenListener {
        void onOpenClick();
    }




    @Override
    public void show() {
        if (isShowing()) {
            dismiss();
        }
        super.show();
    }
}
