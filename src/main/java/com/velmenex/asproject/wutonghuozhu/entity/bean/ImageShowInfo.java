package com.velmenex.asproject.wutonghuozhu.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the company's picture list: its id, name and address. It is Parcelable because
 * the full-screen viewer receives the list as a parcelable ArrayList; the fields are written and
 * read in the order id, imgName, imgPath.
 */
public class ImageShowInfo implements Parcelable {

    private int id;
    private String imgName;
    private String imgPath;

    public ImageShowInfo() {
    }

    protected ImageShowInfo(Parcel in) {
        id = in.readInt();
        imgName = in.readString();
        imgPath = in.readString();
    }

    public static final Creator<ImageShowInfo> CREATOR = new Creator<ImageShowInfo>() {
        @Override
        public ImageShowInfo createFromParcel(Parcel in) {
            return new ImageShowInfo(in);
        }

        @Override
        public ImageShowInfo[] newArray(int size) {
            return new ImageShowInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imgName);
        dest.writeString(imgPath);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
