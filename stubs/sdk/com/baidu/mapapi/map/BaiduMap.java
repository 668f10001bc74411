/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map, not served by the registry):
 * the controller of a MapView. Here it keeps what is set on it: the overlays added (returned as
 * Marker / Polyline / Text objects that keep their options), the status (centre, zoom), the
 * shown InfoWindow, the listeners and the traffic flag; MapView draws that state. Status changes
 * are reported to the OnMapStatusChangeListener on the main looper (start, change, finish), as the
 * real map does after it moved. Taps on the MapView are reported as marker or map clicks; the
 * stand-in-only methods at the end let code (tests) list the overlays and report clicks directly.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /** Reasons passed to onMapStatusChangeStart: a user gesture, or a change made by code. */
    static final int REASON_GESTURE = 1;
    static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    /** Beijing at zoom 12, where the real map opens. */
    private MapStatus status = new MapStatus(new LatLng(39.915119, 116.403963), 12f);
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean trafficEnabled;
    private boolean statusReportPending;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyUpdate(update);
    }

    /** The stand-in does not animate: the status changes at once, like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        applyUpdate(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options == null) {
            return added;
        }
        for (OverlayOptions option : options) {
            Overlay overlay = addOverlay(option);
            if (overlay != null) {
                added.add(overlay);
            }
        }
        return added;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        mapView.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        if (window == null) {
            return;
        }
        hideInfoWindow();
        infoWindow = window;
        mapView.showInfoView(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            InfoWindow old = infoWindow;
            infoWindow = null;
            mapView.hideInfoView(old);
        }
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        mapView.invalidate();
    }

    boolean isTrafficShown() {
        return trafficEnabled;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            mapView.invalidate();
        }
    }

    InfoWindow infoWindow() {
        return infoWindow;
    }

    private void applyUpdate(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus next = update.apply(status, mapView.getWidth(), mapView.getHeight());
        if (next.sameAs(status)) {
            return;
        }
        status = next;
        mapView.statusChanged();
        if (!statusReportPending) {
            statusReportPending = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    statusReportPending = false;
                    OnMapStatusChangeListener listener = statusChangeListener;
                    if (listener != null) {
                        listener.onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION);
                        listener.onMapStatusChange(status);
                        listener.onMapStatusChangeFinish(status);
                    }
                }
            });
        }
    }

    /** A drag on the MapView: start, change each step, finish at the end. */
    void gestureMove(MapStatus next, boolean first, boolean last) {
        status = next;
        mapView.statusChanged();
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener == null) {
            return;
        }
        if (first) {
            listener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
        listener.onMapStatusChange(status);
        if (last) {
            listener.onMapStatusChangeFinish(status);
        }
    }

    /** The topmost marker under a screen point of the view, or null. */
    Marker markerAt(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && mapView.markerBounds((Marker) overlay).contains(x, y)) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    // ---- stand-in only: not in the real SDK; for code (tests) that drives the map ----

    /** The overlays on the map, in the order added (latest last). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    /** The InfoWindow shown now, or null. */
    public InfoWindow getShownInfoWindow() {
        return infoWindow;
    }

    /** Reports a click on the marker, as a tap on it would; false when no listener took it. */
    public boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        return marker != null && overlays.contains(marker) && listener != null && listener.onMarkerClick(marker);
    }

    /** Reports a click on the map at the point, as a tap on an empty spot would. */
    public void performMapClick(LatLng point) {
        OnMapClickListener listener = mapClickListener;
        if (listener != null && point != null) {
            listener.onMapClick(point);
        }
    }
}
