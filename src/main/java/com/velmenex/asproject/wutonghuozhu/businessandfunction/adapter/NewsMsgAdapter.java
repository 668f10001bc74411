/*
 * Shows message items that expand and collapse, with each row holding the text in two views.
 * tvContent is the collapsed form and tvContextBack the expanded one. A map keyed by layout
 * position remembers which rows are expanded, and binding restores that state. A row tap flips it
 * and reports the new state to an optional listener. Before display, message text containing an
 * anchor tag is shortened in place on the item itself. readedState only affects how a row
 * collapses.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NewMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsMsgAdapter extends RecyclerView.Adapter {

    private List<NewMessage> dataList;

    private Context context;
    /**
     * Keyed by layout position, with true meaning expanded; a missing key counts as collapsed.
     * Entries are never removed, so the state stays with the position and not with the item when
     * the list changes.
     */
    private Map<Integer, Boolean> index; // 是否展开
    private Drawable nav_up;
    private Drawable nav_down;
    private int readedState;//未读：0  已读：1

    /**
     * Does not notify the adapter, so the caller must trigger a refresh after setting a new list.
     */
    public void setDataList(List<NewMessage> dataList) {
        this.dataList = dataList;
    }

    public void setReadedState(int readedState) {
        this.readedState = readedState;
    }

    private OnClickModeListener onClickModeListener;
    public void setOnClickModeListener(OnClickModeListener onClickModeListener) {
        this.onClickModeListener = onClickModeListener;
    }

    public interface OnClickModeListener {
        void pulldown(boolean isChecked, int position);

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public NewsMsgAdapter(Context context) {
        this.context = context;
        init();
    }

    /**
     * Bounds are set to each arrow's minimum size because setCompoundDrawables draws with the
     * drawable's own bounds, and without them the arrow would not appear.
     */
    private void init() {
        index = new HashMap<>();
        nav_down = context.getResources().getDrawable(R.drawable.icon_arrow_down_describe);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        nav_up = context.getResources().getDrawable(R.drawable.icon_arrow_up_describe);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated without a parent, so the layout_* attributes on the item's root element are not
        // applied.
        View view = View.inflate(context, R.layout.item_msg_leave, null);
        MiHolder miHolder = new MiHolder(view);
        return miHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        final MiHolder miHolder = (MiHolder) viewHolder;


        // Reads the item by the holder's layout position instead of the bind argument i.
        final NewMessage newsMsg = dataList.get(miHolder.getLayoutPosition());

        // A null item returns before anything is set, so the reused holder keeps its previous
        // texts and click listener.
        if(newsMsg == null){
            return;
        }

        if(newsMsg.getContent() != null){


            String content = newsMsg.getContent();
            // Keeps the text before "<a" and appends whatever lies between "href=" and "target=".
            // For example, 'see <a href="x" target=...' becomes 'see "x" ', keeping the quotes and
            // the space. Content with "href=" but no "<a", or no "target=" after it, is left as
            // it is.
            int hrefAt = content.indexOf("href=");
            int targetAt = hrefAt < 0 ? -1 : content.indexOf("target=", hrefAt + 5);
            int anchorAt = content.indexOf("<a");
            if(hrefAt >= 0 && targetAt >= 0 && anchorAt >= 0){
                String url = content.substring(hrefAt+5,targetAt);
                content = content.substring(0,anchorAt) + url;
                // Writing the shortened text back to the item means later binds show the same text
                // without repeating the cut.
                newsMsg.setContent(content);
            }

            // Both views always hold the same text; the expansion state below decides which one is
            // visible.
            miHolder.tvContent.setText(content);
            miHolder.tvContextBack.setText(content);
        }
        // A null time or title leaves the text the reused holder already showed.
        if(newsMsg.getTime() != null){
            miHolder.tvTime.setText(newsMsg.getTime());
        }
        if(newsMsg.getTitle() != null){
            miHolder.tvTitle.setText(newsMsg.getTitle());
        }

        if (index.containsKey(miHolder.getLayoutPosition()) && index.get(miHolder.getLayoutPosition())) {
            miHolder.tvContent.setVisibility(View.GONE);
            miHolder.tvContextBack.setVisibility(View.VISIBLE);
            miHolder.tvPullDown.setCompoundDrawables(null, null, nav_up, null);
            miHolder.tvPullDown.setText("收起");
        } else {
            miHolder.tvContent.setVisibility(View.VISIBLE);
            miHolder.tvContextBack.setVisibility(View.GONE);
            miHolder.tvPullDown.setCompoundDrawables(null, null, nav_down, null);
            miHolder.tvPullDown.setText("展开");
        }


        // Reads the position again at click time, so the toggle uses the row's current layout
        // position and not the bind-time one.
        miHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (index.containsKey(miHolder.getLayoutPosition()) && index.get(miHolder.getLayoutPosition())) {

                    // Collapsing reports false to the listener before the map is updated, while
                    // expanding updates the map first and then reports true.
                    if(onClickModeListener != null){
                        onClickModeListener.pulldown(false,miHolder.getLayoutPosition());
                    }

                    index.put(miHolder.getLayoutPosition(), false);
                    miHolder.tvPullDown.setText("展开");
                    miHolder.tvPullDown.setCompoundDrawables(null, null, nav_down, null);

                    // When readedState is not 1, collapsing changes only the label and arrow, and
                    // the full text stays visible.
                    if(readedState == 1){
                        miHolder.tvContent.setVisibility(View.VISIBLE);
                        miHolder.tvContextBack.setVisibility(View.GONE);
                    }

                } else {
                    miHolder.tvContent.setVisibility(View.GONE);
                    miHolder.tvContextBack.setVisibility(View.VISIBLE);

                    index.put(miHolder.getLayoutPosition(), true);
                    miHolder.tvPullDown.setText("收起");
                    miHolder.tvPullDown.setCompoundDrawables(null, null, nav_up, null);

                    if(onClickModeListener != null){
                        onClickModeListener.pulldown(true,miHolder.getLayoutPosition());
                    }
                }

            }
        });


    }

    class MiHolder extends BaseRecycleViewHolder {
        TextView tvContent;
        TextView tvTime;
        TextView tvPullDown;
        TextView tvTitle;
        TextView tvContextBack;



        public MiHolder(View itemView) {
            super(itemView);

            tvContent = getChildView(itemView, R.id.tv_content);
            tvTime = getChildView(itemView, R.id.tv_time);
            tvPullDown = getChildView(itemView, R.id.tv_pull_down);
            tvTitle = getChildView(itemView,R.id.tv_title);
            tvContextBack = getChildView(itemView,R.id.tv_content_back);

        }
    }
}
