/*
 * Lets the user pick one of two fixed identity options and returns the choice. The incoming
 * "position" extra marks the current row; tapping a row's text sends its index back in a RESULT_OK
 * intent under "position" and closes the screen. MyAdapter holds the labels, the marked index and
 * the click listener, and needs both setters called before it is used.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.DividerItemDecoration;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectIdentifyActivity extends BaseActivity {

    protected RecyclerView recycler;
    protected ImageView imgBack;
    protected TextView tvtitle;
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_select_identify);

        initData();
        initView();

    }

    private void initData() {
        // Without the extra, the first option (index 0) is marked.
        selectPosition = getIntent().getIntExtra("position", 0);
    }

    private void initView() {
        imgBack = findViewById(R.id.im_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvtitle = findViewById(R.id.tv_title);
        tvtitle.setText("我的身份");

        recycler = findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));

        List<String> mList = new ArrayList<>();
        // The list order defines the returned value: index 0 for the first label, 1 for the
        // second.
        mList.add("我是个人");
        mList.add("我是公司");
        MyAdapter adapter = new MyAdapter();
        adapter.setMlist(mList,selectPosition);
        adapter.setClickListerner(new MyAdapter.clickListerner() {
            @Override
            public void selectListener(int position) {
                // The chosen index is put in the result intent before finish, so the caller
                // receives it in its activity result.
                selectPosition = position;
                setResult(RESULT_OK,new Intent().putExtra("position",position));
                finish();
            }
        },this);
        recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Adapter over the option labels that marks the row at selectposition and reports taps through
     * clickListerner.
     */
    static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        private List<String> mlist;
        private int selectposition;
        private Context mContext;

        public void setClickListerner(clickListerner clickListerner, Context mContext) {
            this.clickListerner = clickListerner;
            this.mContext = mContext;
        }

        interface clickListerner {
            void selectListener(int position);
        }

        private clickListerner clickListerner;

        /**
         * Stores the list and the marked index without notifying, so the caller refreshes the view
         * itself.
         */
        public void setMlist(List<String> mlist,int selectposition) {
            this.mlist = mlist;
            this.selectposition = selectposition;
        }

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_identify_select, null);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder viewHolder, int i) {
            viewHolder.tvText.setText(mlist.get(i));

            viewHolder.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener uses the index i from bind time, and only the text view
                    // responds, not the whole row.
                    clickListerner.selectListener(i);

                }
            });

            // The check mark is hidden explicitly on the other rows because recycled holders may
            // still show it.
            if (i == selectposition) {
                viewHolder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivSelect.setVisibility(View.GONE);
            }

        }


        @Override
        public int getItemCount() {
            // A list that was never set counts as empty instead of failing.
            return mlist == null ? 0 : mlist.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {


            ImageView ivSelect;
            TextView tvText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                initViewHolder(itemView);
            }

            /**
             * Looks up the row's views once per holder so binding can reuse them.
             */
            private void initViewHolder(View view) {

                tvText = view.findViewById(R.id.tv_text);
                ivSelect = view.findViewById(R.id.iv_select);
            }
        }
    }
}
