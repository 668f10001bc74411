package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.WebSiteDetailActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;

/**
 * 物流公司网点收藏界面: the company branches (网点, cType 6) the user collected. A tap opens the
 * branch detail.
 */
public class CompanyInfoOfCollectionActivity extends BaseCompanyCollectionActivity<WebSite> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info_of_collection;
    }

    @Override
    protected int getBackId() {
        return R.id.collection_website_back;
    }

    @Override
    protected int getContentId() {
        return R.id.fl_website_of_collection;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.collection_website_recyclerView;
    }

    @Override
    protected String getCType() {
        return "6";
    }

    @Override
    protected Class<WebSite> getRecordClass() {
        return WebSite.class;
    }

    @Override
    protected String getNoDataHint() {
        return "没有网点数据";
    }

    @Override
    protected void bindRecord(CompanyHolder holder, WebSite webSite) {
        holder.tvName.setText(webSite.getWebsiteName());
        holder.tvKind.setText(webSite.getCompany());
        holder.tvPerson.setText(TextUtils.isEmpty(webSite.getLianxiren()) ? "" : "联系人：" + webSite.getLianxiren());
        String phone = !TextUtils.isEmpty(webSite.getMobilephone()) ? webSite.getMobilephone() : webSite.getPhone();
        holder.tvPhone.setText(TextUtils.isEmpty(phone) ? "" : "电话：" + phone);
    }

    @Override
    protected void onRecordClick(WebSite webSite) {
        Intent intent = new Intent(this, WebSiteDetailActivity.class);
        intent.putExtra("website", webSite);
        startActivity(intent);
    }
}
