package com.velmenex.asproject.wutonghuozhu.entity.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

/**
 * Which first-use guides (引导) are still to be shown. Each flag starts true and a screen sets its
 * flag false once the user has dismissed its guide. The config is kept as Gson JSON in shared
 * preferences.
 */
public class NavigationConfig {

    private boolean homeLocation = true;
    private boolean findCarByMap = true;
    private boolean catchOrder = true;
    private boolean mapToList = true;
    private boolean consignee = true;
    private boolean frequent = true;
    private boolean linkMan = true;
    private boolean firstToos = true;
    private boolean findLogic = true;
    private boolean findAllot = true;
    private boolean addPrice = true;
    private boolean showImage = true;

    private static final String SHARE_NAME = "navigation_config";
    private static final String KEY_CONFIG = "config";

    /**
     * Stores a fresh config with every guide still to be shown. Called when a new app version
     * starts for the first time.
     */
    public static void createNavigationConfig(Context context) {
        updateNavigationConfig(context, new NavigationConfig());
    }

    /**
     * The stored config, or null when none has been stored yet.
     */
    public static NavigationConfig getNavigationConfig(Context context) {
        String json = PreferenceUtils.getPrefString(context, SHARE_NAME, KEY_CONFIG, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, NavigationConfig.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Stores config as it is now. A null config leaves the stored one unchanged.
     */
    public static void updateNavigationConfig(Context context, NavigationConfig config) {
        if (config == null) {
            return;
        }
        PreferenceUtils.setPrefString(context, SHARE_NAME, KEY_CONFIG, new Gson().toJson(config));
    }

    public boolean isHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(boolean homeLocation) {
        this.homeLocation = homeLocation;
    }

    public void setFindCarByMap(boolean findCarByMap) {
        this.findCarByMap = findCarByMap;
    }

    public void setCatchOrder(boolean catchOrder) {
        this.catchOrder = catchOrder;
    }

    public boolean isMapToList() {
        return mapToList;
    }

    public void setMapToList(boolean mapToList) {
        this.mapToList = mapToList;
    }

    public boolean isConsignee() {
        return consignee;
    }

    public void setConsignee(boolean consignee) {
        this.consignee = consignee;
    }

    public boolean isFrequent() {
        return frequent;
    }

    public void setFrequent(boolean frequent) {
        this.frequent = frequent;
    }

    public boolean isLinkMan() {
        return linkMan;
    }

    public void setLinkMan(boolean linkMan) {
        this.linkMan = linkMan;
    }

    public boolean isFirstToos() {
        return firstToos;
    }

    public void setFirstToos(boolean firstToos) {
        this.firstToos = firstToos;
    }

    public boolean isFindLogic() {
        return findLogic;
    }

    public void setFindLogic(boolean findLogic) {
        this.findLogic = findLogic;
    }

    public boolean isFindAllot() {
        return findAllot;
    }

    public void setFindAllot(boolean findAllot) {
        this.findAllot = findAllot;
    }

    public boolean isAddPrice() {
        return addPrice;
    }

    public void setAddPrice(boolean addPrice) {
        this.addPrice = addPrice;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }
}
