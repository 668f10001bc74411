/*
 * Builds the form fields for a real-name authentication submission and for a status query, and
 * posts both to the same endpoint through the shared HttpRequest helper. The user id sent with
 * every request comes from the user captured in the constructor, so an existing instance does not
 * see a later account switch. Each call reports back only through the listener passed to it:
 * sendAuthenticationData hands the response text on as it is, while getAuthenticationState turns
 * it into an Authentication with Gson.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Authentication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationImpl {
    String url="https://android.cargo-portal.example/Realname.ashx";//地址
    private MyApplication myApplication;//全局使用
    /**
     * Captured once in the constructor; both request builders read its id, so it must be non-null
     * by the time either is called.
     */
    private WtUser User;

    public AuthenticationImpl(Context context) {
        myApplication=(MyApplication)context.getApplicationContext();
        User= WTUserManager.INSTANCE.getCurrentUser();
    }

    public interface OnSendAuthenticationOperation{
        void onSendAuthenticationOperationSuccess(String data);
        void onSendAuthenticationOperationFailed(String data);
    }

    //发送认证信息
    public void sendAuthenticationData(String IsFaren, String authenticationType, List<Integer> changeFlag, List<String> pic, OnSendAuthenticationOperation onSendAuthenticationOperation){
        //得到认证类型
        Map<String,String> map=new HashMap<>();
        map.put("authenticationtype", authenticationType);
        // changeFlag and pic are parallel lists read by slot index. Slot 0 is sent for every type,
        // and its flag is unboxed without a null check, so it must be present and non-null.
        if(changeFlag.get(0).intValue()==1){
            map.put("isFirstChange", "1");
        }else {
            map.put("isFirstChange", "0");
        }
        map.put("firstPic", pic.get(0));

        // Type "0" also sends slots 3 and 1 under the four and second keys, plus the IsFaren flag,
        // so both lists need at least four entries on this path.
        if(authenticationType.equals("0")){
            if(changeFlag.get(3).intValue()==1){
                map.put("isFourChange", "1");
            }else{
                map.put("isFourChange", "0");
            }
            map.put("fourPic", pic.get(3));

            if(changeFlag.get(1).intValue()==1){
                map.put("isSecondChange", "1");
            }else{
                map.put("isSecondChange", "0");
            }
            map.put("secondPic", pic.get(1));
            map.put("IsFaren", IsFaren);
        }

        // Type "1" sends slot 1 under the third keys, and a null flag there is sent as "0" instead
        // of failing.
        if(authenticationType.equals("1")){
            if(changeFlag.get(1)!=null){
                if(changeFlag.get(1).intValue()==1){
                    map.put("isThirdChange", "1");
                }else {
                    map.put("isThirdChange", "0");
                }
            }else {
                map.put("isThirdChange", "0");
            }
            map.put("thirdPic", pic.get(1));
        }
        // Because of short-circuit evaluation, IsFaren is read only for type "0", so it may be
        // null for other types. Example: type "0" with IsFaren "1" sends the first, four and
        // second pictures, and IsFaren "0" adds slot 2 as the third.
        if(authenticationType.equals("0") && IsFaren.equals("0")){
            if(changeFlag.get(2)!=null){
                if(changeFlag.get(2).intValue()==1){
                    map.put("isThirdChange", "1");
                }else {
                    map.put("isThirdChange", "0");
                }
            }else {
                map.put("isThirdChange", "0");
            }
            map.put("thirdPic", pic.get(2));
        }
        map.put("ver_version", "1");
        map.put("type", "2");
        map.put("huiyuan_id", String.valueOf(User.getUserId()));

        // Each callback path makes one listener call: onError forwards the server message,
        // onNetError substitutes a fixed text, and onResponse passes the body on unparsed.
        HttpRequest.instance().sendPost(url, map, AuthenticationImpl.class, new StringCallBack() {

            @Override
            public void onError(int errorCode, String msg) {

                onSendAuthenticationOperation.onSendAuthenticationOperationFailed(msg);
            }

            @Override
            public void onResponse(String str) {

                onSendAuthenticationOperation.onSendAuthenticationOperationSuccess(str);
            }

            @Override
            public void onNetError(Exception e) {

                onSendAuthenticationOperation.onSendAuthenticationOperationFailed("网络错误");
            }
        });
    }

    public interface OnGetAuthenticationOperation{
        void onGetAuthenticationOperationSuccess(Authentication authentication);
        void onGetAuthenticationOperationFailed(String data);
    }

    //获取认证信息
    public void getAuthenticationState(int width, int height, OnGetAuthenticationOperation onGetAuthenticationOperation){
        // width and height are sent along with the user id, and the response body is deserialised
        // into Authentication.
        Map<String,String> map= new HashMap<>();
        map.put("type", "21");
        map.put("ver_version", "1");
        map.put("huiyuan_id", String.valueOf(User.getUserId()));
        map.put("width", String.valueOf(width));
        map.put("height", String.valueOf(height));

        HttpRequest.instance().sendPost(url, map, AuthenticationImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String str) {
                // A non-empty body goes to Gson, and an empty one ends the call without notifying
                // the listener.
                if(!TextUtils.isEmpty(str)){
                    Gson gson=new Gson();
                    Authentication authentication= gson.fromJson(str, Authentication.class);
                    onGetAuthenticationOperation.onGetAuthenticationOperationSuccess(authentication);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                onGetAuthenticationOperation.onGetAuthenticationOperationFailed(msg);
            }

            @Override
            public void onNetError(Exception e) {
                onGetAuthenticationOperation.onGetAuthenticationOperationFailed("网络异常，请检查您的网络");
            }
        });
    }

}
