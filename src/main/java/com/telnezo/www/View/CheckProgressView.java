/*
 * Draws a circular pass/fail check indicator: a status image centred on the screen width, text
 * over its middle, and an arc around it that grows as a percentage counts up. startProgress sets
 * the target and posts a message. The handler then adds one per tick, every 10 ms, recomputing the
 * arc angle and the number shown and calling invalidate so onDraw repaints. When the count reaches
 * 100, onProgressComplete swaps the number for the pass or fail text chosen in startProgress, and
 * passed switches the image that onDraw decodes.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telnezo.www.R;

@NBSInstrumented
public class CheckProgressView extends View {

  private int textSize; // 通过和失败字体大小
  private int bigTextSize; // 百分比字体大小
  private int smallTextSize; // 单位大小
  private int textColor; // 字体颜色
  private int arcColor; // 圆环进度条颜色
  private int strokeWidth; // 圆环进度条宽度
  private Bitmap image; // 背景图片
  private int contentTop; // 背景图片上边距
  private Paint paint; // 画笔
  private int maxProgress; // 最大进度
  private int sweepAngle; // 扫过的角度
  private int progress;
  private String displayText; // 绘制的文字
  private String unit; // 单位
  private boolean passed;
  private boolean pendingPassed;
  private String passText;
  private String failText;
  private int screenWidth;

  /**
   * Runs on the Looper of the thread that builds the view. Only a progress of exactly 100 triggers
   * completion, so a maxProgress below 100 stops on its number. Reaching 100 posts no further
   * tick, even if maxProgress is larger.
   */
  private Handler handler = new Handler() {

    @Override public void handleMessage(Message msg) {

      if (progress < maxProgress) {

        progress++;

        // Negated so the arc runs counter-clockwise from the top: progress 25 gives -90 degrees.
        sweepAngle = -(int) (progress * 360 / 100f);

        displayText = String.valueOf(progress);

        if (progress == 100) {

          onProgressComplete();
        } else {

          handler.sendEmptyMessageDelayed(0, 10);
        }

        invalidate();
      }
    }
  };

  public CheckProgressView(Context context) {

    this(context, null);
  }

  public CheckProgressView(Context context, AttributeSet attrs) {

    this(context, attrs, 0);
  }

  public CheckProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckProgressView, defStyleAttr, 0);

    // Only attributes actually set in the attribute set are visited, so an absent one leaves its
    // field at 0 and the fallback size given below is not applied.
    for (int i = 0; i < a.length(); i++) {

      int attr = a.getIndex(i);

      // 按样式属性的下标读取
      switch (attr) {

        // The background attribute only triggers loading the fixed image; its value is not read.
        case R.styleable.CheckProgressView_cpvBackground:

          image = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.img_nonconformity);
          break;

        case R.styleable.CheckProgressView_cpvBigTextSize:

          bigTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
              getResources().getDisplayMetrics()));
          break;

        case R.styleable.CheckProgressView_cpvTextColor:

          textColor = a.getColor(attr, 0xFFFFFFFF);
          break;

        case R.styleable.CheckProgressView_cpvStrokeWidth:

          strokeWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4,
              getResources().getDisplayMetrics()));
          break;

        case R.styleable.CheckProgressView_cpvArcColor:

          arcColor = a.getColor(attr, 0xFFFFFF00);
          break;

        case R.styleable.CheckProgressView_cpvContentTop:

          contentTop = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
              getResources().getDisplayMetrics()));
          break;

        case R.styleable.CheckProgressView_cpvSmallTextSize:

          smallTextSize =
              a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                  getResources().getDisplayMetrics()));
          break;

        case R.styleable.CheckProgressView_cpvTextSize:

          textSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
              getResources().getDisplayMetrics()));
          break;
      }
    }

    a.recycle();

    // onDraw centres everything on half of this display width, not on the view's own width.
    screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

    paint = new Paint();
    paint.setAntiAlias(true);

    displayText = context.getString(R.string.has_not_started);
    passText = context.getString(R.string.First_trial_passed);
    failText = context.getString(R.string.Did_not_pass);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (passed) {

      image = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.img_pass);
    } else {

      image = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.img_nonconformity);
    }

    // 绘制图片
    canvas.drawBitmap(image, screenWidth / 2 - image.getWidth() / 2, contentTop, paint);

    paint.setColor(textColor); // 设置字体颜色
    paint.setStyle(Paint.Style.FILL); // 设置字体样式

    // An empty unit covers the initial text and the pass/fail text. During counting the number is
    // drawn large with the unit beside it.
    if (TextUtils.isEmpty(unit)) {

      paint.setTextSize(textSize);

      Rect rectF = new Rect();
      paint.getTextBounds(displayText, 0, displayText.length(), rectF); // 获取字体大小信息

      // Putting the baseline half a text height below the image's centre line centres the text on
      // the image.
      canvas.drawText(displayText, screenWidth / 2 - rectF.width() / 2, contentTop + image.getHeight() / 2
          + rectF.height() / 2, paint); // 绘制字体
    } else {

      paint.setTextSize(bigTextSize);

      Rect bigRectF = new Rect();
      paint.getTextBounds(displayText, 0, displayText.length(), bigRectF); // 获取字体大小信息

      // The number is shifted left by two thirds of its width: a width of 90 at centre 540 starts
      // at 480. Integer division runs first, so a width of 91 gives 91 / 3 * 2 = 60.
      canvas.drawText(displayText, screenWidth / 2 - bigRectF.width() / 3 * 2, contentTop + image.getHeight() / 2
          + bigRectF.height() / 2, paint); // 绘制字体

      paint.setTextSize(smallTextSize);

      Rect smallRectF = new Rect();
      paint.getTextBounds(unit, 0, unit.length(), smallRectF); // 获取字体大小信息

      // The unit starts right of centre by a third of each width: widths 90 and 30 give 540 + 30 +
      // 10 = 580, just past the number's end at 570.
      canvas.drawText(unit, screenWidth / 2 + bigRectF.width() / 3 + smallRectF.width() / 3, contentTop
          + image.getHeight() / 2 + bigRectF.height() / 2, paint); // 绘制字体
    }

    paint.setStrokeWidth(strokeWidth); // 设置圆环宽度
    paint.setColor(arcColor); // 设置圆环颜色
    paint.setStyle(Paint.Style.STROKE); // 设置空心
    // The oval is the image bounds inset by three stroke widths on each side, 12 px for a stroke
    // of 4. The sweep starts at -90, the top.
    canvas.drawArc(screenWidth / 2 - image.getWidth() / 2 + strokeWidth * 3, contentTop + strokeWidth * 3, screenWidth
        / 2 - image.getWidth() / 2 - strokeWidth * 3 + image.getWidth(), contentTop + image.getHeight() - strokeWidth
        * 3, -90, sweepAngle, false, paint);
  }

  /**
   * Stores the target and the pass result to apply on completion, switches to number-plus-percent
   * drawing, and posts the first tick at once. progress is not reset here.
   */
  public void startProgress(int maxProgress, boolean pendingPassed) {

    this.pendingPassed = pendingPassed;
    this.maxProgress = maxProgress;
    this.unit = "%";

    handler.sendEmptyMessage(0);
  }

  private void onProgressComplete() {

    // Clearing unit selects the single-text branch in onDraw. Only a pass recolours the arc, and
    // the handler invalidates right after this returns.
    passed = pendingPassed;
    unit = "";
    if (passed) {

      displayText = passText;
      arcColor = Color.parseColor("#6EA8FA");
    } else {

      displayText = failText;
    }
  }
}
