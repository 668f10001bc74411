/*
 * Draws a toggleable box with a main text and, while checked, a second tip text, and swaps the
 * background and text style on each touch. Settings come from XML attributes or setters and are
 * stored in fields. onLayout caches the size, and onDraw picks a text size, colour and alignment
 * from the checked flag. It then calls setTextLocation or setCheckedTextLocation, which turn the
 * alignment flags into a centre X and a baseline Y. A touch-down flips the flag through click(),
 * which swaps the background, redraws and reports the new state to the listener.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velmenex.asproject.wutonghuozhu.R;

public class TipCheckBox extends View {

    /**
     * paint draws the main text and checkPaint draws the tip text; both centre text on the X they
     * are given, so every computed X is a text centre, not a left edge.
     */
    private Paint paint, checkPaint;
    private int viewWidth;
    private int viewHeight;

    /**
     * Read by onDraw and init; changed only by click() and setChecked().
     */
    private boolean checked = false;
    private int checkedBackgroundColor;
    private Drawable checkedBgDrawable;
    private Drawable bgDrawable; // 背景图片

    private float textCenterX;
    private float textBaselineY;
    private String text = "";
    private int textColor;
    private float textSize;
    private int textAlign; // 对齐方式

    private float checkedTextCenterX;
    private float checkTextBaselineY;
    private String checkText;
    private int checkTextAlign;
    private int checkTextColor;
    private float checkTextSize;

    private boolean clickable = true;
    private float paddingBottom;
    /**
     * Font metrics of paint from the last setTextLocation call; kept as a field but read only
     * inside that method.
     */
    private Paint.FontMetrics fm;
    private float paddingTop;

    private int backgroundColor; //背景颜色

    /**
     * Each flag is a separate bit, so one vertical and one horizontal flag can be OR-ed into one
     * int; the location switches match exact pairs, e.g. TOP | LEFT = 65537.
     */
    public final static int TEXT_ALIGN_TOP = 65536;
    public final static int TEXT_ALIGN_BOTTOM = 1048576;
    public final static int TEXT_ALIGN_RIGHT = 16;
    public final static int TEXT_ALIGN_LEFT = 1;
    public final static int TEXT_ALIGN_CENTER_VERTICAL = 256;
    public final static int TEXT_ALIGN_CENTER_HORIZONTAL = 4096;

    private float checkedMainTextSize;
    private int checkedMainTextColor;

    private OnCheckedListener onCheckedListener;
    private Context context;

    public TipCheckBox(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TipCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The one-argument constructor skips this step, so text stays empty and sizes and colours
        // stay 0 until the setters are called.
        initAttrs(attrs);
        init();
    }

    /**
     * The getDimension defaults are raw pixels, not dp.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DrawText);
        text = attributes.getString(R.styleable.DrawText_tcbText);
        textColor = attributes.getColor(R.styleable.DrawText_tcbTextColor, Color.BLACK);
        textSize = attributes.getDimension(R.styleable.DrawText_tcbTextSize, 80);
        // When the attribute is absent both centre flags apply: 256 | 4096 = 4352.
        textAlign = attributes.getInteger(R.styleable.DrawText_tcbTextAlign, TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_CENTER_HORIZONTAL);
        backgroundColor = attributes.getColor(R.styleable.DrawText_tcbBackgroundColor, Color.WHITE);
        checkedBackgroundColor = attributes.getColor(R.styleable.DrawText_tcbCheckedBackgroundColor, Color.WHITE);
        checkTextAlign = attributes.getInteger(R.styleable.DrawText_tcbCheckTextAlign, TEXT_ALIGN_BOTTOM | TEXT_ALIGN_CENTER_HORIZONTAL);
        checkTextColor = attributes.getColor(R.styleable.DrawText_tcbCheckTextColor, Color.RED);
        checkTextSize = attributes.getDimension(R.styleable.DrawText_tcbCheckTextSize, 36);
        checkText = attributes.getString(R.styleable.DrawText_tcbCheckText);
        checkedMainTextSize = attributes.getDimension(R.styleable.DrawText_tcbCheckedMainTextSize, 64);
        checkedBgDrawable = attributes.getDrawable(R.styleable.DrawText_tcbCheckedBgDrawable);
        bgDrawable = attributes.getDrawable(R.styleable.DrawText_tcbBgDrawable);
        paddingBottom = attributes.getDimension(R.styleable.DrawText_tcbPaddingBottom, 10);
        paddingTop = attributes.getDimension(R.styleable.DrawText_tcbPaddingTop, 10);
        checkedMainTextColor = attributes.getColor(R.styleable.DrawText_tcbCheckedMainTextColor, Color.BLACK);
        attributes.recycle();
    }

    /**
     * The background follows the current checked state. As in click(), the fallback is
     * checkedBackgroundColor when checked and backgroundColor otherwise.
     */
    private void init() {
        paint = new Paint();
        checkPaint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        checkPaint.setAntiAlias(true);
        checkPaint.setTextAlign(Paint.Align.CENTER);
        // A drawable wins over a colour for the current state; setChecked runs this again, so the
        // background matches the flag after it changes.
        if (!checked && bgDrawable != null) {
            super.setBackgroundDrawable(bgDrawable);
        } else if (checked && checkedBgDrawable != null) {
            super.setBackgroundDrawable(checkedBgDrawable);
        } else if (checked) {
            super.setBackgroundColor(checkedBackgroundColor);
        } else {
            super.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cached for the location methods, which run in onDraw; before the first layout both are
        // 0, so text is placed against a 0 by 0 area.
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (checked) {
            paint.setTextSize(checkedMainTextSize);
            paint.setColor(checkedMainTextColor);
            // The alignment is chosen here on every frame from the state, so checked main text
            // sits at the top plus paddingTop; a value stored by setTextAlign's first argument is
            // replaced here.
            textAlign = TEXT_ALIGN_TOP | TEXT_ALIGN_CENTER_HORIZONTAL;
            setTextLocation();
            canvas.drawText(text, textCenterX, textBaselineY, paint);
            // The tip text is positioned from the tip paint's own font metrics.
            if (checkText != null) {
                setCheckedTextLocation();
                canvas.drawText(checkText, checkedTextCenterX, checkTextBaselineY, checkPaint);
            }
        } else {
            // Unchecked text uses textSize and textColor; checked text uses the separate
            // checkedMainTextSize and checkedMainTextColor.
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            textAlign = TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_CENTER_HORIZONTAL;
            setTextLocation();
            canvas.drawText(text, textCenterX, textBaselineY, paint);
        }
        super.onDraw(canvas);
    }

    private void setCheckedTextLocation() {
        checkPaint.setTextSize(checkTextSize);
        checkPaint.setColor(checkTextColor);
        // Metrics are read after the size is set because ascent and descent scale with it.
        Paint.FontMetrics fontMetrics = checkPaint.getFontMetrics();
        float textWidth = checkPaint.measureText(checkText);
        // Example: viewHeight 201, ascent -40, descent 10 gives (201 / 2 - 10) + 50 / 2 = (100 -
        // 10) + 25 = 115; viewHeight / 2 is integer division, so an odd height drops half a pixel.
        float baseY = (viewHeight / 2 - fontMetrics.descent) + ((fontMetrics.descent - fontMetrics.ascent) / 2);
        switch (checkTextAlign) {
            case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_LEFT:
                checkedTextCenterX = textWidth / 2;
                checkTextBaselineY = baseY;
                break;
            case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_RIGHT:
                checkedTextCenterX = viewWidth - textWidth / 2;
                checkTextBaselineY = baseY;
                break;
            case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_CENTER_HORIZONTAL:
                // viewWidth / 2 is integer division in this method, so an odd width shifts the
                // centre by half a pixel, unlike the 2.0f division in setTextLocation's centred
                // case.
                checkedTextCenterX = viewWidth / 2;
                checkTextBaselineY = baseY;
                break;
            case TEXT_ALIGN_TOP | TEXT_ALIGN_LEFT:
                checkedTextCenterX = textWidth / 2;
                // -ascent puts the top of the tallest glyph at y = 0, e.g. ascent -40 gives a
                // baseline of 40.
                checkTextBaselineY = -fontMetrics.ascent;
                break;
            case TEXT_ALIGN_TOP | TEXT_ALIGN_RIGHT:
                checkedTextCenterX = viewWidth - textWidth / 2;
                checkTextBaselineY = -fontMetrics.ascent;
                break;
            case TEXT_ALIGN_TOP | TEXT_ALIGN_CENTER_HORIZONTAL:
                checkedTextCenterX = viewWidth / 2;
                checkTextBaselineY = -fontMetrics.ascent;
                break;
            case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_LEFT:
                checkedTextCenterX = textWidth / 2;
                // Subtracting bottom keeps descenders inside the view, e.g. height 200 and bottom
                // 12 give a baseline of 188.
                checkTextBaselineY = viewHeight - fontMetrics.bottom;
                break;
            case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_RIGHT:
                checkedTextCenterX = viewWidth - textWidth / 2;
                checkTextBaselineY = viewHeight - fontMetrics.bottom;
                break;
            case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_CENTER_HORIZONTAL:
                checkedTextCenterX = viewWidth / 2;
                // Only this case subtracts paddingBottom, lifting the tip further, e.g. 188 - 10 =
                // 178 with the default padding.
                checkTextBaselineY = viewHeight - fontMetrics.bottom - paddingBottom;
                break;
            // Any other flag combination leaves the previous coordinates, which start at 0.
            default:
                break;
        }
    }

    /**
     * 设置视图需要显示文本的位置
     */
    private void setTextLocation() {
        fm = paint.getFontMetrics();
        float textWidth = paint.measureText(text);
        /**
         * 注意baseline = getHeight()/2 - (fm.descent + fm.ascent) / 2;
         * 基线 = View高度的一半 - (文字下线+文字上线) / 2
         */
        float baseY = (viewHeight / 2 - fm.descent) + ((fm.descent - fm.ascent) / 2);//两个关键值是descent和ascent，表示字体从baseline到最底部和最顶部的距离，由于ascent是负的
        // Same mapping as setCheckedTextLocation but for the main text; with no default case, an
        // unlisted combination keeps the last position.
        switch (textAlign) {
            case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_LEFT:
                textCenterX = textWidth / 2;
                textBaselineY = baseY;
                break;
            case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_RIGHT:
                textCenterX = viewWidth - textWidth / 2;
                textBaselineY = baseY;
                break;
            case TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_CENTER_HORIZONTAL:
                textCenterX = viewWidth / 2.0f;
                textBaselineY = baseY;
                break;
            case TEXT_ALIGN_TOP | TEXT_ALIGN_LEFT:
                textCenterX = textWidth / 2;
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_TOP | TEXT_ALIGN_RIGHT:
                textCenterX = viewWidth - textWidth / 2;
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_TOP | TEXT_ALIGN_CENTER_HORIZONTAL:
                textCenterX = viewWidth / 2;
                // Only this case adds paddingTop, which pushes the checked main text down from the
                // top edge.
                textBaselineY = -fm.ascent + paddingTop;
                break;
            case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_LEFT:
                textCenterX = textWidth / 2;
                textBaselineY = viewHeight - fm.bottom;
                break;
            case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_RIGHT:
                textCenterX = viewWidth - textWidth / 2;
                textBaselineY = viewHeight - fm.bottom;
                break;
            case TEXT_ALIGN_BOTTOM | TEXT_ALIGN_CENTER_HORIZONTAL:
                textCenterX = viewWidth / 2;
                textBaselineY = viewHeight - fm.bottom;
                break;
        }
    }

    /**
     * 设置主文字和提示文字
     *
     * @param mainText
     * @param tipText
     */
    public void setText(String mainText, String tipText) {
        // A null tipText makes onDraw skip the tip text.
        this.text = mainText;
        this.checkText = tipText;
        invalidate();
    }

    /**
     * Sizes are in sp and are converted with scaledDensity, so they follow the user's font scale;
     * checkedSize sets the tip text size, not checkedMainTextSize.
     */
    public void setTextSize(int mainSize, int checkedSize) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.textSize = sp2px(mainSize, displayMetrics.scaledDensity);
        this.checkTextSize = sp2px(checkedSize, displayMetrics.scaledDensity);
        invalidate();
    }

    /**
     * 设置对齐方式
     *
     * @param gravity
     * @param tipGravity
     */
    public void setTextAlign(int gravity, int tipGravity) {
        textAlign = gravity;
        // tipGravity takes effect only when it is one of the exact flag pairs matched in
        // setCheckedTextLocation.
        checkTextAlign = tipGravity;
        invalidate();
    }

    /**
     * 设置颜色
     *
     * @param textColor
     * @param tipTextColor
     */
    public void setTextColor(int textColor, int tipTextColor) {
        this.textColor = textColor;
        this.checkTextColor = tipTextColor;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event toggles, so one tap flips the state once whatever move or up events
        // follow; the log and the super call run for every event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            click();
        }
        Log.d("text", "checked:" + checked);
        return super.onTouchEvent(event);
    }

    private void click() {
        // After setOnClickable(false), touches still reach super.onTouchEvent but the state no
        // longer changes.
        if (!clickable) {
            return;
        }
        checked = !checked;
        // Same drawable-before-colour choice as init(), with the branches in a different order.
        if (checked && checkedBgDrawable != null) {
            super.setBackgroundDrawable(checkedBgDrawable);
        }else if (checked){
            super.setBackgroundColor(checkedBackgroundColor);
        }else if (!checked && bgDrawable != null){
            super.setBackgroundDrawable(bgDrawable);
        }else {
            super.setBackgroundColor(backgroundColor);
        }
        invalidate();
        // The listener gets the new state after the redraw is requested; setChecked() does not
        // call it.
        if (onCheckedListener != null) {
            onCheckedListener.onChangedChecked(checked);
        }
    }

    public void setCheckedBackground(int checkedColor) {
        // Only stored; it shows the next time click() or setChecked() applies the checked
        // background.
        this.checkedBackgroundColor = checkedColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Stored so the unchecked fallback in init() and click() uses this colour; the super call
        // replaces any background drawable now shown.
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Rebuilds both paints and reapplies the background through init(), without notifying the
        // listener.
        this.checked = checked;
        init();
        invalidate();
    }

    public void setOnClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public static int sp2px(float spValue, float scale) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 14 sp at scale 2.625
        // gives 36.75 + 0.5 = 37.25, which becomes 37.
        return (int) (spValue * scale + 0.5f);
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Receives the state after each touch-driven toggle.
     */
    public interface OnCheckedListener {
        void onChangedChecked(boolean checked);
    }

}
