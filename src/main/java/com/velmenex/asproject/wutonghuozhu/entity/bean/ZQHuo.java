/*
 * Turns a line's tiered price JSON into ZQHuo rows. zqhuoList parses the string, picks the light
 * or heavy array by type, and customZqhuoList builds one row per element, reading prices by pay
 * type.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZQHuo {


    /**
     * Type 1 reads key "l", type 2 key "w"; any other int leaves the array empty.
     */
    public static final int HUO_LIGHT = 1;
    public static final int HUO_HEAVY = 2;

    public String goodsCount;// 货量区间起始点

    public String priceOnline;//线上运费

    public String priceXieyi;//协议运费


    public static List<ZQHuo> zqhuoList(SpeLine speLine, int type) {


        List<ZQHuo> zqHuos = new ArrayList<>();

        JSONArray jsonArray = new JSONArray();
        // Null line or empty JSON string gives an empty list without parsing.
        if (speLine == null || speLine.getJsonJieti().equals("")) return zqHuos;
        try {
            JSONObject jsonObject = new JSONObject(speLine.getJsonJieti());
            switch (type) {
                case ZQHuo.HUO_LIGHT://轻货
                    jsonArray = jsonObject.getJSONArray("l");
                    break;
                case ZQHuo.HUO_HEAVY://重货
                    jsonArray = jsonObject.getJSONArray("w");
                    break;
            }

        } catch (JSONException e) {
            // Bad JSON or a missing key is only printed; jsonArray stays empty, so an empty list
            // results.
            e.printStackTrace();
        }

        return customZqhuoList(speLine, jsonArray, zqHuos);
    }

    private static List<ZQHuo> customZqhuoList(SpeLine speLine, JSONArray jsonArray, List<ZQHuo> zqHuos) {

        int length = 0;
        if (jsonArray != null) {
            length = jsonArray.length();
        }
        // Pay type "2" leaves priceXieyi null; other types add nothing. Example: payType "1" with
        // {"start":"0","price":"5","agree":"4"} gives "0", "5", "4".
        if ("2".equals(speLine.getPayType())) {//仅线上
            for (int i = 0; i < length; i++) {
                JSONObject goodsObject = jsonArray.optJSONObject(i);
                ZQHuo zqHuo = new ZQHuo();
                zqHuo.goodsCount = goodsObject.optString("start", "");//货量区间起始
                zqHuo.priceOnline = goodsObject.optString("price", "");//线上运费
                zqHuos.add(zqHuo);
            }
        } else if ("0".equals(speLine.getPayType()) || "1".equals(speLine.getPayType())) {//客户自定义

            for (int i = 0; i < length; i++) {
                JSONObject goodsObject = jsonArray.optJSONObject(i);
                ZQHuo zqHuo = new ZQHuo();
                zqHuo.goodsCount = goodsObject.optString("start", "");//货量区间起始
                zqHuo.priceOnline = goodsObject.optString("price", "");//线上运费
                zqHuo.priceXieyi = goodsObject.optString("agree", "");//协议运费
                zqHuos.add(zqHuo);
            }
        }

        return zqHuos;
    }


}
