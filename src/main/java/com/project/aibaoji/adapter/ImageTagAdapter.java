package com.project.aibaoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.project.aibaoji.R;
import com.project.aibaoji.util.PictureTagFrameLayout;

import java.util.ArrayList;

/**
 * Shows pictures from list, one path or URL per item. Each one sits inside a
 * PictureTagFrameLayout.
 */
public class ImageTagAdapter extends RecyclerView.Adapter<ImageTagAdapter.TagViewHolder> {

    private Context context;
    private ArrayList<String> list = new ArrayList<>();
    private int width=0,height=0;
    public ImageTagAdapter(Context context, ArrayList<String> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_imagetag,parent,false);
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into(holder.img_pic);
        // The runnable runs after the view is laid out, so width and height are set after this
        // bind returns. They hold the size of whichever item ran last, and both start at 0; the
        // ratio is set there too, from this item's own size.
        holder.img_pic.post(new Runnable() {
            @Override
            public void run() {
                width = holder.img_pic.getWidth();
                height = holder.img_pic.getHeight();
                holder.pic_frame.setmImageWHRatio(width * 1.0f / height);
            }
        });
    }

    /**
     * Last measured picture width in pixels, or 0 before any layout.
     */
    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder{
        private PictureTagFrameLayout pic_frame;
        private ImageView img_pic;
        public TagViewHolder(View itemView) {
            super(itemView);
            pic_frame = itemView.findViewById(R.id.pic_frame);
            img_pic = itemView.findViewById(R.id.img_pic);
        }
    }
}
