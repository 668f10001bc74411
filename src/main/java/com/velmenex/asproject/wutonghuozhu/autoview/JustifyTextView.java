package com.velmenex.asproject.wutonghuozhu.autoview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的TextView: every line but the last and those ending a paragraph is spread to the full
 * width by widening the gaps between its characters.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            float y = getPaddingTop() + layout.getLineBaseline(i);
            float x = getPaddingLeft();
            boolean last = i == lineCount - 1 || line.endsWith("\n");
            String drawn = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            if (last || drawn.length() < 2) {
                canvas.drawText(drawn, x, y, paint);
                continue;
            }
            float gap = (viewWidth - paint.measureText(drawn)) / (drawn.length() - 1);
            for (int c = 0; c < drawn.length(); c++) {
                String ch = String.valueOf(drawn.charAt(c));
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
