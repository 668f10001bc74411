/*
 * Formats freight values for display. It turns zero-like price and weight strings into a fallback
 * and converts weights between kilograms and tons. It also splits remarks into time, address and
 * sender, maps car types to positions in a string-array resource, splits car length ranges and
 * folds full-width characters to ASCII. The helpers are independent statics; the two weight
 * helpers share one conversion and hand the number to REUtils.subZeroAndDot before appending the
 * unit.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * price must be non-null; "", "0" and "0.0" become "面议", while "0.00" or "5" pass through
     * unchanged.
     */
    public static String priceFormat(String price) {
        return (price.equals("") || price.equals("0") || price.equals("0.0")) ? "面议" : price;
    }

    public static String weightFormat(String weight) {
        return (weight.equals("") || weight.equals("0") || weight.equals("0.0")) ? "" : weight;
    }

    public static String volumeFormat(String volume) {
        return (volume.equals("") || volume.equals("0") || volume.equals("0.0")) ? "" : volume;
    }

    /**
     * A null bean or null weight gives "". Unit "1" or "吨" means tons; empty, "0", "公斤" or any
     * other value means kilograms.
     */
    public static String getWeightStr(GoodsSource goodsBean) {
        if (goodsBean==null){
            return "";
        }
        String hunUnit = goodsBean.getHuounit();
        String weight = goodsBean.getZaizhong();
        if (weight == null) {
            return "";
        }
        String weightUnit;
        if (TextUtils.isEmpty(hunUnit) || hunUnit.equals("0") || hunUnit.equals("公斤")) {
            weightUnit = "公斤";
        } else if (hunUnit.equals("1") || hunUnit.equals("吨")) {
            weightUnit = "吨";
        } else {
            weightUnit = "公斤";
        }
        if (weight.equals("") || weight.equals("0") || weight.equals("0.0")
                || weight.equals("0.00") || weight.equals("0.00") || weight.equals("0.000")) {
            return "";
        } else {
            if (weightUnit.equals("吨")) {
                // The stored weight is treated as kilograms and divided by 1000 for tons, so "500"
                // with unit "1" gives "0.5"; a non-numeric weight makes Double.valueOf throw out
                // of this method.
                weight = String.valueOf(Double.valueOf(weight) / 1000.0);
            }
            // Below 0.1 ton the value is multiplied back and shown in kilograms: "50" becomes
            // 0.05, starts with "0.0", and is shown as roughly 50 公斤.
            if (weight.startsWith("0.0") || weight.startsWith("0.00") || weight.startsWith("0.000")) {
                if (weightUnit.equals("吨")) {
                    weight = String.valueOf(Double.valueOf(weight) * 1000);
                    weightUnit = "公斤";
                }
            }
            return REUtils.subZeroAndDot(weight) + weightUnit;
        }
    }

    /**
     * Same conversion as getWeightStr, taking the unit code and the weight string directly instead
     * of from a GoodsSource.
     */
    public static String dealWeightStr(String kgorTon, String weight) {
        if (weight==null){
            return "";
        }
        String weightUnit;
        if (weight == null) {
            return "";
        }
        if (TextUtils.isEmpty(kgorTon) || kgorTon.equals("0") || kgorTon.equals("公斤")) {
            weightUnit = "公斤";
        } else if (kgorTon.equals("1") || kgorTon.equals("吨")) {
            weightUnit = "吨";
        } else {
            weightUnit = "公斤";
        }
        if (weight.equals("") || weight.equals("0") || weight.equals("0.0")
                || weight.equals("0.00") || weight.equals("0.00") || weight.equals("0.000")) {
            return "";
        } else {
            if (weightUnit.equals("吨")) {
                weight = String.valueOf(Double.valueOf(weight) / 1000.0);
            }
            if (weight.startsWith("0.0") || weight.startsWith("0.00") || weight.startsWith("0.000")) {
                if (weightUnit.equals("吨")) {
                    weight = String.valueOf(Double.valueOf(weight) * 1000);
                    weightUnit = "公斤";
                }
            }
            return REUtils.subZeroAndDot(weight) + weightUnit;
        }
    }


