/*
 * Reads five keys from one JSON object into a new Packages entity and returns it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Packages;

import org.json.JSONException;
import org.json.JSONObject;

public class PackagesParse {
    public static Packages parsePackages(JSONObject obj) throws JSONException {
        Packages planPackage = new Packages();
        planPackage.setId(obj.optInt("Id",0));
        planPackage.setC_key(obj.optString("c_key",""));
        planPackage.setC_value(obj.optString("c_value",""));
        // parentId is read as text while planId is read as an int; absent keys give "" or 0 rather
        // than an exception.
        planPackage.setParentId(obj.optString("parentId",""));
        planPackage.setPlanId(obj.optInt("planId",0));

        return planPackage;
    }
}
