package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.InsurePolicy;

import java.util.List;

/**
 * 保单列表. Each row shows the policy, its goods, route, insurer, premium and state, and a
 * "查看保单" action that reports the row's position.
 */
public class InsurePolicyAdapter extends RecyclerView.Adapter<InsurePolicyAdapter.PolicyHolder> {

    private Context context;
    private List<InsurePolicy> list;
    private OnPolicyLookListener onPolicyLookListener;

    public InsurePolicyAdapter(Context context, List<InsurePolicy> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnPolicyLookLintener(OnPolicyLookListener onPolicyLookListener) {
        this.onPolicyLookListener = onPolicyLookListener;
    }

    @Override
    public PolicyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PolicyHolder(LayoutInflater.from(context).inflate(R.layout.item_insure_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(final PolicyHolder holder, int position) {
        InsurePolicy policy = list.get(position);
        holder.tvPolicyNo.setText("保单号：" + policy.getPolicyNo());
        holder.tvStatus.setText(policy.getStatus());
        holder.tvGoods.setText(policy.getDescription());
        holder.tvRoute.setText(policy.getFromPoint() + " → " + policy.getToPoint());
        holder.tvInsurer.setText(policy.getInsComName());
        holder.tvPremium.setText("保费：" + policy.getPremium() + "元");
        holder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPolicyLookListener != null) {
                    onPolicyLookListener.onClickPolicy(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class PolicyHolder extends RecyclerView.ViewHolder {
        TextView tvPolicyNo, tvStatus, tvGoods, tvRoute, tvInsurer, tvPremium, tvLook;

        PolicyHolder(View itemView) {
            super(itemView);
            tvPolicyNo = (TextView) itemView.findViewById(R.id.tv_insure_policy_no);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_insure_policy_status);
            tvGoods = (TextView) itemView.findViewById(R.id.tv_insure_policy_goods);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_insure_policy_route);
            tvInsurer = (TextView) itemView.findViewById(R.id.tv_insure_policy_insurer);
            tvPremium = (TextView) itemView.findViewById(R.id.tv_insure_policy_premium);
            tvLook = (TextView) itemView.findViewById(R.id.tv_insure_policy_look);
        }
    }

    public interface OnPolicyLookListener {
        void onClickPolicy(int position);
    }
}
