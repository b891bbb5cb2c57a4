/*
 * A text view that draws a translucent dark circle behind its text. A positive size from setSize
 * forces a square of that many pixels, whatever the parent asks for. A size of zero or less falls
 * back to normal text measuring.
 */
package com.renvarix.edu.hnydzj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;

/**
 * 圆形标签（如图片上的"已下架"）：setSize 给出直径，文字画在半透明深色圆上。
 */
public class MyTextView extends AppCompatTextView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize;

    public MyTextView(Context context) {
        super(context);
        mCirclePaint.setColor(0x99000000);
    }

    public void setSize(int size) {
        mSize = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSize > 0) {
            setMeasuredDimension(mSize, mSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius uses the shorter side, so a view that isn't square still gets a whole circle
        // centred in it. The text is drawn afterwards, on top of the circle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mCirclePaint);
        super.onDraw(canvas);
    }
}
