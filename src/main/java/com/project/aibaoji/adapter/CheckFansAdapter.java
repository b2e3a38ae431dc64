/*
 * Lists fans as avatar, nickname and a tick mark so that several users can be picked. All binding
 * happens in the payload overload of onBindViewHolder, which RecyclerView calls for every bind.
 * The two-argument overload is reached only through super and does nothing. Tick state lives in
 * the ticked set rather than in the list, and it changes only when a bind arrives with a Boolean
 * payload, so the caller toggles a row with notifyItemChanged(position, currentState).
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckFansAdapter extends RecyclerView.Adapter<CheckFansAdapter.FansViewHolder> {
    private Context context;
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();
    /**
     * Null until setOnItemClickListerer is called; taps are ignored until then.
     */
    public RelativeItemClickListener itemClickListener;
    /** The users ticked through the payload updates; a refresh brings new items, which start unticked. */
    private Set<MyFollowBean.Data.Data1> ticked = new HashSet<>();

    public CheckFansAdapter(Context applayerContext, List<MyFollowBean.Data.Data1> lis) {
        this.context = applayerContext;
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
    public FansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkfans, parent, false);
        return new FansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FansViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Reaches the empty two-argument overload, so it adds nothing; the full bind follows.
        super.onBindViewHolder(holder, position, payloads);

        // An empty or null path loads the default head resource, also used as placeholder and
        // error image, with a red circular border of width 1.
        Glide.with(context).load(TextUtils.isEmpty(list.get(position).getImgPath()) ? R.mipmap.icon_default_head : list.get(position).getImgPath()).
                apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))
                .into(holder.img_head);
        holder.tv_name.setText(list.get(position).getNickname());

        // The first payload must be a Boolean, or the cast throws: the state before the tap, so
        // true unticks the user and false ticks them. Every bind, with or without payload, shows
        // this user's own state, as the holder may have shown another user.
        if (!payloads.isEmpty()) {
            if ((Boolean) payloads.get(0)) {
                ticked.remove(list.get(position));
            } else {
                ticked.add(list.get(position));
            }
        }
        // Example: a row ticked earlier and bound again with no payload after scrolling still
        // shows icon_card_dui. Bound with payload true, it switches to icon_card_budui.
        holder.img_dui.setImageResource(ticked.contains(list.get(position)) ? R.mipmap.icon_card_dui : R.mipmap.icon_card_budui);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Does not change the tick itself; only the caller's later payload bind does.
                    itemClickListener.onClick(position);
                }
            }
        });

    }

    /**
     * Left empty, because the payload overload above does the full bind, including binds with no
     * payload.
     */
    @Override
    public void onBindViewHolder
            (@NonNull FansViewHolder holder,
             final int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class FansViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_head;
        /**
         * Public, unlike the other views, so code outside the adapter can reach the tick image.
         */
        public ImageView img_dui;
        private TextView tv_name;

        public FansViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_head = itemView.findViewById(R.id.img_head);
            img_dui = itemView.findViewById(R.id.img_dui);
        }
    }
}
