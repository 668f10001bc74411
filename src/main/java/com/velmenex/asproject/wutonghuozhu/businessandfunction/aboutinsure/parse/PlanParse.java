/*
 * Fills a new Plan from one JSON object's planId, name and kind; absent keys give 0 or an empty
 * name instead of an error.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Plan;

import org.json.JSONObject;

public class PlanParse {

    public static Plan parsePlan(JSONObject obj) throws Exception {
        Plan plan = new Plan();
        plan.setPlanId(obj.optInt("planId",0));
        plan.setName(obj.optString("name",""));
        plan.setKind(obj.optInt("kind",0));
        return plan;
    }
}
