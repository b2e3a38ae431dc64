/*
 * Lists followed users as rows of avatar and nickname, each row showing the list entry at the same
 * position. onCreateViewHolder inflates one layout for every row. onBindViewHolder loads the
 * avatar, sets the name and hides img_noattention. A tap reports the row position to the
 * registered listener, so the caller can pick that user from its own list.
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

public class AtAdapter extends RecyclerView.Adapter<AtAdapter.AtViewHolder> {
    private Context context;
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListerer is called; until then taps do nothing.
     */
    public RelativeItemClickListener itemClickListener;

    public AtAdapter(Context applayerContext, List<MyFollowBean.Data.Data1> lis) {
        this.context = applayerContext;
        // The caller's list is kept by reference, so entries added later appear only after a
        // notify call.
        this.list = lis;
    }

    /**
     * 注册接口
     */
    public interface RelativeItemClickListener {
        void onClick(int pos);
    }

    public void setOnItemClickListerer(RelativeItemClickListener onItemClickListerer) {
        this.itemClickListener = onItemClickListerer;
    }


    @Override
    public AtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_myfollow, parent, false);
        return new AtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AtViewHolder holder, final int position) {

        // An empty or null image path loads the default head resource. The same resource serves as
        // placeholder and error image, and a circle transform with a red border of width 1
        // follows.
        Glide.with(context).load(TextUtils.isEmpty(list.get(position).getImgPath()) ? R.mipmap.icon_default_head : list.get(position).getImgPath()).
                apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))
                .into(holder.img_head);
        holder.tv_name.setText(list.get(position).getNickname());

        // Set on every bind, so recycled rows never show this view.
        holder.img_noattention.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Gives the position from bind time, which equals the list index here because
                    // there is no header row.
                    itemClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AtViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_head, img_noattention;
        private TextView tv_name;
        private RelativeLayout relative_item;


        public AtViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            img_noattention = itemView.findViewById(R.id.img_noattention);
            tv_name = itemView.findViewById(R.id.tv_name);
            relative_item = itemView.findViewById(R.id.relative_item);
        }


    }
}
