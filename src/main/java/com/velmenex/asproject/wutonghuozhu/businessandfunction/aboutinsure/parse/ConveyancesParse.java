/*
 * Turns one JSON object into a new Conveyances entity by reading five keys and setting each on it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Conveyances;

import org.json.JSONException;
import org.json.JSONObject;

public class ConveyancesParse {
    public static Conveyances parseConveyances(JSONObject obj) throws JSONException {
        Conveyances planConv = new Conveyances();
        // opt getters use defaults instead of failing: a missing or non-numeric "Id" becomes 0,
        // and a missing string becomes "".
        planConv.setId(obj.optInt("Id",0));
        planConv.setC_key(obj.optString("c_key",""));
        planConv.setC_value(obj.optString("c_value",""));
        planConv.setParentId(obj.optString("parentId",""));
        planConv.setPlanId(obj.optInt("planId",0));

        return planConv;
    }
}
