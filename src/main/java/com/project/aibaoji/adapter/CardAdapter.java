/*
 * Shows card collections with one blank slot first. Position 0 hides all its views, and position p
 * shows list entry p - 1 with its cover image, title, photo count and access label. getItemCount
 * adds one for that slot. Every row, the blank slot included, reports its position to the click
 * listener, so the caller treats 0 as the slot and p as entry p - 1.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.aibaoji.R;
import com.project.aibaoji.bean.CardBean;
import com.project.aibaoji.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    private Context context;
    private List<CardBean.Data.Data1> list = new ArrayList<>();
    /**
     * Null until setOnItemClickListerer is called; taps are ignored until then.
     */
    public HomeItemClickListener itemClickListener;

    public CardAdapter(Context applayerContext, List<CardBean.Data.Data1> lis) {
        this.context = applayerContext;
        this.list = lis;
    }

    /**
     * 注册接口
     */
    public interface HomeItemClickListener {
        void onClick(int pos);
    }

    public void setOnItemClickListerer(HomeItemClickListener onItemClickListerer) {
        this.itemClickListener = onItemClickListerer;
    }


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, final int position) {

        // The first slot has no data, so its views are hidden. The else branch must show them
        // again, because a holder used for the slot can be recycled for a data row.
        if (position == 0) {

            holder.img_pic.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.GONE);
            holder.tv_qx.setVisibility(View.GONE);

        } else {

            holder.img_pic.setVisibility(View.VISIBLE);
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_qx.setVisibility(View.VISIBLE);

            // Cover image is centre-cropped, then given rounded corners via GlideRoundTransform(3,
            // true). The list default image is placeholder and error image, the load runs at high
            // priority, and results are cached on disk.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.icon_list_default)
                    .error(R.mipmap.icon_list_default).priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(3, true));

            Glide.with(context).load(list.get(position - 1).getTitleImg()).apply(options).into(holder.img_pic);
            holder.tv_name.setText(list.get(position - 1).getTitle());
            // Appending "" turns the count into a String; setText given a bare int would look up a
            // string resource instead.
            holder.tv_num.setText(list.get(position - 1).getPhotoNum()+"");

            String accessPermiss ;
            // Maps the access code to a label: 1 public, 2 secret, 3 visible to some, and any
            // other value, 0 included, partly hidden.
            int accessAuthority = list.get(position - 1).getAccessAuthority();
            if (accessAuthority==1){
                accessPermiss="公开";
            }else if (accessAuthority==2){
                accessPermiss="秘密";
            }else if (accessAuthority==3){
                accessPermiss="部分可见";
            }else {
                accessPermiss="部分不可见";
            }
            holder.tv_qx.setText(accessPermiss);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Adapter position, one above the list index for data rows.
                    itemClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One extra row for the blank first slot.
        return list.size() + 1;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_pic;
        private TextView tv_name, tv_num, tv_qx;

        public CardViewHolder(View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_qx = itemView.findViewById(R.id.tv_qx);

        }
    }

}
