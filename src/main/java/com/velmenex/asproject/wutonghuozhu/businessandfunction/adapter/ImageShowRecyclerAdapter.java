package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.UpdatePhoto;

import java.io.File;
import java.util.ArrayList;

/**
 * The photos chosen for an upload (thumbnail and name), followed by one "add photo" cell. A tap on
 * a photo reports its position, a tap on the add cell reports onPhotoClick.
 */
public class ImageShowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private Context context;
    private ArrayList<UpdatePhoto> updatePhotos;
    private OnItemClickListener onItemClickListener;
    private OnPhotoClickListener onPhotoClickListener;

    public ImageShowRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list given (not a copy); the caller notifies after changing it.
     */
    public void setUpdatePhotos(ArrayList<UpdatePhoto> updatePhotos) {
        this.updatePhotos = updatePhotos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    private int photoCount() {
        return updatePhotos == null ? 0 : updatePhotos.size();
    }

    @Override
    public int getItemCount() {
        return photoCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < photoCount() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_image_show_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PhotoHolder mHolder = (PhotoHolder) holder;
        if (getItemViewType(position) == TYPE_ADD) {
            mHolder.ivPhoto.setImageResource(R.drawable.icon_add_photo);
            mHolder.tvName.setText("添加照片");
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onPhotoClick();
                    }
                }
            });
            return;
        }
        UpdatePhoto photo = updatePhotos.get(position);
        mHolder.tvName.setText(photo.getName());
        Glide.with(context).load(new File(photo.getPath())).into(mHolder.ivPhoto);
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_item_image_show_photo);
            tvName = itemView.findViewById(R.id.tv_item_image_show_photo_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }
}
