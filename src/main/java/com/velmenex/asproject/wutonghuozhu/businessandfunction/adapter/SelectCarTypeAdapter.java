/*
 * Lists one group of car-type option strings, chosen by a mode value, and reports each tapped
 * option to a listener along with that mode. The constructors copy the input list into the
 * displayed list through initStringList. Binding shrinks long labels and restores the holder's
 * original size for short ones.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.ArrayList;

public class SelectCarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SHOW_TYRE = 0;
    public static final int SHOW_LENGTH = 1;
    public static final int SHOW_LOAD = 2;
    private ArrayList<String> lists;
    private ArrayList<String> list;
    private Context context;
    /**
     * Mode, expected to be one of the three constants; it stays 0 when the two-argument
     * constructor is used.
     */
    private int whichToShow = 0;


    public SelectCarTypeAdapter(ArrayList<String> lists, int whichToShow, Context context){
        this.lists = lists;
        this.whichToShow = whichToShow;
        this.context = context;
        initStringList();
    }

    public SelectCarTypeAdapter(ArrayList<String> lists, Context context){
        this.lists = lists;
        this.context = context;
        initStringList();
    }

    public interface OnTypeItemClickListener {
        void onTypeItemClick(int position,String string,int whichToShow);
    }

    private OnTypeItemClickListener onTypeItemClickListener;

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    /**
     * Neither setter rebuilds the displayed list, so initStringList must follow for the new values
     * to appear.
     */
    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }

    public void setWhichToShow(int whichToShow) {
        this.whichToShow = whichToShow;
    }

    /**
     * All three modes copy the strings unchanged; any other mode leaves the displayed list empty,
     * so no rows show.
     */
    public void initStringList() {
        int carTypeSize = lists.size();
        list = new ArrayList<>();
        switch (whichToShow){
            case SHOW_TYRE:
                for (int i = 0; i < carTypeSize; i++) {
                    String carTypeString = lists.get(i);
                    list.add(carTypeString);
                }
                break;
            case SHOW_LENGTH:
                for (int i = 0; i < carTypeSize; i++) {
                    String carTypeString = lists.get(i);
                    list.add(carTypeString);
                }
                break;
            case SHOW_LOAD:
                for (int i = 0; i < carTypeSize; i++) {
                    String carTypeString = lists.get(i);
                    list.add(carTypeString);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // Labels longer than five characters get 12 sp: a six-character string shrinks, while a
        // five-character one keeps the default size.
        if (list.get(position).length()>5){
            myHolder.tvCarType.setText(list.get(position));
            myHolder.tvCarType.setTextSize(12);
        } else {
            // Restores the size captured when the holder was created, since a recycled holder may
            // still carry 12 sp from a long label; getTextSize gives pixels, hence the pixel unit.
            myHolder.tvCarType.setTextSize(TypedValue.COMPLEX_UNIT_PX, myHolder.defaultTextSize);
        }
        myHolder.tvCarType.setText(list.get(position));
        myHolder.tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the string from the source list, not from the copy, and the mode at tap
                // time; there is no null check, so set the listener before rows can be tapped.
                onTypeItemClickListener.onTypeItemClick(position,lists.get(position),whichToShow);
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
         * Text size in pixels as inflated from the layout, read before any bind changes it.
         */
        float defaultTextSize;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCarType = itemView.findViewById(R.id.btn_item_car_type);
            defaultTextSize = tvCarType.getTextSize();
        }
    }

}
