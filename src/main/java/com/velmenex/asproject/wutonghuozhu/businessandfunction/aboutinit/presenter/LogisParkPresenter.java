/*
 * Loads a paged list of logistics parks for one Area and shows it in an ILogisParkView.
 * setLocation or setArea choose the area. getLogisParkList then sends the request through
 * LogisParkImpl with the current page index, area names and search text. Each module callback
 * becomes a Message for handler, which clears the view's loading states and then either replaces
 * the list or appends to it, depending on the page. Paging state lives only in pid, so reloads
 * should go through refresh, loadMore or setArea for the view to get the right kind of update.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ILogisParkView;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LogisParkImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ILogisParkModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 物流园
 */
public class LogisParkPresenter {

    /**
     * Message codes that handler switches on. A success message carries the bean list in obj, and
     * a failure message carries the error text.
     */
    private static final int GET_LOGIS_PARK_LIST_SUCCESS = 21;
    private static final int GET_LOGIS_PARK_LIST_FAILED = 22;

    private Context context;
    private Area area = new Area();
    private boolean isLoadMore = false;
    /**
     * Page index sent as pageIndex, starting at 1. When a reply arrives and this is 1, the view's
     * list is replaced instead of extended.
     */
    private int pid = 1;
    private String searchContent = "";

    private IAreaModule areaModule;
    private ILogisParkView logisView;
    private LogisParkImpl logisParkImpl;

    public LogisParkPresenter(Context context, ILogisParkView logisView){
        this.context = context;
        this.logisView = logisView;
        this.areaModule = new AreaImpl();
        this.logisParkImpl = new LogisParkImpl();
    }

    /**
     * A new area restarts paging at page 1 and reloads, so the view replaces its list with results
     * for that area.
     */
    public void setArea(Area area){
        this.area = area;
        pid = 1;
        getLogisParkList();
    }
    public Area getArea() {
        return area;
    }
    /**
     * Resolves the located province and city to an Area row, and looks up Beijing when there is no
     * location. A null result or an id of 0 falls back to an empty Area and leaves the view's
     * address unchanged. The list is still requested in every branch.
     */
    public void setLocation(BDLocation bdLocation) {
        if (bdLocation != null){
            LogUtils.LogEInfo("VelmenexService","bdLocation = " + bdLocation.getCity());
            area = areaModule.selectAreaByPc(bdLocation.getProvince(),bdLocation.getCity());
            if (area == null || area.getId() == 0){
                area = new Area();
            }else{
                //县为"市辖区"时显示市名
                if (area.getXian().equals("市辖区"))
                    logisView.setAddress(AreaUtils.AreaWithNoCity(area.getShi()));
                else
                    logisView.setAddress(area.getXian());
            }
            getLogisParkList();
        }else {
            area = areaModule.selectAreaByPc("北京市","北京市");
            if (area == null || area.getId() == 0){
                area = new Area();
            }else{
                //县为"市辖区"时显示市名
                if (area.getXian().equals("市辖区"))
                    logisView.setAddress(AreaUtils.AreaWithNoCity(area.getShi()));
                else
                    logisView.setAddress(area.getXian());
            }
            getLogisParkList();
        }
    }
    /**
     * Every parameter is read from the current fields, so set pid and area before calling. Results
     * are posted to handler rather than touching the view inside the listener.
     */
    public void getLogisParkList (){
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "list");
        map.put("pageIndex",pid + "");
        map.put("pro",area.getSheng());
        map.put("city",area.getShi());
        map.put("area",area.getXian());
        map.put("searchcontent",searchContent);
        logisParkImpl.getLogisPark(map, new ILogisParkModule.onGetLogisParkListener() {
            @Override
            public void Success(List<LogisParkBean> logisParkBeen) {
                Message msg = new Message();
                msg.what  = GET_LOGIS_PARK_LIST_SUCCESS;
                msg.obj  = logisParkBeen;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorMsg) {
                Message msg = new Message();
                msg.what  = GET_LOGIS_PARK_LIST_FAILED;
                msg.obj  = errorMsg;
                handler.sendMessage(msg);
            }
        });
    }
    public void refresh(){
        pid = 1;
        getLogisParkList();
    }
    /**
     * The page is advanced before the request is sent. If the request fails, handler steps pid
     * back, so the next loadMore asks for the same page again.
     */
    public void loadMore(){
        pid++;
        getLogisParkList();
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog, header/footer and no-data hint are cleared for every outcome
            // before the case-specific handling.
            logisView.dismissProgressDialog();
            logisView.dismissHeaderFooter();
            logisView.dismissNoDataHint();
            switch (msg.what){
                case GET_LOGIS_PARK_LIST_SUCCESS:
                    logisView.dismissNoDataHint();
                    List<LogisParkBean> logisParkBeenList = (List<LogisParkBean>) msg.obj;
                    // pid is read when the reply arrives, not when the request was sent. For
                    // example, after loadMore moves from 1 to 2 the reply is appended, while after
                    // refresh it replaces the list.
                    if (pid == 1){
                        logisView.reFreshList(logisParkBeenList);
                    }else {
                        logisView.loadMoreList(logisParkBeenList);
                    }
                    break;
                case GET_LOGIS_PARK_LIST_FAILED:
                    // Example: loading page 3 fails, so pid goes back to 2 and the next loadMore
                    // requests page 3 again. A failure on page 1 leaves pid at 1.
                    if (pid > 1){
                        pid--;
                    }
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
