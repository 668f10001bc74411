/*
 * Fills each row of a list of posted goods sources with the route, a cargo summary, the creation
 * date, the view count and a set of action buttons chosen by the item's state string. The host
 * passes the data in through the constructor or setGoodsSourceArrayList and registers four
 * listeners. Row taps go out through those listeners and carry the row position captured at bind
 * time. The item, accept, bidding and republish listeners have no null checks, so each one must be
 * set before a user can tap the matching view. Weight and volume text come from static helpers on
 * GoodSourceRecyclerAdapter.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 发布订单的item
 * */
public class GoodSourceManagerHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, held by reference and never copied, so the getter hands out this same object.
     * It must be non-null before the first layout because getItemCount calls size() on it.
     */
    private List<GoodsSource> goodsSourceArrayList;

    /**
     * Notified with true when the accept button is tapped.
     */
    private OnAcceptCheckedChangeListener onAcceptCheckedChangeListener;

    /**
     * Notified with the checkbox state that onBindViewHolder's click handler reports.
     */
    private OnBiddingCheckedChangeListener onBiddingCheckedChangeListener;

    private OnItemClickListener onItemClickListener;

    private OnRePublishClickListener onRePublishClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAcceptCheckedChangeListener(OnAcceptCheckedChangeListener onAcceptCheckedChangeListener) {
        this.onAcceptCheckedChangeListener = onAcceptCheckedChangeListener;
    }

    public void setOnBiddingCheckedChangeListener(OnBiddingCheckedChangeListener onBiddingCheckedChangeListener) {
        this.onBiddingCheckedChangeListener = onBiddingCheckedChangeListener;
    }

    public void setOnRePublishClickListener(OnRePublishClickListener onRePublishClickListener) {
        this.onRePublishClickListener = onRePublishClickListener;
    }

    public interface OnAcceptCheckedChangeListener {
        void onAcceptCheckedChange(int position, boolean isChecked);
    }

    public interface OnBiddingCheckedChangeListener {
        void onBiddingCheckedChange(int position, boolean isChecked);
    }

    /**
     * When isEdit is true, toast carries the whole GoodsSource as Gson JSON and goodsSourceTag is
     * 2 or 4. When isEdit is false, toast is a message to show and goodsSourceTag is 0.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isEdit, String toast, int goodsSourceTag, int goodsId);
    }

    /**
     * Callbacks for three row actions, each given the adapter position from the last bind.
     */
    public interface OnRePublishClickListener {
        void onRePublishClick(int position);
        void onLookReceivePersonClick(int position);
        void onGoodsOnceAgainClick(int position);
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged, so every visible row rebinds from the
     * new list.
     */
    public void setGoodsSourceArrayList(List<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
        notifyDataSetChanged();
    }

    public List<GoodsSource> getGoodsSourceArrayList() {
        return this.goodsSourceArrayList;
    }

    /**
     * The list is stored as given, so later edits the caller makes to it show up after the next
     * notify.
     */
    public GoodSourceManagerHomeRecyclerAdapter(Context context, ArrayList<GoodsSource> goodsSourceArrayList) {
        this.context = context;
        this.goodsSourceArrayList = goodsSourceArrayList;
    }

    @Override
    public int getItemCount() {
        return goodsSourceArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attach=false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_good_source_manager_home, parent, false);
        return new ManagerView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is captured as final by every click listener below, so callbacks report the
        // index this row had when it was last bound.
        final GoodsSource goodsSource = goodsSourceArrayList.get(position);
        final ManagerView mHolder = (ManagerView) holder;
        final int goodsId = goodsSource.getGoodsId();
        String from_sheng = goodsSource.getFrom_sheng();
        String from_shi = goodsSource.getFrom_shi();
        String from_xian = goodsSource.getFrom_xian();
        // Province, city and county are joined with single spaces and passed to
        // formatAreaInfoHaveXian; the other adapter uses formatAreaInfo instead.
        String fromStr = AreaUtils.formatAreaInfoHaveXian(from_sheng + " " + from_shi + " " + from_xian);
        mHolder.tvFrom.setText(fromStr);

        String to_sheng = goodsSource.getTo_sheng();
        String to_shi = goodsSource.getTo_shi();
        String to_xian = goodsSource.getTo_xian();
        String toStr = AreaUtils.formatAreaInfoHaveXian(to_sheng + " " + to_shi + " " + to_xian);
        mHolder.tvTo.setText(toStr);

        String goods_name = goodsSource.getGoods_name();
        // Each helper returns an empty string when its value is absent, and the summary builder
        // below relies on that.
        String weightStr = GoodSourceRecyclerAdapter.weightConvrtation(goodsSource);
        String volumeStr = GoodSourceRecyclerAdapter.volumeConvertation(goodsSource);
        // Half-width commas in the car type become full-width commas so they match the separators
        // in the summary.
        String carTypeStr = goodsSource.getCarType().replace(",", "，");
        String carLengthShow = StringUtils.getCarLengthShow(goodsSource.getCarLength());
        // Builds the summary in this order: weight, volume, goods name (joined with full-width
        // commas), then "/" and the car length plus 米, then the car type. For example, empty
        // weight, volume "2立方米", name "钢材", length "9.6" and type "厢式" give "2立方米，钢材/9.6米，厢式".
        String infoStr = "";
        if (!weightStr.equals("")){
            infoStr += weightStr;
        }
        if (!volumeStr.equals("")){
            if (!infoStr.equals("")){
                infoStr += "，"+volumeStr;
            }else {
                infoStr += volumeStr;
            }
        }
        if (!goods_name.equals("")){
            if (!infoStr.equals("")){
                infoStr += "，"+goods_name;
            }else {
                infoStr += goods_name;
            }
        }
        if (!carLengthShow.equals("")){
            if (!infoStr.equals("")){
                infoStr += "/"+carLengthShow+"米";
                if (!carTypeStr.equals("")){
                    infoStr += "，"+carTypeStr;
                }
            }else {
                infoStr += carLengthShow+"米";
                if (!carTypeStr.equals("")){
                    infoStr += "，"+carTypeStr;
                }
            }
        }else {
            if (!infoStr.equals("")){
                if (!carTypeStr.equals("")){
                    infoStr += "/"+carTypeStr;
                }
            }else {
                infoStr += carTypeStr;
            }
        }
        mHolder.tvInfo.setText(infoStr);

        String bidpx = goodsSource.getBidpx();
        String state = goodsSource.getState();
        // 抢单人数
        String qiangDanNum = goodsSource.getQiangDanNum();
        // Views are recycled, so each case resets the visibilities it cares about. An unmatched
        // state changes nothing, and the row keeps whatever the previous bind left.
        switch (state) {
            // Hides the whole button row plus the ship and send-again views; the other buttons
            // keep their old settings but sit inside the hidden row.
            case "-2":
                mHolder.llGoodsStatusButton.setVisibility(View.GONE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                break;
            // Used for a finished item. The bidding checkbox is INVISIBLE, not GONE, so it still
            // takes up layout space while accept and republish are removed.
            case "-1":
                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.GONE);
                mHolder.cbBidding.setVisibility(View.INVISIBLE);
                mHolder.cbAccept.setVisibility(View.GONE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.VISIBLE);
                mHolder.tvOnceAgain.setVisibility(View.VISIBLE);
                mHolder.tvBidding.setVisibility(View.GONE);
                break;
            case "0":
            case "1":
                // The bid label shows only for a non-empty bidpx other than "0". For example, "5"
                // gives "竞价5物流币".
                if (!TextUtils.isEmpty(bidpx)) {
                    if (bidpx.equals("0")){
                        mHolder.tvBidding.setVisibility(View.GONE);
                    } else {
                        mHolder.tvBidding.setVisibility(View.VISIBLE);
                        mHolder.tvBidding.setText("竞价" + bidpx + "物流币");
                    }
                } else {
                    mHolder.tvBidding.setVisibility(View.GONE);
                }
                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                mHolder.cbAccept.setVisibility(View.VISIBLE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setVisibility(View.VISIBLE);
                // The checkbox is reset to unchecked with 我要竞价, so a recycled row that was in
                // state "4" does not carry its checked look over.
                mHolder.cbBidding.setChecked(false);
                mHolder.cbBidding.setText("我要竞价");
                mHolder.tvRePublish.setVisibility(View.VISIBLE);
                break;
            case "2":
            // Shares the "-1" layout except that it also hides the bid amount label.
            case "3":
                mHolder.tvBidding.setVisibility(View.GONE);
                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.GONE);
                mHolder.cbBidding.setVisibility(View.INVISIBLE);
                mHolder.cbAccept.setVisibility(View.GONE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.VISIBLE);
                mHolder.tvOnceAgain.setVisibility(View.VISIBLE);
                break;
            case "4":
                if (!TextUtils.isEmpty(bidpx)) {
                    if (bidpx.equals("0")){
                        mHolder.tvBidding.setVisibility(View.GONE);
                    } else {
                        mHolder.tvBidding.setVisibility(View.VISIBLE);
                        mHolder.tvBidding.setText("竞价" + bidpx + "物流币");
                    }
                } else {
                    mHolder.tvBidding.setVisibility(View.GONE);
                }
                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setVisibility(View.VISIBLE);
                // State "4" is the only case that shows the checkbox as checked, with the text
                // 修改竞价.
                mHolder.cbBidding.setText("修改竞价");
                mHolder.cbBidding.setChecked(true);
                mHolder.cbAccept.setVisibility(View.VISIBLE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                break;
            case "5":
                if (!TextUtils.isEmpty(bidpx)) {
                    if (bidpx.equals("0")){
                        mHolder.tvBidding.setVisibility(View.GONE);
                    } else {
                        mHolder.tvBidding.setVisibility(View.VISIBLE);
                        mHolder.tvBidding.setText("竞价" + bidpx + "物流币");
                    }
                } else {
                    mHolder.tvBidding.setVisibility(View.GONE);
                }
                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setText("我要竞价");
                // Sets the same buttons and texts as states "0" and "1".
                mHolder.cbBidding.setChecked(false);
                mHolder.cbAccept.setVisibility(View.VISIBLE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs after the switch and overrides the look-person visibility every case set. The
        // button stays only when the grab count is non-empty and not "0", whatever the state.
        if (TextUtils.isEmpty(qiangDanNum) || qiangDanNum.equals("0")) {
            mHolder.tvLookPerson.setVisibility(View.GONE);
        } else {
            mHolder.tvLookPerson.setVisibility(View.VISIBLE);
        }

        // Click listeners are set again on every bind, which replaces those left on a recycled
        // view so they point at the current position.
        mHolder.tvLookPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRePublishClickListener.onLookReceivePersonClick(position);
            }
        });

        mHolder.tvOnceAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRePublishClickListener.onGoodsOnceAgainClick(position);
            }
        });

        mHolder.tvDate.setText(goodsSource.getData_time());

        String browseRecords = goodsSource.getBrowseRecords();
        // The view count shows only when it is non-empty and not "0". The text is set either way,
        // so a hidden label still holds the current value.
        if (!TextUtils.isEmpty(browseRecords) && !(browseRecords.equals("0"))) {
            mHolder.tvScanCount.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvScanCount.setVisibility(View.GONE);
        }
        mHolder.tvScanCount.setText("浏览" + browseRecords + "次");

        // State and transport mode are read when the tap happens. States "-2" and "-1" are refused
        // with messages, and a null or empty mode reports 货源信息丢失. Mode "6", or mode "1" with a
        // non-null chengYunType, is refused too. Mode "2" reports an edit with tag 2, and mode "0"
        // or "4" reports an edit with tag 4. Any other mode, such as "1" with a null chengYunType,
        // sends no callback at all.
        mHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String state = goodsSource.getState();
                String trans_mode_str="";
                if (goodsSource.getTrans_mode_str()!=null){
                    trans_mode_str=goodsSource.getTrans_mode_str();
                }
                if ("-2".equals(state)) {
                    onItemClickListener.onItemClick(position, false,"您没有权限操作货源信息",0,goodsId);
                } else if ("-1".equals(state)) {
                    onItemClickListener.onItemClick(position, false,"无法修改已发送数据",0,goodsId);
                } else {
                    if (!"".equals(trans_mode_str)) {
                        if("6".equals(trans_mode_str)){
                            onItemClickListener.onItemClick(position, false,"暂不支持该货源的修改",0,goodsId);
                        }else{
                            if (goodsSource.getChengYunType()!=null&&"1".equals(trans_mode_str)){
                                onItemClickListener.onItemClick(position, false,"暂不支持该货源的修改",0,goodsId);
                            } else {
                                if (goodsSource.getTrans_mode_str().equals("2")) {
                                    // The full item is serialized with Gson and passed in the
                                    // message slot, so the receiver can rebuild it for editing.
                                    onItemClickListener.onItemClick(position, true, new Gson().toJson(goodsSource),2,goodsId);
                                } else if (goodsSource.getTrans_mode_str().equals("0") || goodsSource.getTrans_mode_str().equals("4")) {
                                    onItemClickListener.onItemClick(position, true, new Gson().toJson(goodsSource),4,goodsId);
                                }
                            }
                        }
                    } else {
                        onItemClickListener.onItemClick(position, false,"货源信息丢失",0,goodsId);
                    }
                }
            }
        });

        // Hides the accept button on this view only after notifying the listener. The next bind
        // applies the state rules again and can show it.
        mHolder.cbAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAcceptCheckedChangeListener.onAcceptCheckedChange(position, true);
                mHolder.cbAccept.setVisibility(View.GONE);
            }
        });

        // A CheckBox toggles itself before onClick runs, so isChecked here is the state after the
        // tap. Each branch flips it back and reports that reverted value. For example, tapping an
        // unchecked box leaves it unchecked and reports false.
        mHolder.cbBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHolder.cbBidding.isChecked()) {
                    mHolder.cbBidding.setChecked(false);
                    onBiddingCheckedChangeListener.onBiddingCheckedChange(position, false);
                } else {
                    mHolder.cbBidding.setChecked(true);
                    onBiddingCheckedChangeListener.onBiddingCheckedChange(position, true);
                }
            }
        });

        mHolder.tvRePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRePublishClickListener.onRePublishClick(position);
            }
        });

    }

    /**
     * Looks up each child view once per inflated row so binds can reuse the references.
     */
    class ManagerView extends RecyclerView.ViewHolder {

        //线性布局
        LinearLayout llItem; //整个货源item
        TextView tvFrom;//from省市区
        TextView tvTo;//to省市区
        TextView tvInfo;//货源基础信息，包含物品名称、重量、体积、车长、车型
        TextView tvBidding;//竞价金额
        TextView tvDate;//创建时间
        TextView cbAccept;//接单
        CheckBox cbBidding;//竞单
        TextView tvRePublish;
        TextView tvScanCount;//浏览量
        TextView tvLookPerson;//查看抢单人
        TextView tvHaveTrans;//发货
        TextView tvOnceAgain;//再发一单

        /**
         * For state "-2" only this row's visibility is changed, which hides whatever the layout
         * puts inside it.
         */
        LinearLayout llGoodsStatusButton;

        public ManagerView(View itemView) {
            super(itemView);

            llItem = itemView.findViewById(R.id.ll_item_good_source_manager);
            tvFrom = itemView.findViewById(R.id.tv_item_good_source_manager_from);
            tvTo = itemView.findViewById(R.id.tv_item_good_source_manager_to);
            tvInfo = itemView.findViewById(R.id.tv_item_good_source_manager_info);
            tvBidding = itemView.findViewById(R.id.tv_item_good_source_manager_bidding);
            tvDate = itemView.findViewById(R.id.tv_item_good_source_manager_date);
            cbAccept = itemView.findViewById(R.id.cb_item_good_source_manager_accept);
            cbBidding = itemView.findViewById(R.id.cb_item_good_source_manager_bidding);
            tvRePublish = itemView.findViewById(R.id.tv_item_good_source_manager_republish);
            tvScanCount = itemView.findViewById(R.id.tv_scan_count);
            tvLookPerson = itemView.findViewById(R.id.tv_look_receive_person);
            tvHaveTrans = itemView.findViewById(R.id.tv_goods_have_trans);
            tvOnceAgain = itemView.findViewById(R.id.tv_item_once_again);

            llGoodsStatusButton = itemView.findViewById(R.id.ll_goods_status);
        }

    }

}
