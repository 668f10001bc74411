/*
 * Draws a row of outlined rings, one per page, plus a filled dot that slides across them. The
 * dot's horizontal offset is percent times one ring-to-ring step. The view's size is worked out
 * from the ring count, radius, gap and padding, not from the layout's requested size.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;

/**
 * 引导页面的导航点
 */

public class GuidePoint extends View{

    /**
     * Kept so the setters can convert dp values to pixels.
     */
    private Context context;
    //偏移百分比
    private float percent;
    //导航点个数
    private int pageNum;
    //外圆环半径
    private int radius;
    //导航点之间的间隔
    private int interval;
    //移动小圆点和外圆环之间的padding
    private int padding = 0;
    private Paint paint;

    public GuidePoint(Context context) {
        this(context,null);
    }

    public GuidePoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pageNum = 4;
        radius = DensityUtil.dp2px(context,10);
        interval = DensityUtil.dp2px(context,20);
        padding = DensityUtil.dp2px(context,3);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
    }


    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
    /**
     * setInterval and setRadius convert dp to pixels but neither requests a new layout or redraw,
     * so they should be called before the view is measured.
     */
    public void setInterval(int interval) {
        this.interval = DensityUtil.dp2px(context,interval);
    }
    public void setRadius(int radius) {
        this.radius = DensityUtil.dp2px(context,radius);
    }
    public void setNum(int num) {
        this.pageNum = num;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults of 4 rings, 10dp radius and 20dp gap, the width is 4*20 + 20*3 =
        // 140dp. Adding padding on both sides gives 146dp wide by 26dp tall.
        int width = pageNum*2*radius+interval*(pageNum-1);
        setMeasuredDimension(width+padding*2,radius*2+padding*2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画圆
        for(int i=0;i<pageNum;i++){
            paint.setStyle(Paint.Style.STROKE);
            // The center of ring i is at padding+radius+i*(2*radius+interval), so ring 0 sits
            // inside the padding and each later ring is one full step to the right.
            canvas.drawCircle(padding+radius+(radius*2+interval)*i,padding+radius,radius,paint);
        }
        //画小圆点
        paint.setStyle(Paint.Style.FILL);
        // The dot bitmap is the same square as one ring's padded box. A percent of i therefore
        // centers the dot in ring i, and 1.5 places it midway between the second and third rings.
        canvas.drawBitmap(getCircleBitmap(paint),percent*(radius*2+interval),0,null);
    }

    private Bitmap getCircleBitmap(Paint paint){
        // A new bitmap is allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(2*radius+2*padding,2*radius+2*padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The dot radius is radius-padding, so the filled dot leaves a gap of padding inside its
        // ring.
        canvas.drawCircle(radius+padding,radius+padding,radius-padding,paint);
        return bitmap;
    }
}
