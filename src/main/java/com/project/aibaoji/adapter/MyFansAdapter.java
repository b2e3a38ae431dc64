/*
 * Lists users from MyFollowBean.Data.Data1 items in view_myfollow rows, showing an avatar, a
 * nickname and a follow-state icon chosen by the item's flag. There are two independent callbacks:
 * a tap on the row goes to the RelativeItemClickListener, and a tap on the icon goes to a button
 * listener. Both receive the position from bind time, and the caller maps it back to its own list.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.aibaoji.R;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;

import java.util.ArrayList;
import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.FansViewHolder> {

    /**
     * The constructor replaces this with the caller's list object, so changes to that list show
     * after a notify call.
     */
    private List<MyFollowBean.Data.Data1> list = new ArrayList<>();
    private Context context;

    public MyFansAdapter(Context context, List<MyFollowBean.Data.Data1> list) {
        this.context = context;
        this.list=list;
    }

    public RelativeItemClickListener itemClickListener;
    /**
     * Typed as MyFollowAdapter's ButtonClickListener, so callers of setButtonClickListener
     * implement that interface rather than the one nested in this class.
     */
    public MyFollowAdapter.ButtonClickListener buttonClickListener;

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public void setButtonClickListener(MyFollowAdapter.ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_myfollow,parent,false);
        return new FansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FansViewHolder holder, final int position) {
        // An empty avatar path falls back to the icon_default_head resource, which also serves as
        // placeholder and error image; the result goes through GlideCircleTransformWithBorder with
        // colour #FF0000.
        Glide.with(context)
                .load(TextUtils.isEmpty(list.get(position).getImgPath()) ?
                        R.mipmap.icon_default_head :
                        list.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().
                        getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context,1,Color.parseColor("#FF0000")))
                .into(holder.img_head);
        holder.tv_name.setText(list.get(position).getNickname());
        // A flag of 0 shows icon_noattention and 1 shows icon_xhattention; any other value leaves
        // whatever image the view already holds, which on a recycled row comes from an earlier
        // item.
        if (list.get(position).getFlag()==0){
            holder.img_noattention.setImageResource(R.mipmap.icon_noattention);
        }else if (list.get(position).getFlag()==1){
            holder.img_noattention.setImageResource(R.mipmap.icon_xhattention);
        }
        // Only the relative_item area reports row taps, and each tap passes the bind-time
        // position.
        holder.relative_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
        // The icon has its own listener, so tapping it fires the button callback and not the row
        // callback.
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
        return list.size();
    }

    /**
     * Looks up each child once when the row is created, so binds reuse the stored views.
     */
    public class FansViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_head, img_noattention;
        private TextView tv_name;
        private RelativeLayout relative_item;

        public FansViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            img_noattention = itemView.findViewById(R.id.img_noattention);
            tv_name = itemView.findViewById(R.id.tv_name);
            relative_item = itemView.findViewById(R.id.relative_item);
        }
    }

    public interface ButtonClickListener {
        void onClick(int position);
    }

    /**
     * Implemented by callers of setOnItemClickListerer to receive the tapped row's position.
     */
    public interface RelativeItemClickListener {
        void onClick(int position);
    }
}
