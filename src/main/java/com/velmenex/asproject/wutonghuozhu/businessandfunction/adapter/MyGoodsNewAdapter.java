/*
 * Binds one posted goods order per list row. It normalises the order state and derives the colour
 * and background of the state label. It joins the departure and destination areas, the cargo
 * details and the vehicle needs into text, and picks which action buttons appear. convert runs
 * once per row through the base adapter and calls the static volumeConvertation helper to format
 * volume. Taps on the registered action and call views are not handled here; they reach the screen
 * through the adapter's item-child click listener.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GuoNeiGoodsResult;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

public class MyGoodsNewAdapter extends MyBaseEmptyAdapter<GuoNeiGoodsResult.ListDTO> {
    public MyGoodsNewAdapter() {
        super(R.layout.item_rl_goods_new);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuoNeiGoodsResult.ListDTO bean) {
        try {
            // The top and bottom spacer views show only on the first and last rows, so a
            // single-item list shows both.
            helper.getView(R.id.v_top).setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.v_bottom).setVisibility(helper.getAdapterPosition() == getData().size()-1 ? View.VISIBLE : View.GONE);



            // The in-delivery state is rewritten on the bean itself. This row, and every later
            // read of this item, treats it as awaiting acceptance.
            if ("发货中".equals(bean.getOrderState())) {
                bean.setOrderState("待接单");
            }
            // Any state not matched below keeps the green colour and the awaiting-acceptance
            // background, exactly as 待接单 does.
            int stateColor = R.color.green00B377;
            if ("待接单".equals(bean.getOrderState())) {
                stateColor = R.color.green00B377;
            } else if ("已下架".equals(bean.getOrderState())) {
                stateColor = R.color.orangeFF8400;
            } else if ("已接单".equals(bean.getOrderState())) {
                stateColor = R.color.blue0D79FF;
            } else if ("已取消".equals(bean.getOrderState())) {
                stateColor = R.color.gray7e7e88;
            }
            int stateBackground = R.drawable.shape_goods_daijiedan;
            if ("待接单".equals(bean.getOrderState())) {
                stateBackground = R.drawable.shape_goods_daijiedan;
            } else if ("已下架".equals(bean.getOrderState())) {
                stateBackground = R.drawable.shape_goods_yixiajia;
            } else if ("已接单".equals(bean.getOrderState())) {
                stateBackground = R.drawable.shape_goods_yijiedan;
            } else if ("已取消".equals(bean.getOrderState())) {
                stateBackground = R.drawable.shape_goods_yiquxiao;
            }
            // The boolean picks the departure area (true) or the destination area (false) from the
            // same bean, with single spaces between parts.
            String faAdress = AreaUtils.formatAreaSpace(bean, " ", true);
            String daAdress = AreaUtils.formatAreaSpace(bean, " ", false);
            String goodsName = bean.getGoods_name();
            String Weight = StringUtils.dealWeightStr(String.valueOf(bean.getHuounit()), bean.getZaizhong());
            String Volume = volumeConvertation(String.valueOf(bean.getTiji()));
            String cartype = "";
            // Commas in the vehicle type become full-width commas to match the separator used in
            // the summary text.
            if (!TextUtils.isEmpty(bean.getCarType())) {
                cartype = bean.getCarType().replace(",", "，");
            }
            String carlength = StringUtils.getCarLengthShow(bean.getCarLength());

            // Builds the summary from weight, volume, goods name, packing and quantity, joined
            // with full-width commas, then adds vehicle length and type after a slash. Example:
            // with weight W, volume V, no name, packing or quantity, length "9.6" and type T, the
            // result is "W，V/9.6米，T". With nothing but type T, the result is just "T".
            String msg = "";

            if (!Weight.equals("")) msg += Weight;
            if (!"".equals(Volume)) {
                if (!msg.equals("")) msg = msg + "，" + Volume;
                else msg += Volume;
            }
            if (!TextUtils.isEmpty(goodsName)) {
                if (!msg.equals("")) msg = msg + "，" + goodsName;
                else msg += goodsName;
            }
            if (!TextUtils.isEmpty(bean.getPacking())) {
                if (!msg.equals("")) msg = msg + "，" + bean.getPacking();
                else msg += bean.getPacking();
            }
            if (!TextUtils.isEmpty(bean.getShuliang())) {
                // A quantity of "0" is left out entirely, the same as an empty one.
                if (!"0".equals(bean.getShuliang())) {
                    if (!msg.equals("")) msg = msg + "，" + bean.getShuliang() + Tools.getString(bean.getDanwei(), "件");
                    else msg += bean.getShuliang() + Tools.getString(bean.getDanwei(), "件");
                }
            }
            // Length and type are joined by a full-width comma. Whichever of them comes first is
            // separated from the cargo part by "/".
            if (!carlength.equals("")) {
                if (!msg.equals("")) {
                    msg = msg + "/" + carlength + "米";
                    if (!"".equals(cartype)) msg = msg + "，" + cartype;
                } else {
                    msg += carlength + "米";
                    if (!"".equals(cartype)) msg = msg + "，" + cartype;
                }
            } else {
                if (!msg.equals("")) {
                    if (!"".equals(cartype)) msg = msg + "/" + cartype;
                } else msg += cartype;
            }
            //条目部分数据
            helper.setText(R.id.tv_time, bean.getData_time())
                    .setText(R.id.tv_state, bean.getOrderState())
                    .setTextColor(R.id.tv_state, mContext.getResources().getColor(stateColor))
                    .setBackgroundRes(R.id.tv_state, stateBackground)
                    .setText(R.id.tv_address, faAdress + " — " + daAdress)
                    .setText(R.id.tv_lianxinum, bean.getCallCenterNum() + "人")
                    .setText(R.id.tv_cys_comname, bean.getCarrierComName())
                    .setText(R.id.tv_cys_name, "联系人：" + bean.getCarrierName())
                    .setText(R.id.tv_msg, msg)
                    .setText(R.id.tv_yf, "运费" + bean.getBaoJia_JieDan() + "元")
                    .addOnClickListener(R.id.tv_zhaowuliu, R.id.tv_jingjia, R.id.tv_quxiao, R.id.tv_zhaowuliu2, R.id.tv_zailaiyidan, R.id.tv_call);
            // The contact-record row shows only when the call count is non-zero and the order is
            // not accepted. The carrier and freight rows show only once the order is accepted.
            helper.getView(R.id.ll_jilu).setVisibility(0 != bean.getCallCenterNum() && !"已接单".equals(bean.getOrderState()) ? View.VISIBLE : View.GONE);
            helper.getView(R.id.ll_cys).setVisibility("已接单".equals(bean.getOrderState()) ? View.VISIBLE : View.GONE);
            helper.getView(R.id.ll_yf).setVisibility("已接单".equals(bean.getOrderState()) ? View.VISIBLE : View.GONE);
            // The first three branches need isnew == 1. Awaiting acceptance shows tv_ghs,
            // tv_zhaowuliu, tv_jingjia and tv_quxiao. Delisted shows tv_zailaiyidan. Accepted
            // shows tv_quxiao and tv_zailaiyidan.
            if ("待接单".equals(bean.getOrderState()) && bean.getIsnew() == 1) {//如果零担货源条目是待接单和下架和已接单时，显示一套按钮；如果是已取消的，显示一套按钮
                helper.getView(R.id.tv_ghs).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhaowuliu).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_jingjia).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_quxiao).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhaowuliu2).setVisibility(View.GONE);
                helper.getView(R.id.tv_zailaiyidan).setVisibility(View.GONE);
            } else if ("已下架".equals(bean.getOrderState()) && bean.getIsnew() == 1) {
                helper.getView(R.id.tv_ghs).setVisibility(View.GONE);
                helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhaowuliu).setVisibility(View.GONE);
                helper.getView(R.id.tv_jingjia).setVisibility(View.GONE);
                helper.getView(R.id.tv_quxiao).setVisibility(View.GONE);

                helper.getView(R.id.tv_zhaowuliu2).setVisibility(View.GONE);
                helper.getView(R.id.tv_zailaiyidan).setVisibility(View.VISIBLE);
            } else if ("已接单".equals(bean.getOrderState()) && bean.getIsnew() == 1) {
                helper.getView(R.id.tv_ghs).setVisibility(View.GONE);
                helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhaowuliu).setVisibility(View.GONE);
                helper.getView(R.id.tv_jingjia).setVisibility(View.GONE);
                helper.getView(R.id.tv_quxiao).setVisibility(View.VISIBLE);

                helper.getView(R.id.tv_zhaowuliu2).setVisibility(View.GONE);
                helper.getView(R.id.tv_zailaiyidan).setVisibility(View.VISIBLE);
            } else {
                // Every other case, including any state with isnew not 1, shows tv_zhaowuliu2 and
                // tv_zailaiyidan. The state label stays visible only for a cancelled order with
                // isnew 1.
                helper.getView(R.id.tv_ghs).setVisibility(View.GONE);
                helper.getView(R.id.tv_state).setVisibility("已取消".equals(bean.getOrderState()) && bean.getIsnew() == 1 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.tv_zhaowuliu).setVisibility(View.GONE);
                helper.getView(R.id.tv_jingjia).setVisibility(View.GONE);
                helper.getView(R.id.tv_quxiao).setVisibility(View.GONE);

                helper.getView(R.id.tv_zhaowuliu2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zailaiyidan).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception during binding is printed, and the row keeps whatever views were set
            // before the failure.
            e.printStackTrace();
        }
    }

    /**
     * 体积转换
     * 体积不为空|不为0|不为0.0x时，后面拼一个立方米，否则不显示体积。
     *
     * @param vo 体积
     */
    public static String volumeConvertation(String vo) {
        // Any value starting with "0.0" counts as zero, so "0.05" and "0.0" give an empty string.
        // "0.5" and "12" give "0.5立方米" and "12立方米". An empty input also gives an empty string.
        if (vo.length() > 0 && !"0".equals(vo) && !vo.startsWith("0.0") && !vo.startsWith("0.00") && !vo.startsWith("0.000")) {
            return vo + "立方米";
        } else {
            return "";
        }
    }
}
