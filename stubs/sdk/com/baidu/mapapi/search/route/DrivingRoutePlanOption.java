/*
 * Stand-in for the Baidu search SDK's DrivingRoutePlanOption (com.baidu.mapapi.search.route, not
 * served by the registry): a driving route request (start, pass-by points in order, end, policy).
 * Only the setters and policies the app uses are here; the default policy is time first.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        ECAR_TIME_FIRST,
        ECAR_DIS_FIRST,
        ECAR_FEE_FIRST
    }

    PlanNode from;
    PlanNode to;
    List<PlanNode> passBy = new ArrayList<>();
    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;

    public DrivingRoutePlanOption() {
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        this.passBy = passBy == null ? new ArrayList<PlanNode>() : new ArrayList<>(passBy);
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        if (policy != null) {
            this.policy = policy;
        }
        return this;
    }
}
