package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineFactoryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;

/**
 * 公司收藏界面: the companies (物流公司 / 配货信息部, cType 5) the user collected. A tap opens the
 * company detail, where it can be uncollected; it then leaves this list.
 */
public class LogisticsCompanyOfCollectionActivity extends BaseCompanyCollectionActivity<Picking> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_company_of_collection;
    }

    @Override
    protected int getBackId() {
        return R.id.collection_company_back;
    }

    @Override
    protected int getContentId() {
        return R.id.fl_company_of_collection;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.collection_company_recyclerView;
    }

    @Override
    protected String getCType() {
        return "5";
    }

    @Override
    protected Class<Picking> getRecordClass() {
        return Picking.class;
    }

    @Override
    protected String getNoDataHint() {
        return "没有公司数据";
    }

    @Override
    protected void bindRecord(CompanyHolder holder, Picking picking) {
        holder.tvName.setText(picking.getPickingName());
        holder.tvKind.setText(picking.getPickingKind());
        holder.tvPerson.setText(TextUtils.isEmpty(picking.getManager()) ? "" : "联系人：" + picking.getManager());
        String phone = !TextUtils.isEmpty(picking.getMobilePhone()) ? picking.getMobilePhone() : picking.getPhone();
        holder.tvPhone.setText(TextUtils.isEmpty(phone) ? "" : "电话：" + phone);
    }

    @Override
    protected void onRecordClick(Picking picking) {
        Intent intent = new Intent(this, SpeLineFactoryDetailActivity.class);
        intent.putExtra("picking", picking);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail hands back the company; uncollected there ("0"), it leaves this list.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            Picking picking = (Picking) data.getSerializableExtra("picking");
            if (picking != null && mCurrentPosition >= 0 && mCurrentPosition < records.size()
                    && "0".equals(picking.getCollectionState())) {
                records.remove(mCurrentPosition);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                if (records.isEmpty()) {
                    showNoDataHint(flContent, getNoDataHint(), null, null);
                }
            }
        }
    }
}
