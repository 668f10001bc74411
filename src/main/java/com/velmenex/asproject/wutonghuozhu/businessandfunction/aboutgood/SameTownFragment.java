/*
 * Fragment for the same-town step of publishing goods: it binds the form views, forwards clicks
 * and activity results to SameTownPresenter, and carries out the presenter's show, hide, set-text
 * and navigation calls through ISameTownView. It must be hosted by PublishGoodActivity, which
 * supplies an existing GoodsSource to edit and the default contact. The from/to addresses and the
 * goods description are each edited in a child activity started for a result. Request code 1 is
 * for contact selection, 2 for operate screens and 3 for goods info. Publishing is allowed only
 * while the agreement checkbox is ticked.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.SameTownPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ISameTownView;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

public class SameTownFragment extends BaseFragment implements ISameTownView, View.OnClickListener {

    private TextView tvFromAreaDetail;
    private TextView tvFromAreaPersonName;
    private TextView tvFromAreaPersonPhone;
    private TextView tvFromAreaHint;
    private FrameLayout flFrom;
    private TextView tvFrequentFrom;

    private TextView tvToAreaDetail;
    private TextView tvToAreaPersonName;
    private TextView tvToAreaPersonPhone;
    private TextView tvToAreaHint;
    private FrameLayout flTo;
    private TextView tvFrequentTo;

    private TextView tvGoodInfo;
    private TextView tvGoodInfoHint;
    private TextView tvGoodInfoDetail;

    private FrameLayout flGoodInfo;

    private LinearLayout llFromAreaDetail;
    private LinearLayout llToAreaDetail;
    private LinearLayout llGoodInfo;

    private Button btnNext;

    private View view;

    private SameTownPresenter sameTownPresenter;
    private CheckBox cbRegisterAgree;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: views must be bound before the presenter drives them, and
        // initData must create the presenter before initOnceAgain or initPage is called on it.
        view = inflater.inflate(R.layout.fragment_publish_good_same_town, container, false);
        initView();
        setClickListener();
        initData();
        // A non-null GoodsSource from the host means an existing listing is being republished, so
        // the form is pre-filled from it instead of set to its empty state.
        GoodsSource goodsSource = ((PublishGoodActivity) mActivity).getGoodsSource();
        if (goodsSource != null) {
            sameTownPresenter.initOnceAgain(goodsSource);
        } else
            sameTownPresenter.initPage();
        return view;
    }

    @Override
    protected void initView() {
        // Each lookup goes through BaseFragment.getChildView on the inflated layout, so initView
        // only works after view has been assigned in onCreateView.
        cbRegisterAgree = (CheckBox) getChildView(view, R.id.cb_register_agree);

        tvGoodInfo = (TextView) getChildView(view, R.id.tv_publish_good_good_description);
        btnNext = (Button) getChildView(view, R.id.btn_publish_good_same_town_next);

        llFromAreaDetail = (LinearLayout) getChildView(view, R.id.ll_publish_good_from_area_detail);
        llToAreaDetail = (LinearLayout) getChildView(view, R.id.ll_publish_good_to_area_detail);

        flFrom = (FrameLayout) getChildView(view, R.id.fl_publish_good_area_info_from);
        flTo = (FrameLayout) getChildView(view, R.id.fl_publish_good_area_info_to);

        tvFrequentFrom = (TextView) getChildView(view, R.id.tv_publish_good_frequent_from);
        tvFrequentTo = (TextView) getChildView(view, R.id.tv_publish_good_frequent_to);

        tvFromAreaHint = (TextView) getChildView(view, R.id.tv_publish_good_hint_from_area);
        tvToAreaHint = (TextView) getChildView(view, R.id.tv_publish_good_hint_to_area);

        tvFromAreaDetail = (TextView) getChildView(view, R.id.tv_publish_good_from_area);
        tvFromAreaPersonName = (TextView) getChildView(view, R.id.tv_publish_good_from_person_name);
        tvFromAreaPersonPhone = (TextView) getChildView(view, R.id.tv_publish_good_from_phone);

        tvToAreaDetail = (TextView) getChildView(view, R.id.tv_publish_good_to_area);
        tvToAreaPersonName = (TextView) getChildView(view, R.id.tv_publish_good_to_person_name);
        tvToAreaPersonPhone = (TextView) getChildView(view, R.id.tv_publish_good_to_phone);

        tvGoodInfoHint = (TextView) getChildView(view, R.id.tv_publish_good_good_description_tag);
        flGoodInfo = (FrameLayout) getChildView(view, R.id.fl_publish_good_good_description);
        llGoodInfo = (LinearLayout) getChildView(view, R.id.ll_publish_good_good_description);
        tvGoodInfoDetail = (TextView) getChildView(view, R.id.tv_publish_good_good_description_detail);

    }

    @Override
    protected void initData() {
        // The presenter takes this fragment as its view and the host activity as its context.
        sameTownPresenter = new SameTownPresenter(this, mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_good_frequent_from:
                sameTownPresenter.selectFromArea();
                break;
            case R.id.tv_publish_good_frequent_to:
                sameTownPresenter.selectToArea();
                break;
            case R.id.fl_publish_good_area_info_from:
                sameTownPresenter.toOperateFrom();
                break;
            case R.id.fl_publish_good_area_info_to:
                sameTownPresenter.toOperateTo();
                break;

            case R.id.fl_publish_good_good_description:
                sameTownPresenter.toGoodsInfoActivity();
                break;

            // When the agreement box is not ticked, the click only shows a short toast asking the
            // user to read and accept the agreement, and nothing is published.
            case R.id.btn_publish_good_same_town_next:
                if (cbRegisterAgree.isChecked()) {
                    sameTownPresenter.publishSameTown();
                } else {
                    Toast.makeText(getContext(), "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled child screen, are ignored, so the
        // form keeps its previous values.
        switch (requestCode) {
            // Codes 1 and 2 both carry address data, so they share one parser; the presenter has
            // to tell from the intent itself which side it fills.
            case 1:
                if (resultCode == Activity.RESULT_OK)
                    sameTownPresenter.parserAreaInfoResult(data);
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK)
                    sameTownPresenter.parserAreaInfoResult(data);
                break;
            // Code 3 matches the request started in toGoodsInfo.
            case 3:
                if (resultCode == Activity.RESULT_OK)
                    sameTownPresenter.parserGoodInfoResult(data);
                break;
            default:
                break;
        }

    }

    @Override
    public void toGoodsInfo(Intent intent) {
        startActivityForResult(intent, 3);
    }

    @Override
    public void showFromAreaDetail() {
        llFromAreaDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaDetail() {
        llFromAreaDetail.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaDetail() {
        llToAreaDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaDetail() {
        llToAreaDetail.setVisibility(View.GONE);
    }

    @Override
    public void showFromAreaHint() {
        tvFromAreaHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaHint() {
        tvFromAreaHint.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaHint() {
        tvToAreaHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaHint() {
        tvToAreaHint.setVisibility(View.GONE);
    }

    /**
     * The goods-info "hint" methods toggle tvGoodInfo, while the "tag" methods toggle
     * tvGoodInfoHint.
     */
    @Override
    public void showGoodInfoHint() {
        tvGoodInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodInfoHint() {
        tvGoodInfo.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the whole goods-description detail row, not just its text.
     */
    @Override
    public void showGoodInfoDetail() {
        llGoodInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodInfoDetail() {
        llGoodInfo.setVisibility(View.GONE);
    }

    @Override
    public void showGoodInfoTag() {
        tvGoodInfoHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodInfoTag() {
        tvGoodInfoHint.setVisibility(View.GONE);
    }

    @Override
    public void setFromAreaDetailText(String info) {
        tvFromAreaDetail.setText(info);
    }

    @Override
    public void setFromAreaPersonName(String info) {
        tvFromAreaPersonName.setText(info);
    }

    @Override
    public void setFromAreaPersonPhone(String info) {
        tvFromAreaPersonPhone.setText(info);
    }

    @Override
    public void setToAreaDetailText(String info) {
        tvToAreaDetail.setText(info);
    }

    @Override
    public void setToAreaPersonName(String info) {
        tvToAreaPersonName.setText(info);
    }

    @Override
    public void setToAreaPersonPhone(String info) {
        tvToAreaPersonPhone.setText(info);
    }

    @Override
    public void setGoodInfo(String info) {
        tvGoodInfoDetail.setText(info);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public FrequentLinkMan getDefault() {
        return ((PublishGoodActivity) mActivity).getFlmDefault();
    }

    /**
     * Request code 1 routes the result to parserAreaInfoResult.
     */
    @Override
    public void toLinkMan(Intent intent) {
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 2 routes the result to parserAreaInfoResult as well.
     */
    @Override
    public void toOperate(Intent intent) {
        startActivityForResult(intent, 2);
    }

    /**
     * Started without a result, so nothing from the cost screen comes back to this fragment.
     */
    @Override
    public void toCostDetail(Intent intent) {
        startActivity(intent);
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    @Override
    public void finishThis() {
        mActivity.finish();
    }

    /**
     * Only the form controls go to onClick; the two agreement links use their own lambdas, which
     * open a fixed web page in a browser through ACTION_VIEW.
     */
    private void setClickListener() {
        btnNext.setOnClickListener(this);
        flFrom.setOnClickListener(this);
        flTo.setOnClickListener(this);
        tvFrequentFrom.setOnClickListener(this);
        tvFrequentTo.setOnClickListener(this);
        flGoodInfo.setOnClickListener(this);

        getChildView(view, R.id.tv_register_protocol).setOnClickListener(v -> {
            Uri uri = Uri.parse("http://m.freightapp.example/Register/AgreeMentForIOS/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        getChildView(view, R.id.tv_privacy_statement).setOnClickListener(v -> {
            Uri uri = Uri.parse("http://m.freightapp.example/Register/SecrecyAgreeMentForIOS/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

    }
}
