package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NewMessage;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.NewMessageImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.INewMessageModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the user's messages (title, content, time) from GetMessage, first page. The
 * "origin" extra ("push") only tells that a message screen sent the user back here.
 */
public class NewMessageActivity extends BaseActivity {

    private final List<NewMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private TextView tvEmpty;
    private INewMessageModule newMessageModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        newMessageModule = new NewMessageImpl();
        initView();
        loadMessages();
    }

    private void initView() {
        ImageButton imBack = getView(R.id.im_back);
        TextView tvTitle = getView(R.id.tv_title);
        ListView lvMessage = getView(R.id.lv_new_message);
        tvEmpty = getView(R.id.tv_new_message_empty);
        tvTitle.setText("消息中心");
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MessageAdapter();
        lvMessage.setAdapter(adapter);
        lvMessage.setEmptyView(tvEmpty);
    }

    private void loadMessages() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null) {
            tvEmpty.setText("请先登录");
            return;
        }
        tvEmpty.setText("正在加载...");
        newMessageModule.getNewMessageList(String.valueOf(user.getUserId()), "1", new INewMessageModule.OnGetListListener() {
            @Override
            public void Success(final ArrayList<NewMessage> newMessages) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messages.clear();
                        messages.addAll(newMessages);
                        adapter.notifyDataSetChanged();
                        tvEmpty.setText("暂无消息");
                    }
                });
            }

            @Override
            public void Failed(final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        // The module reports a reply without data as a failure with an empty text.
                        tvEmpty.setText(TextUtils.isEmpty(str) ? "暂无消息" : "加载失败：" + str);
                    }
                });
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public NewMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(NewMessageActivity.this).inflate(R.layout.item_new_message, parent, false);
            }
            NewMessage message = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_item_message_title)).setText(message.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_item_message_content)).setText(message.getContent());
            ((TextView) convertView.findViewById(R.id.tv_item_message_time)).setText(message.getTime());
            return convertView;
        }
    }
}
