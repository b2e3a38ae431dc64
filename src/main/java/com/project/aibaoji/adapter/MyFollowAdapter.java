/*
 * Lists followed users from MyFollowBean.Data.Data1 items in item_myfollow rows, showing an
 * avatar, a nickname and a follow-state icon chosen by the item's flag. A tap on the row and a tap
 * on the icon each go to a separate listener with the bind-time position. Its nested
 * ButtonClickListener is also the type MyFansAdapter uses for its own icon taps.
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

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list object, so changes to that list show
     * after a notify call.
     */
    private List<MyFollowBean.Data.Data1> datalist = new ArrayList<>();
    private Context context;

    public MyFollowAdapter(Context context, List<MyFollowBean.Data.Data1> datalist) {
        this.context = context;
        this.datalist=datalist;
    }


    public RelativeItemClickListener itemClickListener;
    /**
     * Both listener fields start as null, and the click handlers skip the call until the matching
     * setter has run.
     */
    public ButtonClickListener buttonClickListener;

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_myfollow,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An empty avatar path loads the icon_default_head resource, which is also the placeholder
        // and error image; the result goes through GlideCircleTransformWithBorder with colour
        // #FF0000.
        Glide.with(context)
                .load(TextUtils.isEmpty(datalist.get(position).getImgPath()) ?
                        R.mipmap.icon_default_head :
                        datalist.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().
                        getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context,1,Color.parseColor("#FF0000")))
                .into(holder.img_head);
        holder.tv_name.setText(datalist.get(position).getNickname());
        // A flag of 0 shows icon_attention and 1 shows icon_xhattention; any other value leaves
        // the image from the view's previous bind.
        if (datalist.get(position).getFlag()==0){
            holder.img_attention.setImageResource(R.mipmap.icon_attention);
        }else if (datalist.get(position).getFlag()==1){
            holder.img_attention.setImageResource(R.mipmap.icon_xhattention);
        }
        // Row taps report the position captured at bind time.
        holder.relative_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
        // The icon's own listener keeps its taps separate from row taps.
        holder.img_attention.setOnClickListener(new View.OnClickListener() {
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_head, img_attention;
        private TextView tv_name;
        private RelativeLayout relative_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            img_attention = itemView.findViewById(R.id.img_attention);
            tv_name = itemView.findViewById(R.id.tv_name);
            relative_item = itemView.findViewById(R.id.relative_item);
        }
    }

    /**
     * Implemented by callers of setOnItemClickListerer to receive the tapped row's position.
     */
    public interface RelativeItemClickListener {
        void onClick(int position);
    }

    /**
     * MyFansAdapter also accepts this interface for its icon taps, so one implementation can serve
     * both lists.
     */
    public interface ButtonClickListener {
        void onClick(int position);
    }
}
