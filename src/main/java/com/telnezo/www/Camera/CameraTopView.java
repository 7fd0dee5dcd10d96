/*
 * Draws a dimmed mask with a clear window over the camera preview, sized from the view's width and
 * height at every onDraw. The three setters change a flag and call invalidate, so the next onDraw
 * picks the frame: the car frame wins when both frame flags are true, and with neither set nothing
 * is drawn.
 */
package com.telnezo.www.Camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay above the camera preview: dims everything outside a frame the document should fill. The
 * car frame fits a vehicle licence (88 x 60 mm), the jq frame the insurance policy page; the hint
 * under the car frame asks to line the document up.
 */
public class CameraTopView extends View {

    private static final float LICENCE_RATIO = 88f / 60f;
    private static final String HINT = "请将证件对准框内拍摄";

    private boolean showCarFrame = true;
    private boolean showJqFrame;
    private boolean showHint = true;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public CameraTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are given in dp and turned into pixels here, so a 2 dp line
        // is 6 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        hintPaint.setColor(Color.WHITE);
        hintPaint.setTextSize(14 * density);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 行驶证取景框
     */
    public void setisShowTopCarFrame(boolean show) {
        showCarFrame = show;
        invalidate();
    }

    /**
     * 交强险保单取景框
     */
    public void setShowJqFrame(boolean show) {
        showJqFrame = show;
        invalidate();
    }

    public void setIsShowHint(boolean show) {
        showHint = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float frameWidth = width * 0.85f;
        float frameHeight;
        if (showCarFrame) {
            // The car frame keeps the licence's aspect ratio: on a 1080 px wide view it is 918 px
            // wide and 918 / (88 / 60) ≈ 626 px high.
            frameHeight = frameWidth / LICENCE_RATIO;
        } else if (showJqFrame) {
            // The jq frame takes 60 % of the height, for example 1152 px on a 1920 px view, at the
            // same 85 % width.
            frameHeight = height * 0.6f;
        } else {
            return;
        }
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);

        // 取景框外的遮罩
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // The four bands do not overlap, so the translucent mask never darkens any area twice; the
        // top and bottom bands span the full width, the side strips only the frame's height.
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);

        if (showCarFrame && showHint) {
            // The text is centred on the view with its baseline two text sizes below the frame, so
            // it sits outside the window; the jq frame never shows the hint.
            canvas.drawText(HINT, width / 2f, frame.bottom + hintPaint.getTextSize() * 2, hintPaint);
        }
    }
}
