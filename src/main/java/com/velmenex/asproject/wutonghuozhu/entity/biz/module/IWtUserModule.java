package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoginCheckBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Some callbacks use listener types declared in WtUserImpl, so this interface depends on that
 * class. Connection failures have a separate inherited listener.
 */
public interface IWtUserModule extends IOnInternetErrorModule {
    void completePhone(String phone, String userID, OnOperateListener listener);

    /**
     * Unlike checkUsability, this variant returns a LoginCheckBean on success and a message on
     * failure.
     */
    void checkUsabilityNew(String mobile, onLoginCheck listener);

    void doPresent(OnNetPresentListener listener);

    void checkUsability(String mobile, OnOperateListener listener);

    void completeInfo(HashMap<String, String> map, OnOperateListener listener);

    void getCompleteInfo(OnOperateListener listener);

    /**
     * getUserFromServer signs in with mobile and password; getUserFromServerWithMobile uses mobile
     * and verification code. Both report through the same listener type.
     */
    void getUserFromServer(String mobile, String pwd, WtUserImpl.OnGetUserInfoListener listener);

    void getUserFromServerWithMobile(String mobile, String code, WtUserImpl.OnGetUserInfoListener listener);

    void saveUserInfoToShare(WtUser user);

    ArrayList<LocalUser> getUserListFromShare();

    /**
     * Overloaded: one removes a stored user by user id, the other by user name.
     */
    void deleteFromShare(int userId);

    void deleteFromShare(String userName);

    void deleteAllUser();

    void setDisPlay(DisplayMetrics disPlay);

    void updataIndentifyInfo(HashMap<String, String> map, OnPostListener odgl);

    void getIndentifyInfo(OnPostListener odgl);

    /**
     * getUserInfoFromShare and writeToShare read and write one WtUser. getUserListFromShare
     * returns a list of LocalUser entries.
     */
    WtUser getUserInfoFromShare();

    void writeToShare(WtUser user);

    void registerNewUser(HashMap<String, String> map, WtUserImpl.OnGetUserInfoListener listener);

    void upLoadHeadImg(String base64, OnOperateListener listener);

    void updateLoginTime(BDLocation location);

    /**
     * Neither outcome carries a message, so callers cannot show why an operation failed.
     */
    interface OnOperateListener {
        void Success();

        void Failed();
    }

    /**
     * Success delivers two integers, present_px and px, instead of a bean.
     */
    interface OnNetPresentListener {
        /** 请求成功返回值 */
        void Success(int present_px, int px);

        /** 请求失败返回值 */
        void Failed(String msg);
    }

    interface OnPostListener {
        /** 请求成功返回值 */
        void Success(String s);

        /** 请求失败返回值 */
        void Failed(String msg);
    }

    interface onLoginCheck {
        void Success(LoginCheckBean bean);

        void Failed(String msg);
    }
}
