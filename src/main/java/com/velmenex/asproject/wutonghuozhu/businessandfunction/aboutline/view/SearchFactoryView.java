/*
 * Contract for the line search screen; its presenter pushes the location, area labels, map area
 * IDs and pages of lines through these methods.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;

import java.util.List;

public interface SearchFactoryView extends IBaseView {
    /**
     * Called before a first-page list replaces the current one, never on load-more.
     */
    void setViewBack();

    void setTitle(String _title);

    /**
     * IDs arrive as the same strings sent to the server, such as "0" before a destination is
     * chosen.
     */
    void setMapFromID(String id);

    void setMapToID(String id);

    void addAllotOverLay(List<SpeLine> lines, List<Picking> pickings);

    void addLogisticsOverLay(List<SpeLine> lines, List<WebSite> webSites);

    /**
     * Appends a further page; setListNew replaces the list with page one.
     */
    void setListMoreNew(List<SeachLineResponse> responses);

    void setListNew(List<SeachLineResponse> responses);

    void setFromArea(String fromArea);

    void setToArea(String toArea);

    void setLocationState(LatLng latLng);

    void mapMoveTo(LatLng latLng);

    void setMapLocation(BDLocation location);

    void notifyLocation(BDLocation location);

    void onLocationFailed();

    void addData2Intent(SpeLine info, int kind);

    void showToWindow();

    void showLoadAll();

    void hideLoadAll();

    void showNoDataHint();

    void notifyRecyclerView(List<SpeLine> lines);

    void notifyRefresh(List<SpeLine> speLines);

    void toPublishGood(Intent intent);
}
