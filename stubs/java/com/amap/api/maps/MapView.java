package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Stand-in for the AMap 3D map SDK's MapView (the real one draws tiles with the device's GL
 * renderer, which does not run here). A plain view: a grid on a land colour, the markers with
 * their icons, the info window the map's adapter gives, drag to move the camera, tap for the
 * marker and map click listeners. The lifecycle calls have nothing to hold.
 */
public class MapView extends FrameLayout {
    private AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private Marker infoMarker;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * The real MapView needs this call to set up its GL map and restore saved state; here getMap
     * makes the map lazily and nothing is restored.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only pending camera reports are dropped; markers and listeners stay, whereas the real view
     * frees its GL resources here.
     */
    public void onDestroy() {
        if (map != null) {
            map.handler.removeCallbacksAndMessages(null);
        }
    }

    private double scale() {
        return AMap.TILE * density * Math.pow(2, getMap().camera.zoom);
    }

    PointF toScreen(LatLng point) {
        LatLng target = getMap().camera.target;
        double s = scale();
        return new PointF((float) ((AMap.worldX(point.longitude) - AMap.worldX(target.longitude)) * s + getWidth() / 2f),
                (float) ((AMap.worldY(point.latitude) - AMap.worldY(target.latitude)) * s + getHeight() / 2f));
    }

    LatLng fromScreen(float x, float y) {
        LatLng target = getMap().camera.target;
        double s = scale();
        return AMap.fromWorld(AMap.worldX(target.longitude) + (x - getWidth() / 2f) / s,
                AMap.worldY(target.latitude) + (y - getHeight() / 2f) / s);
    }

    private Drawable iconOf(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().getDrawable(getResources());
    }

    private int[] sizeOf(Drawable icon) {
        int dot = (int) (16 * density);
        if (icon == null || icon.getIntrinsicWidth() <= 0 || icon.getIntrinsicHeight() <= 0) {
            return new int[]{dot, dot};
        }
        return new int[]{icon.getIntrinsicWidth(), icon.getIntrinsicHeight()};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        syncInfoWindow();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** One info window at a time: the last marker that asked for it, drawn by the map's adapter. */
    private void syncInfoWindow() {
        Marker shown = null;
        if (map != null) {
            for (Marker marker : map.markers) {
                if (marker.isInfoWindowShown()) {
                    shown = marker;
                }
            }
        }
        if ((shown == infoMarker && infoView != null) || (shown == null && infoMarker == null)) {
            return;
        }
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        infoMarker = shown;
        if (shown != null && map.infoWindowAdapter != null) {
            View view = map.infoWindowAdapter.getInfoWindow(shown);
            if (view == null) {
                view = map.infoWindowAdapter.getInfoContents(shown);
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                infoView = view;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && infoMarker != null) {
            PointF p = toScreen(infoMarker.getPosition());
            int[] size = sizeOf(iconOf(infoMarker));
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int x = (int) (p.x - w / 2f);
            int y = (int) (p.y - infoMarker.getAnchorV() * size[1] - h);
            infoView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEA, 0xE6, 0xDC));
        paint.setColor(Color.rgb(0xD6, 0xD0, 0xC2));
        paint.setStrokeWidth(density);
        float step = 64 * density;
        PointF origin = toScreen(AMap.fromWorld(0, 0));
        for (float x = origin.x % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = origin.y % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (map == null) {
            return;
        }
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            Drawable icon = iconOf(marker);
            int[] size = sizeOf(icon);
            canvas.save();
            canvas.rotate(-marker.getRotateAngle(), p.x, p.y);
            int l = (int) (p.x - marker.getAnchorU() * size[0]);
            int t = (int) (p.y - marker.getAnchorV() * size[1]);
            if (icon != null) {
                icon.setBounds(l, t, l + size[0], t + size[1]);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawCircle(l + size[0] / 2f, t + size[1] / 2f, size[0] / 2f, paint);
            }
            canvas.restore();
        }
    }

    /**
     * Handles one-finger drag and tap only, with no pinch, double-tap or rotate gesture, so zoom
     * changes only through animateCamera, unlike the real map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap aMap = getMap();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    aMap.camera = new CameraPosition(target, aMap.camera.zoom);
                    lastX = event.getX();
                    lastY = event.getY();
                    requestLayout();
                    invalidate();
                    if (aMap.cameraChangeListener != null) {
                        aMap.cameraChangeListener.onCameraChange(aMap.camera);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (aMap.cameraChangeListener != null) {
                        aMap.cameraChangeListener.onCameraChangeFinish(aMap.camera);
                    }
                } else {
                    tap(aMap, event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(AMap aMap, float x, float y) {
        for (int i = aMap.markers.size() - 1; i >= 0; i--) {
            Marker marker = aMap.markers.get(i);
            PointF p = toScreen(marker.getPosition());
            int[] size = sizeOf(iconOf(marker));
            float l = p.x - marker.getAnchorU() * size[0];
            float t = p.y - marker.getAnchorV() * size[1];
            if (x >= l && x <= l + size[0] && y >= t && y <= t + size[1]) {
                if (aMap.markerClickListener != null) {
                    aMap.markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (aMap.mapClickListener != null) {
            aMap.mapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
