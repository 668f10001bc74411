package com.velmenex.asproject.wutonghuozhu.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Car found by the car search (PostData.ashx type=getCheLiangInfoList), read with Gson; keys are the
 * field names. Passed to CarDetailActivity as the parcelable "searchCar" and to the publish screens as
 * Gson JSON. isCollect is "1" when the car is a familiar (collected) car, "0" when not.
 */
public class SearchCar implements Parcelable {

    private String carId;
    private String ownerId;
    private String ownerName;
    private String ownerPhone;
    private String custKind;
    private String plateNumber;
    private String carType;
    private String carLength;
    private String carLoad;
    private String accessoryContacts;
    private String accessoryContactsPhone;
    private String codeName;
    private String residentArea;
    private String inCommonUseLine;
    private String isCollect;
    private String imgPath;
    private String wuXinTongState;
    private String wuXinTongDuration;
    private String realNameAuthentication;

    public SearchCar() {
    }

    protected SearchCar(Parcel in) {
        carId = in.readString();
        ownerId = in.readString();
        ownerName = in.readString();
        ownerPhone = in.readString();
        custKind = in.readString();
        plateNumber = in.readString();
        carType = in.readString();
        carLength = in.readString();
        carLoad = in.readString();
        accessoryContacts = in.readString();
        accessoryContactsPhone = in.readString();
        codeName = in.readString();
        residentArea = in.readString();
        inCommonUseLine = in.readString();
        isCollect = in.readString();
        imgPath = in.readString();
        wuXinTongState = in.readString();
        wuXinTongDuration = in.readString();
        realNameAuthentication = in.readString();
    }

    public static final Creator<SearchCar> CREATOR = new Creator<SearchCar>() {
        @Override
        public SearchCar createFromParcel(Parcel in) {
            return new SearchCar(in);
        }

        @Override
        public SearchCar[] newArray(int size) {
            return new SearchCar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(custKind);
        dest.writeString(plateNumber);
        dest.writeString(carType);
        dest.writeString(carLength);
        dest.writeString(carLoad);
        dest.writeString(accessoryContacts);
        dest.writeString(accessoryContactsPhone);
        dest.writeString(codeName);
        dest.writeString(residentArea);
        dest.writeString(inCommonUseLine);
        dest.writeString(isCollect);
        dest.writeString(imgPath);
        dest.writeString(wuXinTongState);
        dest.writeString(wuXinTongDuration);
        dest.writeString(realNameAuthentication);
    }

    public String getCarId() {
        return carId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getCustKind() {
        return custKind;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public String getAccessoryContacts() {
        return accessoryContacts;
    }

    public String getAccessoryContactsPhone() {
        return accessoryContactsPhone;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getResidentArea() {
        return residentArea;
    }

    public String getInCommonUseLine() {
        return inCommonUseLine;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getWuXinTongState() {
        return wuXinTongState;
    }

    public String getWuXinTongDuration() {
        return wuXinTongDuration;
    }

    public String getRealNameAuthentication() {
        return realNameAuthentication;
    }
}
