/*
 * Records user clicks by packing event details into maps and posting them through HttpUtils,
 * without reading any response. Both toZhaoWuLiu overloads send the same keys for a goods item,
 * taking the id and six origin and destination fields from either a GoodsSource or a
 * GuoNeiGoodsResult.ListDTO. toDianHua logs a phone click and reads the shared static fields
 * laiyuan and dianji, so those must hold the wanted values before it is called. Every method
 * dereferences WTUserManager.INSTANCE.getCurrentUser() directly, so a current user must exist.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GuoNeiGoodsResult;

import java.util.HashMap;

public class MaiDianUtils {

    /**
     * Shared mutable state sent as SourceClickUrl by toDianHua; nothing here sets or clears it, so
     * a value stays until a caller replaces it.
     */
    public static String laiyuan;  //    SourceClickUrl

    /**
     * Sent as TypeClickPosition by toDianHua, and it carries over between calls in the same way as
     * laiyuan.
     */
    public static String dianji;  //  TypeClickPosition

    /**
     * 货源找物流点击记录
     *
     * @param clicklocation 点击位置
     */
    public static void toZhaoWuLiu(GoodsSource goodsSource, String clicklocation) {

        // source, column and page are fixed values; String.valueOf turns the goods id and user id
        // into text for this String-valued map.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("source","android");
        maps.put("column","goods");
        maps.put("page", "managegoods");
        maps.put("clicklocation", clicklocation);
        maps.put("goodsid", String.valueOf(goodsSource.getGoodsId()));
        maps.put("custid", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        maps.put("custkind", WTUserManager.INSTANCE.getCurrentUser().userTypeToString());
        maps.put("frompro", goodsSource.getFrom_sheng());
        maps.put("fromcity", goodsSource.getFrom_shi());
        maps.put("fromcounty", goodsSource.getFrom_xian());
        maps.put("topro", goodsSource.getTo_sheng());
        maps.put("tocity", goodsSource.getTo_shi());
        maps.put("tocounty", goodsSource.getTo_xian());

        HttpUtils.loadUrlNewNoToast("https://webapi.freight.example/wturlcontent/api/GoodsRecord/GoodsSearchLineRecord",
                maps);
    }



    /**
     * 国内货源找物流点击记录
     */
    public static void toZhaoWuLiu(GuoNeiGoodsResult.ListDTO listDTO, String clicklocation) {

        HashMap<String, String> maps = new HashMap<>();
        maps.put("source","android");
        maps.put("column","goods");
        maps.put("page", "managegoods");
        maps.put("clicklocation", clicklocation);
        maps.put("goodsid", String.valueOf(listDTO.getGoodsId()));
        maps.put("custid", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        maps.put("custkind", WTUserManager.INSTANCE.getCurrentUser().userTypeToString());
        // Location fields pass through Tools.getString here, whereas the GoodsSource overload puts
        // the getters' values in as they are.
        maps.put("frompro", Tools.getString(listDTO.getFrompro()));
        maps.put("fromcity", Tools.getString(listDTO.getFromcity()));
        maps.put("fromcounty", Tools.getString(listDTO.getFromcounty()));
        maps.put("topro", Tools.getString(listDTO.getTopro()));
        maps.put("tocity", Tools.getString(listDTO.getTocity()));
        maps.put("tocounty", Tools.getString(listDTO.getTocounty()));

        HttpUtils.loadUrlNewNoToast("https://webapi.freight.example/wturlcontent/api/GoodsRecord/GoodsSearchLineRecord",
                maps);

    }






    public static void toDianHua(String custId, String custKind, String custName, String comName, String phone) {
        // Object values let AccessCust_id carry the user id without String conversion, unlike
        // toZhaoWuLiu, and the map goes to loadUrlNew2NoToast instead.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("cust_id", custId);
        maps.put("cust_kind", custKind);
        maps.put("cust_name", custName);
        maps.put("phone", phone);
        maps.put("SourceReferer", "");
        maps.put("SourceColumnUrl", "app");
        maps.put("SourceClickUrl", laiyuan);
        maps.put("TypeClickPosition", dianji);
        maps.put("dataSource", "android");
        maps.put("com_name", comName);
        maps.put("TypeSupplement", "");
        maps.put("AccessCust_id", WTUserManager.INSTANCE.getCurrentUser().getUserId());

        HttpUtils.loadUrlNew2NoToast("https://webapi.freight.example/urlcontent/ClickPhoneLog/AddClickPhoneLog", maps);
    }

}
