/*
 * Loads a paged list of moving-service entries for one Area and service type, and shows it in an
 * IMoveHouseView. setLocation, setArea and setServerTypeID change the filters, then
 * getMoveHouseList sends them through MoveHouseImpl with the current page index. Each module
 * callback becomes a Message for handler, which clears the view's loading states and either
 * replaces or appends the list depending on pid. Every filter change resets pid to 1, so the next
 * reply replaces the old list instead of extending it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IMoveHouseView;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.MoveHouseImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IMoveHouseModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

public class MoveHousePresenter {
    /**
     * Message codes for handler. A success message carries the bean list in obj, and a failure
     * message carries the error text.
     */
    private static final int GET_MOVE_HOUSE_LIST_SUCCESS = 21;
    private static final int GET_MOVE_HOUSE_LIST_FAILED = 22;

    private Context context;
    private String address;
    private Area area = new Area();
    private boolean isLoadMore = false;
    /**
     * Page index sent as pageIndex, starting at 1. A value of 1 makes handler replace the list
     * rather than append to it.
     */
    private int pid = 1;
    /**
     * Service type filter sent as servicetype. It is stored as a String because it goes straight
     * into the request map.
     */
    private String serverTypeID = "0";
    private String searchContent = "";

    private IAreaModule areaModule;
    private IMoveHouseView houseView;
    private MoveHouseImpl houseImpl;

    public MoveHousePresenter(Context context, IMoveHouseView houseView) {
        this.context = context;
        this.houseView = houseView;
        this.areaModule = new AreaImpl();
        this.houseImpl = new MoveHouseImpl();
    }

    public void setArea(Area area) {
        this.area = area;
        pid = 1;
        getMoveHouseList();
    }
    public Area getArea() {
        return area;
    }
    /**
     * Maps the located province and city to an Area row, or looks up Beijing when there is no
     * location. An unmatched lookup (null or id 0) becomes an empty Area and leaves the address
     * unchanged. The list is requested in every branch.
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
                    houseView.setAddress(AreaUtils.AreaWithNoCity(area.getShi()));
                else
                    houseView.setAddress(area.getXian());
            }
            getMoveHouseList();
        }else {
            area = areaModule.selectAreaByPc("北京市","北京市");
            if (area == null || area.getId() == 0){
                area = new Area();
            }else{
                //县为"市辖区"时显示市名
                if (area.getXian().equals("市辖区"))
                    houseView.setAddress(AreaUtils.AreaWithNoCity(area.getShi()));
                else
                    houseView.setAddress(area.getXian());
            }
            getMoveHouseList();
        }
    }

    /**
     * Converts the int to text, so 2 becomes "2", and restarts at page 1 so the filtered results
     * replace the list.
     */
    public void setServerTypeID(int serverTypeID) {
        this.serverTypeID = serverTypeID + "";
        pid = 1;
        getMoveHouseList();
    }
    /**
     * All parameters are read from the current fields at call time. Results go through handler
     * instead of reaching the view directly from the listener.
     */
    public void getMoveHouseList (){
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "list");
        map.put("pageIndex",pid + "");
        map.put("pro",area.getSheng());
        map.put("city",area.getShi());
        map.put("area",area.getXian());
        map.put("servicetype",serverTypeID);
        map.put("searchcontent",searchContent);
        houseImpl.getMoveHouse(map, new IMoveHouseModule.onGetMoveHouseListener() {
            @Override
            public void Success(List<MoveHouseBean> moveHouseBeen) {
                Message msg = new Message();
                msg.what  = GET_MOVE_HOUSE_LIST_SUCCESS;
                msg.obj  = moveHouseBeen;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorMsg) {
                Message msg = new Message();
                msg.what  = GET_MOVE_HOUSE_LIST_FAILED;
                msg.obj  = errorMsg;
                handler.sendMessage(msg);
            }
        });
    }
    public void refresh(){
        pid = 1;
        getMoveHouseList();
    }
    /**
     * The page is advanced before the request. A failure makes handler step back, so the next
     * loadMore retries the same page.
     */
    public void loadMore(){
        pid++;
        getMoveHouseList();
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog, header/footer and no-data hint are cleared for every outcome before the
            // switch.
            houseView.dismissProgressDialog();
            houseView.dismissHeaderFooter();
            houseView.dismissNoDataHint();
            switch (msg.what){
                case GET_MOVE_HOUSE_LIST_SUCCESS:
                    houseView.dismissNoDataHint();
                    List<MoveHouseBean> moveHouseBeanList = (List<MoveHouseBean>) msg.obj;
                    // pid is read when the reply is handled. For example, after loadMore from 1 to
                    // 2 the reply is appended, while after refresh or a filter change it replaces
                    // the list.
                    if (pid == 1){
                        houseView.reFreshList(moveHouseBeanList);
                    }else {
                        houseView.loadMoreList(moveHouseBeanList);
                    }
                    break;
                case GET_MOVE_HOUSE_LIST_FAILED:
                    // Example: page 4 fails, pid drops to 3, and the next loadMore asks for page 4
                    // again. A failure on page 1 keeps pid at 1.
                    if (pid > 1) pid--;
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
