/*
 * Custom view that draws an ItemProvider's items in rows centred on currentItem, with two lines
 * framing the middle row. A drag adds to offset, and each time offset passes half a row, step
 * moves currentItem by one and offset is pulled back by a row. On release, settle animates offset
 * back to zero. setCurrentItem jumps straight to an index and can slide there from the old
 * position. Both paths report through onItemChanged, and a row's height is always twice the text
 * size.
 */
package com.telnezo.www.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telnezo.www.Adapter.ItemProvider;

/**
 * 滚轮: shows the adapter's items (their toString) in rows with the current item in the middle,
 * moves by vertical drag and by setCurrentItem, and calls onItemChanged on every change.
 */
public class WheelView extends View {
    /**
     * Only the measured height uses this; onDraw draws as many rows as the actual height fits.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ItemProvider<?> adapter;
    private boolean cyclic;
    private int currentItem;
    private float offset;  //拖动中内容的竖直偏移(px), 正数为向下
    /**
     * Y of the previous touch event, so each move adds only the distance travelled since then.
     */
    private float lastY;
    /**
     * The running settle animation, kept so that a new touch or a new settle can cancel it.
     */
    private ValueAnimator animator;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16f);
    }

    /**
     * A current item beyond the new items moves to the last one, without telling the listeners.
     */
    public void setAdapter(ItemProvider<?> adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        // Drops any half-finished drag, so the new items start aligned on the middle row.
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * @param size 文字大小(sp)
     */
    public void setTextSize(float size) {
        // Converts sp to px with the display's scale; itemHeight reads this paint size, so rows
        // grow with the text.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Without items the index is only kept. With items it wraps (cyclic) or is held in range.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count > 0) {
            // The double modulo handles negatives, because Java's % keeps the sign of the left
            // side. Cyclic with 12 items: -1 gives (-1 % 12 + 12) % 12 = 11, and 13 gives 1.
            // Non-cyclic, -1 is held at 0 and 13 at 11.
            index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        }
        // An unchanged index returns early, so listeners hear only real changes and no animation
        // starts.
        if (index == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = index;
        offset = 0;
        if (animated) {
            // starts drawn where the old item was and slides to the new one
            offset = (index - oldItem) * itemHeight();
            // Example: going from item 2 to item 5 with 64px rows, offset starts at 192 and
            // animates to 0.
            settle();
        }
        invalidate();
        // Listeners run after currentItem and offset are updated, so getCurrentItem called inside
        // them already returns the new index.
        onItemChanged(oldItem, index);
    }

    /**
     * 当前项改变时调用
     */
    protected void onItemChanged(int oldValue, int newValue) {
    }

    /**
     * No adapter counts as no items: touch is then ignored and onDraw skips every row.
     */
    private int getItemsCount() {
        return adapter == null ? 0 : adapter.size();
    }

    /**
     * With one sp equal to two pixels, 16sp text is 32px and each row is 64px.
     */
    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    /**
     * Moves currentItem by delta and tells listeners. It returns false at either end of a
     * non-cyclic list, which stops the drag loops. count must be above zero, because the cyclic
     * modulo divides by it; onTouchEvent checks this before any move.
     */
    private boolean step(int delta) {
        int count = getItemsCount();
        int next = currentItem + delta;
        if (cyclic) {
            next = (next % count + count) % count;
        } else if (next < 0 || next >= count) {
            return false;
        }
        int oldItem = currentItem;
        currentItem = next;
        onItemChanged(oldItem, next);
        return true;
    }

    /**
     * Animates offset from its present value to 0 over 200 ms and redraws each frame, easing the
     * nearest item into the middle. Cancelling first keeps two animations from writing offset at
     * once.
     */
    private void settle() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view declines the gesture, so the parent receives it instead.
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running settle and holds offset where it is.
                if (animator != null) {
                    animator.cancel();
                }
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down by half a row brings the previous item to the middle
                float height = itemHeight();
                // Example with 64px rows: offset 100 steps back once, to 36. A fast move to 170
                // steps twice, to 42. The loops also stop when step refuses at a non-cyclic end.
                while (offset > height / 2 && step(-1)) {
                    offset -= height;
                }
                while (offset < -height / 2 && step(1)) {
                    offset += height;
                }
                // At a non-cyclic end the wheel cannot be pulled past the first or last item, so
                // offset toward the empty side is dropped.
                if (!cyclic && (currentItem == 0 && offset > 0 || currentItem == getItemsCount() - 1 && offset < 0)) {
                    offset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel always settles, even when no move happened.
                settle();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // Width fits the widest item text, so every item is measured on each pass.
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(adapter.get(i))));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        // Height is five rows plus padding, so 64px rows give 320px; resolveSize then lets the
        // parent's spec limit or replace each size.
        int height = (int) (itemHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(LINE_COLOR);
        canvas.drawLine(0, centerY - height / 2, getWidth(), centerY - height / 2, paint);
        canvas.drawLine(0, centerY + height / 2, getWidth(), centerY + height / 2, paint);

        int count = getItemsCount();
        // Rows drawn on each side of the middle. For a 320px view with 64px rows, 320/64/2 = 2.5
        // truncates to 2, and adding 1 gives 3, so rows -3..3 are tried. The extra row covers
        // items sliding in during a drag.
        int halfRows = (int) (getHeight() / height / 2) + 1;
        for (int row = -halfRows; row <= halfRows; row++) {
            int index = currentItem + row;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            // Rows past either end of a non-cyclic list stay blank; with no items, every row is
            // skipped.
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * height + offset;
            // The selected color goes to whichever item's centre lies within half a row of the
            // middle, so the highlight passes to the next item halfway through a drag.
            paint.setColor(Math.abs(y - centerY) < height / 2 ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            String text = String.valueOf(adapter.get(index));
            // Centres the text horizontally, and moves the baseline by half of ascent plus descent
            // so the glyphs sit vertically centred on y.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
