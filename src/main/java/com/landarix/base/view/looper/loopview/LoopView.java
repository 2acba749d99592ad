/*
 * Draws a picker wheel whose whole scroll state is one pixel offset: drags change it directly, and
 * on release the OverScroller takes over, with the scrollStep runnable copying the scroller's
 * position into offset each frame. When a scroll ends off a row, snap starts a short scroll onto
 * the nearest one, and the listener is told the index only once a run ends already aligned. With
 * looping on, offset is unbounded and indices wrap modulo the item count; otherwise offset stays
 * between the first and the last item.
 */
package com.landarix.base.view.looper.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, five rows high, the centre row being the selection. A drag or fling
 * settles on the nearest item and then reports its index; setCurrentPosition reports nothing.
 */
public class LoopView extends View {

    /**
     * Used only for the measured height; drawing fills whatever height the view ends up with.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on a touch's first event and recycled on ACTION_UP or ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private Drawable selectedItemDrawable;
    private int centerTextColor = Color.BLACK;
    private final int outerTextColor = Color.GRAY;
    private boolean loopEnable;
    /**
     * Twice the text size in pixels, set by setTextSize; every offset is a multiple of it once
     * snapped.
     */
    private int itemHeight;
    // Pixels scrolled: item i sits in the centre row when offset == i * itemHeight.
    private int offset;
    /**
     * Y of the last move already applied to offset.
     */
    private float lastY;

    /**
     * One animation frame: while the scroller runs it copies its Y into offset and posts itself
     * again; when it stops, snap may start another scroll that comes back here, and only when none
     * is needed is the index reported, so a fling ending between rows reports once, after it
     * settles.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else if (!snap() && listener != null) {
                listener.onItemSelected(getSelectedIndex());
            }
        }
    };

    public LoopView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        // Must run here: itemHeight starts at 0, and getSelectedIndex, snap and onDraw divide by
        // it.
        setTextSize(16F);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Size in sp; the row height follows it.
     */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        // Example: 16 sp at a scale of 2 gives 32 px text and 64 px rows.
        itemHeight = (int) (paint.getTextSize() * 2);
        requestLayout();
    }

    public void setLoopEnable(boolean loopEnable) {
        this.loopEnable = loopEnable;
    }

    public void setTexBold(boolean bold) {
        paint.setFakeBoldText(bold);
    }

    public void setSelectedItemDrawable(Drawable drawable) {
        selectedItemDrawable = drawable;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setItems(List<String> items) {
        // Clamping keeps the old offset inside the new range; with no items, or looping off and a
        // shorter list, it is pulled back to 0 or the last row.
        this.items = new ArrayList<>(items);
        offset = clamp(offset);
        requestLayout();
        invalidate();
    }

    /**
     * Moves to the item at once; positions outside the items are ignored.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Stops any fling or snap first, or the next scrollStep frame would overwrite the new
        // offset.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        offset = position * itemHeight;
        invalidate();
    }

    private int getSelectedIndex() {
        int n = items.size();
        // Rounds to the nearest row: itemHeight 64 and offset 100 give 1.56, so index 2. The
        // double modulo maps negatives into range: index -1 with 5 items gives 4.
        int index = Math.round((float) offset / itemHeight);
        return loopEnable ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
    }

    /**
     * Without looping, keeps a value between row 0 and the last row; looping values pass through
     * unchanged.
     */
    private int clamp(int value) {
        if (loopEnable) {
            return value;
        }
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }

    /**
     * Starts the scroll onto the nearest item; false when already there.
     */
    private boolean snap() {
        // Example: itemHeight 64, offset 100 gives row 2, target 128, so a 28 px scroll over 200
        // ms.
        int target = clamp(Math.round((float) offset / itemHeight) * itemHeight);
        if (target == offset) {
            return false;
        }
        scroller.startScroll(0, offset, 0, target - offset, 200);
        postOnAnimation(scrollStep);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to select, returning false lets the touch go to other views.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                // Keeps scrolling parents from taking over the drag once it starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which brings later items to the centre.
                int dy = (int) (lastY - event.getY());
                offset = clamp(offset + dy);
                // Only the whole pixels used are taken off lastY, so the fraction carries into the
                // next move.
                lastY -= dy;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated so an upward fling, whose Y velocity is negative, raises offset the way
                // a drag does.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Looping uses half the int range as bounds, so the fling has room on both
                    // sides.
                    int min = loopEnable ? Integer.MIN_VALUE / 2 : 0;
                    int max = loopEnable ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight;
                    scroller.fling(0, offset, 0, velocity, 0, 0, min, max);
                }
                // Posted even without a fling: scrollStep then finds the scroller finished and
                // snaps or reports at once.
                post(scrollStep);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        // Width fits the widest item plus one row height; height is five rows; both yield to the
        // parent's spec.
        setMeasuredDimension(resolveSize((int) textWidth + itemHeight, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        int centerY = getHeight() / 2;
        if (selectedItemDrawable != null) {
            selectedItemDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
            selectedItemDrawable.draw(canvas);
        }
        int center = Math.round((float) offset / itemHeight);
        // Rows to draw on each side of the centre, one more than fit, so rows cut by the edges
        // appear. Example: height 320 and rows of 64 give 320/64/2+1 = 3.
        int half = getHeight() / itemHeight / 2 + 1;
        // Baseline of item 0: centres the text on the middle row, then shifts by offset; item k
        // sits k rows lower.
        float baseline = centerY - (paint.descent() + paint.ascent()) / 2 - offset;
        for (int k = center - half; k <= center + half; k++) {
            if (!loopEnable && (k < 0 || k >= n)) {
                continue;
            }
            // Only the row nearest the centre takes the centre colour, even while it is between
            // rows.
            paint.setColor(k == center ? centerTextColor : outerTextColor);
            // The double modulo maps a wrapped k, which may be negative, onto an item.
            canvas.drawText(items.get(((k % n) + n) % n), getWidth() / 2f, baseline + k * itemHeight, paint);
        }
    }
}
