/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map, not served by the registry).
 * Here it is a plain FrameLayout that renders the state kept by its BaiduMap: a flat background
 * with a grid, the polylines, markers (their drawable icons) and text labels projected with Web
 * Mercator around the map's centre at its zoom, the shown InfoWindow's view as a child placed at
 * its position, and the scale bar when shown. A tap on a marker is reported to the map's
 * OnMarkerClickListener, a tap elsewhere to its OnMapClickListener, and a drag pans the map.
 * Only the members the app calls are here.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Drawable> icons = new SparseArray<>();
    private final int touchSlop;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean destroyed;
    private View infoView;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
        invalidate();
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
        invalidate();
    }

    /** The distance in metres the scale bar stands for at the current zoom (e.g. 500 at zoom 15). */
    public int getMapLevel() {
        return MapMath.scaleMetres(map.getMapStatus().zoom);
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
        icons.clear();
    }

    // ---- used by BaiduMap ----

    void statusChanged() {
        invalidate();
        if (infoView != null) {
            requestLayout();
        }
    }

    void showInfoView(InfoWindow window) {
        View view = window.view;
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        infoView = view;
        requestLayout();
        invalidate();
    }

    void hideInfoView(InfoWindow window) {
        if (window.view.getParent() == this) {
            removeView(window.view);
        }
        if (infoView == window.view) {
            infoView = null;
        }
        invalidate();
    }

    /** Where a marker's icon is drawn, in view pixels. */
    RectF markerBounds(Marker marker) {
        float[] p = MapMath.toScreen(map.getMapStatus(), getWidth(), getHeight(), marker.position);
        int w = defaultIconSize();
        int h = w;
        Drawable icon = marker.icon == null ? null : icon(marker.icon.resourceId);
        if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
            w = icon.getIntrinsicWidth();
            h = icon.getIntrinsicHeight();
        }
        float left = p[0] - marker.anchorX * w;
        float top = p[1] - marker.anchorY * h;
        return new RectF(left, top, left + w, top + h);
    }

    // ---- drawing ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow();
        if (infoView != null && window != null && infoView.getParent() == this) {
            float[] p = MapMath.toScreen(map.getMapStatus(), getWidth(), getHeight(), window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = Math.round(p[0] - w / 2f);
            int b = Math.round(p[1] + window.yOffset);
            infoView.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(map.isTrafficShown() ? Color.rgb(236, 240, 228) : Color.rgb(242, 239, 233));
        if (destroyed) {
            return;
        }
        drawGrid(canvas, width, height);
        MapStatus status = map.getMapStatus();
        List<Overlay> overlays = map.overlays();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                drawPolyline(canvas, status, width, height, (Polyline) overlay);
            }
        }
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                drawMarker(canvas, (Marker) overlay);
            } else if (overlay instanceof Text) {
                drawText(canvas, status, width, height, (Text) overlay);
            }
        }
        if (scaleControlShown) {
            drawScale(canvas, height);
        }
        if (zoomControlsShown) {
            drawZoomControls(canvas, width, height);
        }
    }

    private void drawGrid(Canvas canvas, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(225, 221, 212));
        int step = Math.max(32, defaultIconSize() * 2);
        for (int x = 0; x < width; x += step) {
            canvas.drawLine(x, 0, x, height, paint);
        }
        for (int y = 0; y < height; y += step) {
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawPolyline(Canvas canvas, MapStatus status, int width, int height, Polyline line) {
        Path path = new Path();
        boolean first = true;
        for (LatLng point : line.points) {
            float[] p = MapMath.toScreen(status, width, height, point);
            if (first) {
                path.moveTo(p[0], p[1]);
                first = false;
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        RectF bounds = markerBounds(marker);
        Drawable icon = marker.icon == null ? null : icon(marker.icon.resourceId);
        if (icon != null) {
            icon.setBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right),
                    Math.round(bounds.bottom));
            icon.draw(canvas);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(230, 70, 60));
            canvas.drawOval(bounds, paint);
        }
    }

    private void drawText(Canvas canvas, MapStatus status, int width, int height, Text text) {
        float[] p = MapMath.toScreen(status, width, height, text.position);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(text.fontSize);
        float textWidth = paint.measureText(text.text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float left;
        if (text.alignX == 1) {
            left = p[0];
        } else if (text.alignX == 2) {
            left = p[0] - textWidth;
        } else {
            left = p[0] - textWidth / 2;
        }
        float top;
        if (text.alignY == 8) {
            top = p[1];
        } else if (text.alignY == 16) {
            top = p[1] - textHeight;
        } else {
            top = p[1] - textHeight / 2;
        }
        if (Color.alpha(text.bgColor) != 0) {
            paint.setColor(text.bgColor);
            canvas.drawRect(left - 4, top, left + textWidth + 4, top + textHeight, paint);
        }
        paint.setColor(text.fontColor);
        canvas.drawText(text.text, left, top - metrics.ascent, paint);
    }

    private void drawScale(Canvas canvas, int height) {
        int metres = getMapLevel();
        String label = metres >= 1000 ? metres / 1000 + "公里" : metres + "米";
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        float x = 10 * density;
        float y = height - 10 * density;
        canvas.drawRect(x, y - 2 * density, x + 60 * density, y, paint);
        canvas.drawText(label, x, y - 5 * density, paint);
    }

    private void drawZoomControls(Canvas canvas, int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        float size = 32 * density;
        float right = width - 10 * density;
        float bottom = height - 10 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(right - size, bottom - 2 * size, right, bottom, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(20 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("+", right - size / 2, bottom - size - 8 * density, paint);
        canvas.drawText("-", right - size / 2, bottom - 8 * density, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private int defaultIconSize() {
        return Math.round(24 * getResources().getDisplayMetrics().density);
    }

    private Drawable icon(int resourceId) {
        Drawable icon = icons.get(resourceId);
        if (icon == null) {
            try {
                icon = getContext().getDrawable(resourceId);
            } catch (RuntimeException e) {
                icon = null;
            }
            if (icon != null) {
                icons.put(resourceId, icon);
            }
        }
        return icon;
    }

    // ---- touch: tap = click, drag = pan ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                    pan(event.getX(), event.getY(), true, false);
                } else if (dragging) {
                    pan(event.getX(), event.getY(), false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pan(event.getX(), event.getY(), false, true);
                    dragging = false;
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    pan(event.getX(), event.getY(), false, true);
                    dragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pan(float x, float y, boolean first, boolean last) {
        MapStatus status = map.getMapStatus();
        int width = getWidth();
        int height = getHeight();
        // The point under the finger stays under it: the centre moves against the drag.
        LatLng centre = MapMath.fromScreen(status, width, height, width / 2f - (x - lastX), height / 2f - (y - lastY));
        lastX = x;
        lastY = y;
        map.gestureMove(new MapStatus(centre, status.zoom), first, last);
    }

    private void tap(float x, float y) {
        performClick();
        Marker marker = map.markerAt(x, y);
        if (marker != null) {
            map.performMarkerClick(marker);
        } else {
            map.performMapClick(MapMath.fromScreen(map.getMapStatus(), getWidth(), getHeight(), x, y));
        }
    }
}