//==================================================================================================
       /*
       字符串处理
        */

    public static String TextDeal(String str) {
        return TextUtils.isEmpty(str) || str == null ? "" : str;
    }

    /**
     * For "T1 A1|S1" the time is "T1", the address "A1" and the sender "S1", joined by
     * GoodsSource.joinString with ", ". A remark without "|" leaves all three empty, and a first
     * part with no space leaves time and address empty.
     */
    public static String RemarkTransShowString(String remark) {
        String time = "";
        String dizhi = "";
        String send = "";
        if (!TextUtils.isEmpty(remark) && remark.contains("|")) {
            String[] sendInformation = remark.split("\\|");
            if (sendInformation.length > 0 && sendInformation[0].length() > 0) {
                String[] sendInfor = sendInformation[0].split(" ");
                if (sendInfor.length > 1) {
                    time = sendInfor[0];
                    dizhi = sendInfor[1];
                }
            }
            // A remark ending in "|" has no sender, so send stays empty.
            send = sendInformation.length > 1 ? sendInformation[1] : "";
        }
        return GoodsSource.joinString(", ", time, dizhi, send);
    }

    //车型可以多选，以逗号分隔
    public static String[] getCarTypeArray(String carType) {
        // carType must be non-null; "A,B" gives [A, B], and a string without commas gives a
        // one-element array.
        List<String> carTypeList = new ArrayList<>();
        if (carType.contains(",")) {
            carTypeList.addAll(Arrays.asList(carType.split(",")));
        } else {
            carTypeList.add(carType);
        }
        return carTypeList.toArray(new String[]{});
    }

    public static String getCarTypePush(String carType, Context context) {
        // Each type is replaced by its index in R.array.new_car_type, and the indexes are joined
        // with "|": "A,B" at positions 2 and 5 gives "2|5". A type not in the array becomes "-1".
        List<String> newCarTypeList = Arrays.asList(context.getResources().getStringArray(R.array.new_car_type));
        String newCarType = "";
        if (carType.contains(",")) {
            String[] carTypeArray = getCarTypeArray(carType);
            List<String> carTypePositionList = new ArrayList<>();
            for (int i = 0; i < carTypeArray.length; i++) {
                carTypePositionList.add(String.valueOf(newCarTypeList.indexOf(carTypeArray[i])));
            }
            newCarType = TextUtils.join("|", carTypePositionList.toArray(new String[]{}));
        } else {
            newCarType = String.valueOf(newCarTypeList.indexOf(carType));
        }
        return newCarType;
    }

    public static String getCarLengthShow(String carLength) {
        if (carLength.contains("|")) {
            return carLength.replace("|", "-");
        } else {
            return carLength;
        }
    }

    //原数据格式为："6.2|7.2",中间为竖线
    public static String[] getSelectCarLengthArray(String carLength) {
        // "6.2|7.2" and "6.2-7.2" both give [6.2, 7.2], and "6.2" gives [6.2]. A separator needs
        // text on both sides, since index 1 is read directly.
        List<String> carLengthList = new ArrayList<>();
        if (carLength.contains("|")) {
            String[] carLengthArray = carLength.split("\\|");
            carLengthList.add(carLengthArray[0]);
            carLengthList.add(carLengthArray[1]);
        }
        if (carLength.contains("-")) {
            String[] carLengthArray = carLength.split("-");
            carLengthList.add(carLengthArray[0]);
            carLengthList.add(carLengthArray[1]);
        } else if (!carLength.contains("|")) {
            carLengthList.add(carLength);
        }
        return carLengthList.toArray(new String[]{});
    }

    //过滤中文符号
    public static String StringFilter(String str) {
        // Swaps full-width brackets and punctuation for their ASCII forms; the regex then deletes
        // 『 and 』, and trim strips surrounding whitespace.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("？", "?")
                .replaceAll("，", ",").replaceAll("：", ":")
                .replaceAll("“", "\"").replaceAll("”", "\"");//替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    //全角半角unicode值之差是65248
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Char 12288 maps to an ASCII space; chars 65281 to 65374 shift down by 65248 to 33 to
            // 126, so 65313 becomes 65 ("A").
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

}
