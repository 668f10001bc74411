package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.NewsMsgAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NewMessage;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.NewMessageImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.INewMessageModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One page of MessageThreeTypeActivity: the user's messages of one kind (MsgState = the
 * activity's message_type: 0 goods, 1 leave, 2 system) that are unread (ReadState 0, state 100)
 * or read (ReadState 1, state 101), from the same list address the message centre reads. Opening
 * an unread message marks it read (NewMessageImpl.updateMessageState); the page reloads each time
 * it comes into view, so a message read on one tab shows on the other.
 */
public class FragmentNewsMsg extends BaseFragment {

    public static final int STATE_NO_READ = 100;
    public static final int STATE_HAS_READ = 101;

    private static final String URL = "https://api.cargo-app.example/ManageData.ashx";

    private View view;
    private RecyclerView rvMsg;
    private TextView tvEmpty;
    private NewsMsgAdapter mAdapter;
    private List<NewMessage> messages = new ArrayList<>();
    private INewMessageModule newMessageModule = new NewMessageImpl();
    private Handler handler = new Handler();

    private int state = STATE_NO_READ;
    private int msgType = MessageThreeTypeActivity.MESSAGE_SYSTEM;
    private int readState = 0;//未读：0  已读：1

    public void setState(int state) {
        this.state = state;
    }

    /**
     * @param messageType the activity's message_type
     * @param readState   0 unread, 1 read
     */
    public void updataMsgType(int messageType, int readState) {
        this.msgType = messageType;
        this.readState = readState;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_msg, container, false);
        initView();
        initData();
        return view;
    }

    @Override
    protected void initView() {
        rvMsg = (RecyclerView) getChildView(view, R.id.rv_news_msg);
        tvEmpty = (TextView) getChildView(view, R.id.tv_news_msg_empty);
        rvMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewsMsgAdapter(getContext());
        mAdapter.setReadedState(readState);
        mAdapter.setDataList(messages);
        mAdapter.setOnClickModeListener(new NewsMsgAdapter.OnClickModeListener() {
            @Override
            public void pulldown(boolean isChecked, int position) {
                if (isChecked && state == STATE_NO_READ && position >= 0 && position < messages.size()) {
                    markRead(messages.get(position));
                }
            }
        });
        rvMsg.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadMessages();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && view != null) {
            loadMessages();
        }
    }

    private String userId() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        return user == null ? "0" : String.valueOf(user.getUserId());
    }

    private void loadMessages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetMessage");
        params.put("huiyuan_id", userId());
        params.put("pid", "1");
        params.put("MsgState", String.valueOf(msgType));
        params.put("ReadState", String.valueOf(readState));
        tvEmpty.setText("正在加载...");
        HttpRequest.instance().sendGet(URL, params, FragmentNewsMsg.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                final List<NewMessage> list = new ArrayList<>();
                try {
                    if (!response.isEmpty()) {
                        JsonArray array = new JsonParser().parse(response).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement je : array) {
                            list.add(gson.fromJson(je, NewMessage.class));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.LogEInfo("newsMsg", e.toString());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessages(list);
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessages(new ArrayList<NewMessage>());
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("网络不给力，请检查网络");
                    }
                });
            }
        });
    }

    private void showMessages(List<NewMessage> list) {
        messages.clear();
        messages.addAll(list);
        mAdapter.notifyDataSetChanged();
        tvEmpty.setText(state == STATE_NO_READ ? "暂无未读消息" : "暂无已读消息");
        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void markRead(NewMessage message) {
        newMessageModule.updateMessageState(message.getId(), userId(), new INewMessageModule.OnGetCountListener() {
            @Override
            public void Success(String count) {
            }

            @Override
            public void Failed(String str) {
                LogUtils.LogEInfo("newsMsg", str);
            }
        });
    }
}
