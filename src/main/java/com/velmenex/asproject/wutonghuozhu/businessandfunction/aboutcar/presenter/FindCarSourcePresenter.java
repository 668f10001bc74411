/*
 * Presenter for the car-source search screen: it turns view requests into CarSourceImpl server
 * queries and area-picker intents, and it passes results back to IFindCarSourceView. Every
 * callback from CarSourceImpl is posted through mHandler, so the view is only touched on the
 * thread that built the presenter. The constructor wires network-error handling and may refresh
 * the user's login time. Area selection takes two steps: selectAreaFrom/selectAreaTo launch the
 * picker, and the caller later passes the returned intent to setAreaFrom/setAreaTo.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view.IFindCarSourceView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TimeUtils;

import java.util.ArrayList;

public class FindCarSourcePresenter {

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the presenter must
     * be created on the UI thread for the posts below to reach the view safely.
     */
    private Handler mHandler = new Handler();

    private IFindCarSourceView findCarSourceView;
    private CarSourceImpl carSourceImpl;
    private Context mContext;
    /**
     * Holds the list from the most recent successful search of either kind; it is replaced, not
     * merged.
     */
    private ArrayList<CarSourceSearch> carSourceSearches;
    /**
     * Shared by setAreaFrom and setAreaTo, so it holds whichever area was parsed last, from either
     * direction.
     */
    private Area area;

    public FindCarSourcePresenter(Context context, IFindCarSourceView findCarSourceView) {
        this.mContext = context;
        this.findCarSourceView = findCarSourceView;
        carSourceImpl = new CarSourceImpl(mContext, WTUserManager.INSTANCE.getCurrentUser());
        // These three callbacks only re-post to mHandler and check for a null view; each maps one
        // network outcome to the matching view method.
        carSourceImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (findCarSourceView != null) {
                            findCarSourceView.onNetError();
                        }
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (findCarSourceView != null) {
                            findCarSourceView.onNoData();
                        }
                    }
                });
            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (findCarSourceView != null) {
                            findCarSourceView.onTimeOut();
                        }
                    }
                });
            }
        });
        updateLoginTime();
    }

    /**
     * Refreshes the login time only when TimeUtils says it is due, sending the application's last
     * stored location with it; that location may not yet be set.
     */
    private void updateLoginTime() {
        TimeUtils timeUtils = new TimeUtils(mContext);
        if (timeUtils.ifShouldUpdateLoginTime()) {
            BDLocation location = ((MyApplication) mContext.getApplicationContext()).bdLocation;
            WtUserImpl wtUser = new WtUserImpl(mContext);
            wtUser.updateLoginTime(location);
        }
    }

    /**
     * Reads the picker's JSON result from the "selectedArea" extra. If the extra is absent, Gson
     * gets null and returns null, so the view is left unchanged.
     */
    public void setAreaFrom(Intent intent) {
        Gson gson = new Gson();
        String str = intent.getStringExtra("selectedArea");
        area = gson.fromJson(str, Area.class);
        // The label joins the province, city and county parts with no separator, and the area id
        // goes along as a string.
        if (area != null)
            findCarSourceView.setAreaInfoFrom(area.getSheng() + area.getShi() + area.getXian(), String.valueOf(area.getId()));
    }

    public void setAreaTo(Intent intent) {
        Gson gson = new Gson();
        String str = intent.getStringExtra("selectedArea");
        area = gson.fromJson(str, Area.class);
        if (area != null)
            findCarSourceView.setAreaInfoTo(area.getSheng() + area.getShi() + area.getXian(), String.valueOf(area.getId()));
    }

    /**
     * Only builds the picker intent; the view starts it for a result, and that result must come
     * back through setAreaFrom.
     */
    public void selectAreaFrom() {
        Intent intent = new Intent(mContext, SelectAreaActivity.class);
        findCarSourceView.startResultForFromAreaInfo(intent);
    }

    public void selectAreaTo() {
        Intent intent = new Intent(mContext, SelectAreaActivity.class);
        findCarSourceView.startResultForToAreaInfo(intent);
    }

    /**
     * The final 1 passed to the view marks results from the high-quality search, so the view can
     * tell them apart from the regular search, which passes 0.
     */
    public void CarSourceSearchHighQuality(String fromArea, String toArea, String newCarType,
                                           String chechang, String load, String pid) {

        carSourceImpl.FindHighQualityCarSourceFromServer(fromArea, toArea, newCarType, chechang, load, pid, new CarSourceImpl.OnFindCarSourceListener() {
            @Override
            public void onFindCarSourceListenerSuccess(ArrayList<CarSourceSearch> list) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        carSourceSearches = list;
                        findCarSourceView.FindCarSourceSuccess(carSourceSearches, 1);
                    }
                });

            }

            @Override
            public void onFindCarSourceListenerFailed(String string) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CarSourceSearch> lis = new ArrayList<>();
                        findCarSourceView.FindCarSourceFailed(lis, 1);
                    }
                });
            }
        });
    }


    /**
     * The regular search passes all of its filter strings to CarSourceImpl unchanged, and reports
     * to the view with type flag 0.
     */
    public void CarSourceSearchNow(String infoType, String fromArea, String toArea, String pid, String chechang, String bzaizhong,
                                   String lzaizhong, String cheType, String newCarType) {

        carSourceImpl.FindCarSourceFromServer(infoType, fromArea, toArea, pid, chechang, bzaizhong, lzaizhong, cheType, newCarType, new CarSourceImpl.OnFindCarSourceListener() {
            @Override
            public void onFindCarSourceListenerSuccess(ArrayList<CarSourceSearch> list) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        carSourceSearches = list;
                        findCarSourceView.FindCarSourceSuccess(carSourceSearches, 0);
                    }
                });
            }

            @Override
            public void onFindCarSourceListenerFailed(String string) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CarSourceSearch> lis = new ArrayList<>();
                        findCarSourceView.FindCarSourceFailed(lis, 0);
                    }
                });
            }
        });
    }
}
