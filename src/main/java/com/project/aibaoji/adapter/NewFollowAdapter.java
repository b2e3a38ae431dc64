/*
 * Binds followed users into item_newfollow rows. Each MyFollowBean.Data.Data1 shows a round,
 * bordered avatar, a nickname and an attention icon chosen by its flag. Row taps go to an optional
 * ItemViewClickListener with the bound position.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class NewFollowAdapter extends RecyclerView.Adapter<NewFollowAdapter.NewViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, so the caller must notify the
     * adapter after changing it.
     */
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();

    public NewFollowAdapter(Context context, List<MyFollowBean.Data.Data1> list) {
        this.context = context;
        this.list = list;
    }

    public interface ItemViewClickListener {
        void onClick(int position);
    }

    /**
     * Null until setOnItemClickListerer is called; row taps do nothing while it is null.
     */
    public ItemViewClickListener itemClickListener;

    public void setOnItemClickListerer(ItemViewClickListener listerer) {
        this.itemClickListener = listerer;
    }

    @NonNull
    @Override
    public NewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newfollow, parent, false);
        return new NewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewViewHolder holder, final int position) {

        // An empty or null image path loads the default head icon, which is also the placeholder
        // and the error image. Memory caching stays on alongside full disk caching, and the result
        // goes through GlideCircleTransformWithBorder with 1 and red.
        Glide.with(context)
                .load(!TextUtils.isEmpty(list.get(position).getImgPath()) ? list.get(position).getImgPath() : R.mipmap.icon_default_head)
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))//请求不成功调用
                .placeholder(R.mipmap.icon_default_head)//图片加载已出来前，显示的图片
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//DiskCacheStrategy.ALL使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据。
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))//利用自定义的GlideCircleTransform
                .into(holder.img_head);

        holder.tv_name.setText(list.get(position).getNickname());

        // Flag 0 shows icon_noattention, and any other value, not only 1, shows icon_xhattention.
        // Both branches set the icon, so a recycled row never keeps the previous user's state.
        if (list.get(position).getFlag() == 0) {
            holder.img_attention.setImageResource(R.mipmap.icon_noattention);
        } else {
            holder.img_attention.setImageResource(R.mipmap.icon_xhattention);
        }

        // The listener is re-attached on every bind, so the tap reports the position this holder
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the avatar, attention icon and name views, looked up once per inflated row.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_head, img_attention;
        private TextView tv_name;

        public NewViewHolder(@NonNull View itemView) {
            super(itemView);

            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            img_attention = (ImageView) itemView.findViewById(R.id.img_attention);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
