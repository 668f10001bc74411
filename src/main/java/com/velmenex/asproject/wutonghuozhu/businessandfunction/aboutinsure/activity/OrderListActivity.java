/*
 * Shows the signed-in user's insurance orders in a pull-to-refresh list and lets the user pay an
 * order with in-app coins or through the WeChatPay helper. Page fetches run on an HTTP callback
 * and hand their results to mHandler, which updates the shared mList and the adapter on the UI
 * thread. A generation counter, requestGen, ties each fetch to the list state it was started for.
 * Refresh, a status filter chosen from the popup, or a return after a WeChat payment all go
 * through clearData, which resets to page one and discards late replies from older fetches.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.adapter.InsureOrderAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.InsureOrder;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.RechargeNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity implements View.OnClickListener, PullToOperateRecyclerView.OnRefreshListener, PullToOperateRecyclerView.OnLoadMoreListener {

  private final String TAG = "----" + getClass().getSimpleName();

  ImageButton imBack;
  TextView tvTitle;
  ImageView iv_menu;
  ImageView iv_triangle;
  PullToOperateRecyclerView mRecyclerView;

  private InsureOrderAdapter mAdapter;
  /**
   * Backing list shared with mAdapter; it is only changed on the UI thread, by clearData or by a
   * Runnable posted to mHandler.
   */
  private List<InsureOrder>  mList;
  private PopupWindow        mPopupWindow;
  private TextView           tv_manage_1;
  private TextView           tv_manage_2;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_insure_orders);
    // The progress dialog opened here is closed by mHandler once the first page arrives, or by the
    // error callbacks.
    showProgressDialog();

    initView();//绘画初始化
    initDataList();
    initData();
  }

  private void initView() {
    imBack = (ImageButton) getView(R.id.im_back);
    imBack.setOnClickListener(this);
    tvTitle = (TextView) getView(R.id.tv_title);
    tvTitle.setText(getString(R.string.manageOrder));
    iv_menu = (ImageView) getView(R.id.iv_menu);
    iv_menu.setImageResource(R.drawable.ins_icon_filter);
    iv_menu.setOnClickListener(this);
    iv_triangle = (ImageView) getView(R.id.iv_triangle);

    mRecyclerView = (PullToOperateRecyclerView) getView(R.id.mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    mList = new ArrayList<>();
    mAdapter = new InsureOrderAdapter(this, mList);
    // Each adapter row callback passes the tapped order into one of the payment paths below.
    mAdapter.setOnPayWtCoinListener(new InsureOrderAdapter.OnPayWtCoinListener() {
      @Override public void onClick(InsureOrder order) {
        payWtCoin(order);//点击了“物流币”时支付
      }
    });
    mAdapter.setOnPayAlipayListener(new InsureOrderAdapter.OnPayAlipayListener() {
      @Override public void onClick(InsureOrder order) {
        showShortString("支付宝正在开发中,请选择其他支付方式~");
      }
    });
    mAdapter.setOnWeChatPayListener(new InsureOrderAdapter.OnWeChatPayListener() {
      @Override public void onClick(InsureOrder order) {
        doWeChatPay(order);//微信支付
      }
    });
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setOnRefreshListener(this);
    mRecyclerView.setOnLoadMoreListener(this);
  }

  /**
   * Stays null until the first WeChat payment; onResume uses a non-null value as the sign that it
   * should reload the list.
   */
  private WeChatPay weChatPay;

  private void doWeChatPay(InsureOrder order) {
    weChatPay = new WeChatPay(this);
    showProgressDialog();
    weChatPay.setGetOrderListener(new WeChatPay.GetOrderListener() {
      @Override public void success(WeChatPay.WXOrder wxOrder) {
        dismissProgressDialog();
        weChatPay.doWeChatPay(wxOrder);//调用微信支付
      }

      @Override public void failed(String info) {
        dismissProgressDialog();
        showShortString(info);
      }
    });
    // The price is sent as its double text, so 12.5 becomes "12.5"; the success callback then
    // starts the payment with the returned order.
    weChatPay.buyInsurance(String.valueOf(order.getOrderPrice()),order.getWtOrderId());//开始微信支付
  }

//=============获取订单列表==============================================================

  Handler mHandler = new Handler() {
    // Handles message 0 for both the list fetch and the coin payment: it shows any text in obj,
    // resets the pull view and redraws the adapter.
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 0) {
        dismissProgressDialog();
        if (msg.obj != null) {
          showShortString("" + msg.obj.toString());
        }
        mRecyclerView.setViewBack();
        dismissProgressDialog();
        mAdapter.notifyDataSetChanged();
      }
    }
  };

  /**
   * Page index sent to the server; it starts at 1, onLoadMore raises it and clearData sets it back
   * to 1.
   */
  private int    pagerCount = 1;
  /**
   * Empty means no filter; the popup choices set it to one of two status strings.
   */
  private String status     = "";
  /**
   * Raised by every clearData; volatile because the HTTP callback reads it off the UI thread.
   */
  private volatile int requestGen = 0;

  private void initDataList() {
    // Captures the generation at the moment of the request. If the user refreshes while this fetch
    // is in flight, requestGen goes from 0 to 1, the reply still carries 0 and is dropped.
    final int gen = requestGen;
    Map<String, String> map = new HashMap<>();
    map.put("cust_id", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
    // The session id is read from preferences under a key built from the user id, with an empty
    // default.
    map.put("cust_sid", PreferenceUtils.getPrefString(this, "pushService", "" + WTUserManager.INSTANCE.getCurrentUser().userId, ""));
    map.put("status", status);
    map.put("page_index", pagerCount + "");
    HttpRequest.instance().sendGet("https://www.freight-service.example/bx/InterfaceLayer/getorderlist.ashx", map, OrderListActivity.class, new StringCallBack() {
      @Override public void onError(int status, String msg) {
        mHandler.post(new Runnable() {
          @Override public void run() {
            dismissProgressDialog();
            showShortString("没有获取到信息");
          }
        });
      }

      @Override public void onResponse(String response) {
        Log.i(TAG, "onResponse: " + response);
        if (gen != requestGen) {
          return;
        }
        // An empty reply is taken to mean there are no more pages, so only the "all loaded" hint
        // is shown.
        if (TextUtils.isEmpty(response)) {
          Message message = mHandler.obtainMessage();/*在多个线程时，将向 Message Queue 添加 Message。有时候让方法获取已经存在的 Message 是比较有效的手段。*/
          message.obj = getString(R.string.loadAllHint);
          message.what = 0;
          mHandler.sendMessage(message);
        } else {
          // Parsing is done into a local list so that mList is never touched off the UI thread.
          final List<InsureOrder> items = new ArrayList<>();
          String hint = null;
          try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject jsonObject = jsonArray.getJSONObject(i);
              InsureOrder order = InsureOrder.parseOrder(jsonObject);
              items.add(order);
            }
          } catch (JSONException e) {
            e.printStackTrace();
            hint = "没有获取到信息";
          }
          // The generation is checked again on the UI thread, because a clearData could run
          // between parsing and this post.
          mHandler.post(new Runnable() {
            @Override public void run() {
              if (gen == requestGen) {
                mList.addAll(items);
              }
            }
          });
          // Sent after the addAll Runnable on the same handler, so the queue order makes the
          // adapter redraw after the new page has been added; hint stays null unless parsing
          // failed.
          mHandler.sendMessage(mHandler.obtainMessage(0, hint));
        }
      }

      @Override public void onNetError(Exception e) {
        mHandler.post(new Runnable() {
          @Override public void run() {
            dismissProgressDialog();
            showShortString("网络错误,请重试");
          }
        });
      }
    });
  }

  /**
   * Pull-down refresh starts again from page one under a new generation.
   */
  @Override public void onRefresh() {
    mRecyclerView.setRefresh();
    clearData();//清空数据
  }

  /**
   * Fetches the next page and appends it to mList, keeping the current status filter.
   */
  @Override public void onLoadMore() {
    pagerCount++;
    initDataList();
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent();
    switch (v.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.iv_menu:
        showPopManage(iv_menu);
        break;
      case R.id.tv_manage_1:
        // Picking a filter calls showPopManage again, which closes the open popup, and then
        // reloads from page one with the new status.
        status = "待支付";
        showPopManage(iv_menu);
        showProgressDialog();
        clearData();//清空数据
        break;
      case R.id.tv_manage_2:
        status = "支付成功";
        showPopManage(iv_menu);
        showProgressDialog();
        clearData();//清空数据
        break;
      default:
        break;
    }
  }
  //清空数据
  private void clearData() {
    // Raised before the list is cleared, so any reply already in flight for the old filter or page
    // is ignored.
    requestGen++;
    mList.clear();//清空之前的集合
    mAdapter.notifyDataSetChanged();//刷新UI
    pagerCount = 1;//回到第一页
    initDataList();//重新获取
  }

  /**
   * 调用支付接口
   *
   * @param order
   *         订单实体
   */
  private void payWtCoin(InsureOrder order) {
    // The coin amount is ten times the order price, for example 12.5 gives 125.0; the same value
    // is sent as "sum".
    double payMoney = order.getOrderPrice() * 10;
    // If the user has fewer coins than that amount, the dialog offers the recharge screen and
    // nothing is sent.
    if (WTUserManager.INSTANCE.getCurrentUser().getPx() < payMoney) {
      showDialog("提示", "您没有足够的物流币，请充值", 0, "取消", "去充值", new SampleDialog.OnClickListener() {
        @Override public void onNegative() {
          dismissDialog();
        }

        @Override public void onPositive() {
          dismissDialog();
          startActivity(new Intent().setClass(OrderListActivity.this, RechargeNewActivity.class));
        }
      });
      return;
    }
    // Taken from getLatestUser, while the user id is taken from getCurrentUser.
    String userPwd = WTUserManager.INSTANCE.getLatestUser().getUserPwd();//获取用户的登陆密码
    String orderId = order.getWtOrderId();//订单ID
    Map<String, String> map = new HashMap<>();
    map.put("userId", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
    map.put("userPwd", userPwd);
    map.put("sum", "" + payMoney);
    map.put("wtOrderId", orderId);
    map.put("type", "bxWliubi");

    // Logs each request field except the password.
    for (Map.Entry entry : map.entrySet()) {
      if ("userPwd".equals(entry.getKey())) {
        continue;//密码不写入日志
      }
      Log.i(TAG, "payWtCoin: " + entry.getKey() + "\t" + entry.getValue());
    }

    showProgressDialog();
    HttpRequest.instance().sendPost("https://android.freight-service.example/ComServer.ashx", map, TAG, new StringCallBack() {
      @Override public void onError(int status, String msg) {
        mHandler.post(new Runnable() {
          @Override public void run() {
            dismissProgressDialog();
            showShortString("操作失败");
          }
        });
      }

      // The raw server reply is shown as a toast by the message-0 path; the list itself is not
      // reloaded here.
      @Override public void onResponse(String response) {
        Message message = mHandler.obtainMessage();/*在多个线程时，将向 Message Queue 添加 Message。有时候让方法获取已经存在的 Message 是比较有效的手段。*/
        message.obj = response;
        message.what = 0;
        mHandler.sendMessage(message);
      }

      @Override public void onNetError(Exception e) {
        mHandler.post(new Runnable() {
          @Override public void run() {
            dismissProgressDialog();
            showShortString("网络错误,请重试");
          }
        });
      }
    });
  }

  private void initData() {

  }

  /**
   * 显示pop 选择管理订单
   */
  private void showPopManage(View show) {
    // The popup is built on the first call only and reused after that; later calls open it if it
    // is hidden and close it if it is showing.
    if (mPopupWindow == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.insure_pop_manage, null);
      tv_manage_1 = (TextView) view.findViewById(R.id.tv_manage_1);
      tv_manage_1.setText(getString(R.string.filter_order_1));
      tv_manage_1.setOnClickListener(this);
      tv_manage_2 = (TextView) view.findViewById(R.id.tv_manage_2);
      tv_manage_2.setText(getString(R.string.filter_order_2));
      tv_manage_2.setOnClickListener(this);
      // Focusable, 110dp tall and as wide as its content; being focusable, a touch outside it
      // dismisses it.
      mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this, 110), true);

      // A background drawable is set so that dismissing on an outside touch works.
      mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
      // The triangle marker is shown only while the popup is open, however the popup gets closed.
      mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override public void onDismiss() {
          iv_triangle.setVisibility(View.INVISIBLE);
        }
      });
      mPopupWindow.showAsDropDown(show);
      iv_triangle.setVisibility(View.VISIBLE);
    } else {
      if (mPopupWindow.isShowing()) {
        mPopupWindow.dismiss();
      } else {
        mPopupWindow.showAsDropDown(show);
        iv_triangle.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Returning from the WeChat payment screen lands here; the list is reloaded so the new payment
   * status appears.
   */
  @Override protected void onResume() {
    super.onResume();
    if(weChatPay!=null){
      clearData();
    }
  }
}
