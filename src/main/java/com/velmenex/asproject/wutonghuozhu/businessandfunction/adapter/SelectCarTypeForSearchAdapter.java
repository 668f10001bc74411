/*
 * Shows car-type strings as tappable text items for a search screen and passes only the tapped
 * string to a listener. The constructor copies the input into the displayed list, and binding
 * shrinks long labels.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.ArrayList;

public class SelectCarTypeForSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SHOW_TYRE = 0;
    private ArrayList<String> lists;
    private ArrayList<String> list;
    private Context context;

    public SelectCarTypeForSearchAdapter(ArrayList<String> lists,Context context){
        this.lists = lists;
        this.context = context;
        initStringList();
    }

    public interface OnTypeItemClickListener {
        void onTypeItemClick(String string);
    }

    private OnTypeItemClickListener onTypeItemClickListener;

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    /**
     * The displayed list is rebuilt only by initStringList, so call it after this.
     */
    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }

    public void initStringList() {
        int carTypeSize = lists.size();
        list = new ArrayList<>();
        for (int i = 0; i < carTypeSize; i++) {
            String carTypeString = lists.get(i);
            list.add(carTypeString);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // The cutoff here is five characters or more, so a five-character string already drops to
        // 12 sp, unlike SelectCarTypeAdapter, which needs six.
        if (list.get(position).length()>=5){
            myHolder.tvCarType.setText(list.get(position));
            myHolder.tvCarType.setTextSize(12);
        } else {
            // Resets to the layout size in pixels so a recycled holder does not keep the smaller
            // size.
            myHolder.tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_PX, myHolder.defaultTextSize);
        }
        myHolder.tvCarType.setText(list.get(position));
        myHolder.tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check; the listener receives the string from the source
                // list at the position captured when the row was bound.
                onTypeItemClickListener.onTypeItemClick(lists.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarType;
        /**
         * Layout text size in pixels, captured at creation before any bind can change it.
         */
        float defaultTextSize;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCarType = itemView.findViewById(R.id.btn_item_car_type);
            defaultTextSize = tvCarType.getTextSize();
        }
    }

}
