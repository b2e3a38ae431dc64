/*
 * Lists the MyFollowBean.Attach entries in view_myfollow rows, the same layout that MyFansAdapter
 * uses, filling in only the avatar and the nickname. Two listeners report taps: one for the row
 * and one for the img_noattention icon. Both receive the bind-time position, which the caller maps
 * back to its own list.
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

public class MyFollowAttachAdapter extends RecyclerView.Adapter<MyFollowAttachAdapter.AttachViewHolder> {
    /**
     * The constructor replaces this with the caller's list object; a null argument makes
     * getItemCount throw.
     */
    private List<MyFollowBean.Attach> attachList=new ArrayList<>();
    private Context context;
    public MyFollowAttachAdapter(Context context, List<MyFollowBean.Attach> attachList) {
        this.context=context;
        this.attachList=attachList;
    }

    public RelativeItemClickListener itemClickListener;
    /**
     * Both listener fields stay null until their setters run, and each click handler checks for
     * null first.
     */
    public ButtonClickListener buttonClickListener;

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public AttachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout has the same ids as the fans rows, so the holder finds the same
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_myfollow,parent,false);
        return new AttachViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachViewHolder holder, final int position) {
        // An empty avatar path loads the icon_default_head resource, which also acts as
        // placeholder and error image; the result goes through GlideCircleTransformWithBorder with
        // colour #FF0000.
        Glide.with(context)
                .load(TextUtils.isEmpty(attachList.get(position).getImgPath()) ?
                        R.mipmap.icon_default_head :
                        attachList.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().
                        getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context,1,Color.parseColor("#FF0000")))
                .into(holder.img_head);
        // There is no flag here, and this adapter never sets the icon's image, so the icon shows
        // whatever drawable the inflated layout gives it.
        holder.tv_name.setText(attachList.get(position).getNickname());
        // Row taps report the position captured at bind time.
        holder.relative_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onClick(position);
                }
            }
        });
        // The icon's own listener fires the button callback and not the row callback.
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
        return attachList.size();
    }

    /**
     * Looks up each child once per created row, so binds reuse the stored views.
     */
    public class AttachViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private ImageView img_head,img_noattention;
        private RelativeLayout relative_item;
        public AttachViewHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            img_head=itemView.findViewById(R.id.img_head);
            img_noattention=itemView.findViewById(R.id.img_noattention);
            relative_item=itemView.findViewById(R.id.relative_item);
        }
    }
    /**
     * Implemented by callers of setOnItemClickListerer to receive the tapped row's position.
     */
    public interface RelativeItemClickListener {
        void onClick(int position);
    }
    /**
     * Implemented by callers of setButtonClickListener to receive the position of the row whose
     * icon was tapped.
     */
    public interface ButtonClickListener {
        void onClick(int position);
    }
}
