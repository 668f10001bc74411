/*
 * Renders a list of frequent contacts as RecyclerView rows, each showing name, phone, an address
 * line and a checkbox for the default flag. onCreateViewHolder inflates a row, and
 * LinkManViewHolder looks up its views once. onBindViewHolder then fills those views from the item
 * at that position and wires row, edit, delete and checkbox clicks to four listener interfaces set
 * from outside. The listeners receive only the bound position, so the host maps it back to its own
 * list. The address line joins the formatted area from areaAddress with the street address or its
 * remark.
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

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;

public class LinkManRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and binding read it directly, so it must not be
     * null when the view asks for rows.
     */
    private ArrayList<FrequentLinkMan> frequentLinkMen;
    private OnLinkManEditClickListener onLinkManEditClickListener;
    private OnItemClickListener onItemClickListener;
    private OnDefaultChangeListener onDefaultChangeListener;
    private OnDeleteClickListener onDeleteClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDefaultChangeListener(OnDefaultChangeListener onDefaultChangeListener) {
        this.onDefaultChangeListener = onDefaultChangeListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public LinkManRecyclerAdapter(Context context, ArrayList<FrequentLinkMan> frequentLinkMen){
        this.context = context;
        this.frequentLinkMen = frequentLinkMen;
    }

    public void setOnLinkManEditClickListener(OnLinkManEditClickListener onLinkManEditClickListener) {
        this.onLinkManEditClickListener = onLinkManEditClickListener;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so callers must refresh the
     * view themselves for new rows to appear.
     */
    public void setFrequentLinkMen(ArrayList<FrequentLinkMan> frequentLinkMen) {
        this.frequentLinkMen = frequentLinkMen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_linkman, parent, false);
        return new LinkManViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FrequentLinkMan frequentLinkMan = frequentLinkMen.get(position);
        final LinkManViewHolder linkManViewHolder = (LinkManViewHolder)holder;
        // Each click listener captures the position at bind time and calls its listener without a
        // null check, so each setter must run before the user can tap a row.
        linkManViewHolder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        linkManViewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLinkManEditClickListener.onClick(position);
            }
        });
        linkManViewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClickListener.onDeleteClick(position);
            }
        });
        // The address wins over the remark. With area text "A", address "B" and remark "C" the
        // line is "A B". Without an address the remark is appended instead. With neither, but an
        // area, the area shows alone; with nothing at all, a fixed message shows.
        if(TextUtils.isEmpty(frequentLinkMan.getAddress())){
            if(TextUtils.isEmpty(frequentLinkMan.getAddressRemark())){
                if(TextUtils.isEmpty(frequentLinkMan.getArea())){
                    linkManViewHolder.tvAreaInfo.setText("没有该联系人地址信息");
                }else linkManViewHolder.tvAreaInfo.setText(areaAddress(position));
            }else linkManViewHolder.tvAreaInfo.setText(areaAddress(position)+" "+frequentLinkMan.getAddressRemark());
        }else linkManViewHolder.tvAreaInfo.setText(areaAddress(position)+" "+frequentLinkMan.getAddress());
        linkManViewHolder.tvPersonName.setText(frequentLinkMan.getName());
        linkManViewHolder.tvPersonPhone.setText(frequentLinkMan.getPhone());
        // Only the exact string "0" means not default; any other value checks the box and switches
        // its label.
        if(frequentLinkMan.getIsDefault().equals("0")){
            linkManViewHolder.cbDefault.setChecked(false);
            linkManViewHolder.cbDefault.setText("设置为默认地址");
        }else{
            linkManViewHolder.cbDefault.setChecked(true);
            linkManViewHolder.cbDefault.setText("取消默认地址");
        }
        // A CheckBox toggles itself before its click listener runs, so isChecked() here is the new
        // state. Tapping an unchecked row reports true, and the box stays checked on screen until
        // the data changes and the row is rebound.
        linkManViewHolder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDefaultChangeListener.onDefaultClick(linkManViewHolder.cbDefault.isChecked(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frequentLinkMen.size();
    }

    /**
     * Looks up every row view once per inflated row, so rebinding only sets values.
     */
    class LinkManViewHolder extends RecyclerView.ViewHolder{
        LinearLayout flItem;
        TextView tvAreaInfo;
        TextView tvPersonName;
        TextView tvPersonPhone;
        LinearLayout llEdit;
        LinearLayout llDelete;
        CheckBox cbDefault;
        public LinkManViewHolder(View itemView) {
            super(itemView);
            flItem = (LinearLayout)itemView.findViewById(R.id.ll_item_linkman);
            tvAreaInfo = (TextView)itemView.findViewById(R.id.tv_linkman_item_area_info);
            tvPersonName = (TextView)itemView.findViewById(R.id.tv_linkman_item_person_name);
            tvPersonPhone = (TextView)itemView.findViewById(R.id.tv_linkman_item_person_phone);
            llEdit = (LinearLayout)itemView.findViewById(R.id.ll_item_linkman_edit);
            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_item_linkman_delete);
            cbDefault = (CheckBox) itemView.findViewById(R.id.cb_item_linkman_default);
        }
    }

    /**
     * An empty getArea() gives empty text; otherwise it must hold a decimal integer string, or
     * Integer.valueOf throws NumberFormatException. Each call makes a fresh AreaImpl for the lookup.
     */
    private String areaAddress(int position){
        if(TextUtils.isEmpty(frequentLinkMen.get(position).getArea())) return "";
        int area = Integer.valueOf(frequentLinkMen.get(position).getArea());
        // Looks up the area record by its numeric id, and AreaUtils turns it into the text placed
        // in front of the address.
        Area areaAreaInfo = new AreaImpl().getAreaById(area);
        String areaInfo = AreaUtils.formatAreaInfo(areaAreaInfo);
        return areaInfo;
    }

    public interface OnLinkManEditClickListener {
        void onClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * isChecked carries the checkbox state after the tap, not the stored default flag.
     */
    public interface OnDefaultChangeListener {
        void onDefaultClick(boolean isChecked, int position);
    }
}
