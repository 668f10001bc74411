package com.velmenex.asproject.wutonghuozhu.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One price tier of a line: from weight (or volume) "weight" on, "price" per unit. Passed between
 * PublishLineActivity and TransportCoastActivity in parcelable lists "weightList" / "lightList".
 */
public class TransportPrice implements Parcelable {

    private String weight;
    private String price;

    public TransportPrice() {
    }

    protected TransportPrice(Parcel in) {
        weight = in.readString();
        price = in.readString();
    }

    public static final Creator<TransportPrice> CREATOR = new Creator<TransportPrice>() {
        @Override
        public TransportPrice createFromParcel(Parcel in) {
            return new TransportPrice(in);
        }

        @Override
        public TransportPrice[] newArray(int size) {
            return new TransportPrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weight);
        dest.writeString(price);
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
