/*
 * Maps one JSON object onto a new Categories entity, copying five keys through its setters and
 * returning it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Categories;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesParse {
    public static Categories parseCategories(JSONObject obj) throws JSONException {
        Categories planCate = new Categories();
        planCate.setId(obj.optInt("Id",0));
        planCate.setC_key(obj.optString("c_key",""));
        planCate.setC_value(obj.optString("c_value",""));
        planCate.setParentId(obj.optString("parentId",""));
        planCate.setPlanId(obj.optInt("planId",0));

        return planCate;
    }
}
