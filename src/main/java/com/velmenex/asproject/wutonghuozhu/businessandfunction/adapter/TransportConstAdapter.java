/*
 * Shows one to three blank weight and price input rows that the user adds or removes one at a
 * time. Nothing is bound into the rows, so only the row count held in pos changes. addView and
 * deleteView keep that count within range and notify the RecyclerView of the single row affected.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

public class TransportConstAdapter extends RecyclerView.Adapter<TransportConstAdapter.TcViewholder> {
private Context mContext;
/**
 * Current row count, kept between 1 and 3 by addView and deleteView.
 */
private int pos=1;
    public TransportConstAdapter(Context context) {
        this.mContext=context;
    }

    @Override
    public TcViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_and_delete_layout, parent, false);
        return new TcViewholder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull TcViewholder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return pos;
    }
    public void addView(){
        // At three rows nothing is added. For example, with pos 2 an insert is reported at index 2
        // and pos becomes 3.
        if( pos>2){
            return;
        }
        // The insert index is the old count, which is the new last slot.
        notifyItemInserted(pos);
        pos++;

    }
    public void deleteView(){
        // One row is always kept. From pos 2 the count drops to 1 and the row at index 1, the old
        // last row, is reported removed.
        if(pos<2){
        return;
        }
        pos--;
        notifyItemRemoved(pos);
    }

    public String[] getCurrentLightInfo(){
        return null;}

    class TcViewholder extends RecyclerView.ViewHolder{
        EditText etWeight;
        EditText etPrice;
        TextView tvWeight;
        TextView tvPrice;
        public TcViewholder(View view) {
            super(view);
             etWeight= view.findViewById(R.id.et_weight);
            etPrice = view.findViewById(R.id.et_price);
             tvWeight= view.findViewById(R.id.tv_weight);
            tvPrice = view.findViewById(R.id.tv_price);

        }
    }
}
