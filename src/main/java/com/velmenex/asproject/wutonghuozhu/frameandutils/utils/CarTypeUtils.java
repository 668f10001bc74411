/*
 * Maps the Chinese vehicle type names shown to users to numeric code strings, and joins lists of
 * codes with a separator.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypeUtils {
    /**
     * Keys are display names and values are code strings from "0" to "23", with 不限 mapped to "".
     */
    public static Map<String,String> CAR_TYPES = new HashMap<>();
    static {
        CAR_TYPES.put("不限","");
        CAR_TYPES.put("厢式货车","0");
        CAR_TYPES.put("中巴货车","1");
        CAR_TYPES.put("高栏车","2");
        CAR_TYPES.put("低栏车","3");
        CAR_TYPES.put("平板车","4");
        CAR_TYPES.put("高低板车","5");
        CAR_TYPES.put("半挂车","6");
        CAR_TYPES.put("自卸车","7");
        CAR_TYPES.put("冷藏车","8");
        CAR_TYPES.put("保温车","9");
        CAR_TYPES.put("罐式车","10");
        CAR_TYPES.put("铁笼车","11");
        CAR_TYPES.put("集装箱运输车","12");
        CAR_TYPES.put("轿车运输车","13");
        CAR_TYPES.put("大件运输车","14");
        CAR_TYPES.put("起重车","15");
        CAR_TYPES.put("危险品车","16");
        CAR_TYPES.put("爬梯车","17");
        CAR_TYPES.put("中栏车","18");
        CAR_TYPES.put("全挂车","19");
        CAR_TYPES.put("加长挂车","20");
        CAR_TYPES.put("面包车","21");
        CAR_TYPES.put("金杯车(高顶)","22");
        CAR_TYPES.put("金杯车(低顶)","23");
    }


    /**
     * 获取车辆要求的对应的下标
     */
    public static String[] getIndexes(String[] types){
        // Null or empty input yields {""}, the same as 不限. Unknown names are dropped, so {高栏车,
        // 冷藏车, 其他} gives {"2", "8"} and the result can be shorter than the input.
        if(types==null||types.length==0)return new String[]{""};
        List<String> strings = new ArrayList<>();
        for(int i=0;i<types.length;i++){
            if(CAR_TYPES.containsKey(types[i])) {
                strings.add(CAR_TYPES.get(types[i]));
            }
        }
        String[] indexes = new String[strings.size()];
        for(int i=0;i<strings.size();i++)indexes[i]=strings.get(i);
        return indexes;
    }

    /**
     * Null, empty and unknown names all give "".
     */
    public static String getIndex(String type){
        if(TextUtils.isEmpty(type)) {
            return "";
        }else {
            if (CAR_TYPES.containsKey(type)) {
                return CAR_TYPES.get(type);
            }else {
                return "";
            }
        }
    }

    /**
     * 获取包含车辆类型的索引值的字符串，将用来做代码的正则
     */
    public static String getRegularIndexes(String[] indexes){
        if(indexes==null||indexes.length==0)return "";
        // Joining with | builds a regex alternation: {"0", "8"} gives "0|8".
        return TextUtils.join("|",indexes);
    }

    /**
     * 获取包含车辆类型的索引值的字符串
     * @param splitChar 分割符号，传""为不交叉在一起
     * @param indexes
     */
    public static String getRegularIndexes(String splitChar,String[] indexes){
        if(indexes==null||indexes.length==0) {
            return "";
        }else {
            return TextUtils.join(splitChar,indexes);
        }
    }
}
