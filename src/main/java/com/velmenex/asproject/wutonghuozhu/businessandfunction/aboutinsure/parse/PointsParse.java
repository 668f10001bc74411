/*
 * Copies five keys from one JSON object into a new Points entity and returns it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Points;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsParse {
    public static Points parsePoints(JSONObject obj) throws JSONException {
        Points planPoint = new Points();
        planPoint.setId(obj.optInt("Id",0));
        planPoint.setC_key(obj.optString("c_key",""));
        planPoint.setC_value(obj.optString("c_value",""));
        planPoint.setParentId(obj.optString("parentId",""));
        // Missing numbers default to 0 and missing strings to "", so a partial object still yields
        // an entity.
        planPoint.setPlanId(obj.optInt("planId",0));

        return planPoint;
    }
}
