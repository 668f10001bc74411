package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonghuozhu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos (local file paths), each with a delete mark, followed by an "add" cell
 * while fewer than MAX_PHOTOS are picked. The add cell calls selectPhoto, a delete mark calls
 * deletePhoto with the photo's position.
 */
public class PhotoChooseAdapter extends RecyclerView.Adapter<PhotoChooseAdapter.MyHolder> {
    private static final int MAX_PHOTOS = 5;

    private Context context;
    private List<String> list = new ArrayList<>();
    private MyOnClickListner myOnClickListner;

    public PhotoChooseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list itself and redraws.
     */
    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    public void setMyOnClickListner(MyOnClickListner myOnClickListner) {
        this.myOnClickListner = myOnClickListner;
    }

    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        return list.size() < MAX_PHOTOS ? list.size() + 1 : list.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_choose, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        if (isAddCell(position)) {
            Glide.with(context).clear(holder.imgPhoto);
            holder.imgPhoto.setImageResource(R.drawable.icon_photo_add);
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnClickListner != null) {
                        myOnClickListner.selectPhoto(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            Glide.with(context).load(new File(list.get(position))).centerCrop().into(holder.imgPhoto);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgPhoto.setOnClickListener(null);
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (myOnClickListner != null && pos != RecyclerView.NO_POSITION && pos < list.size()) {
                        myOnClickListner.deletePhoto(pos);
                    }
                }
            });
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imgDelete;

        MyHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.img_photo_choose);
            imgDelete = itemView.findViewById(R.id.img_photo_choose_delete);
        }
    }

    public interface MyOnClickListner {
        void selectPhoto(int position);

        void deletePhoto(int pos);
    }
}
