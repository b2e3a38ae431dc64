/*
 * Lists followed users in view_myfollow rows of a RecyclerView, each with a round avatar and a
 * nickname. Each row has two tap targets wired to separate listeners. The row area goes to
 * RelativeItemClickListener and the img_noattention image goes to ButtonClickListener, and both
 * receive only the row's position. If a listener is left unset, its tap does nothing.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.aibaoji.R;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;

import java.util.ArrayList;
import java.util.List;

public class FollowMoreAdapter extends RecyclerView.Adapter<FollowMoreAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list object, so the row count and contents
     * follow that list after a notify call.
     */
    private List<MyFollowBean.Data.Data1> datalist = new ArrayList<>();
    public RelativeItemClickListener itemClickListener;
    public ButtonClickListener buttonClickListener;
    private Context context;

    public FollowMoreAdapter(Context context, List<MyFollowBean.Data.Data1> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface RelativeItemClickListener{
        void onClick(int position);
    }

    public interface ButtonClickListener{
        void onClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_myfollow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null or empty avatar path loads the default head icon instead. That icon also covers
        // the loading and error states, so a reused row never keeps the previous user's picture.
        Glide.with(context).load(TextUtils.isEmpty(datalist.get(position).getImgPath()) ? R.mipmap.icon_default_head : datalist.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000"))).into(holder.img_head);
        holder.tv_name.setText(datalist.get(position).getNickname());

        // Row taps are taken on relative_item rather than itemView, so the tappable area is that
        // view's bounds in the layout.
        holder.relative_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });

        // Both listeners are set again on every bind, so a reused holder reports the position it
        // shows now and not the one from its earlier row.
        holder.img_noattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private ImageView img_head, img_noattention;
        private RelativeLayout relative_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            img_noattention = (ImageView) itemView.findViewById(R.id.img_noattention);
            relative_item = itemView.findViewById(R.id.relative_item);
        }
    }
}
