/*
 * Draws a translucent white grid over its whole area: six vertical lines that split the width into
 * seven columns and two horizontal lines that split the height into three rows. The stroke is 1 dp
 * wide.
 */
package com.zhihu.matisse.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhihu.matisse.internal.utils.ScreenUtil;

public class GridLineView extends View {

    // 画笔
    private Paint mPaint = new Paint();

    public GridLineView(Context context) {
        this(context, null);
    }

    public GridLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setAntiAlias(true);  // 抗锯齿
        mPaint.setStrokeWidth(ScreenUtil.dp2px(1));   // 画笔线条宽度
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(102);       // 0.4f * 255
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 坚线
        int coord = 0;
        final int SEAM = 6;
        // A width of 700 gives a gap of 100, so lines are drawn at 100, 200 … 600.
        float rowLength = getWidth() / (SEAM + 1f);
        for (int i = SEAM; i > 0; i--){
            // coord is an int, so each += truncates. For width 1080 the gap is 154.29 and the
            // lines land at 154, 308, 462 …, and the last one falls at 924 instead of 925.7.
            coord += rowLength;
            canvas.drawLine(coord, 0, coord, getHeight(), mPaint);
        }
        // 横线
        coord = 0;
        final int ROW = 2;
        // The height is split the same way; with a height of 1500 the two lines land at 500 and
        // 1000.
        float columnLength = getHeight() / (ROW + 1f);
        for (int i = ROW; i > 0; i--) {
            coord += columnLength;
            canvas.drawLine(0, coord, getWidth(), coord, mPaint);
        }
    }
}
