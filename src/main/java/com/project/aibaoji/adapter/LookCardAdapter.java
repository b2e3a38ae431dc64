/*
 * Shows saved cards in a swipe-card RecyclerView, each with an image, a description line, and an
 * edit area whose taps go to an optional ButtonClickListener with the card's position. The same
 * list is passed to SwipeCardAdapter and stored in the local field, so the superclass and these
 * binds work on one list object.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.aibaoji.R;
import com.project.aibaoji.bean.CardListBean;
import com.wangxiandeng.swipecardrecyclerview.SwipeCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看卡片的轮播图
 */
public class LookCardAdapter extends SwipeCardAdapter<LookCardAdapter.LookViewHolder> {

    private Context context;
    private List<CardListBean.Data> list=new ArrayList<>();
    public ButtonClickListener buttonClickListener;

    public interface ButtonClickListener{
        void onClick(int position);
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener){
        this.buttonClickListener=buttonClickListener;
    }

    public LookCardAdapter(Context mContext, List<CardListBean.Data> mData) {
        // The superclass receives the same list object that the binds index into.
        super(mData);
        this.context=mContext;
        this.list=mData;
    }

    @Override
    public LookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_lookcard,parent,false);
        return new LookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LookViewHolder holder, final int position) {
        // Memory caching stays on; while loading and on a missing or failing image, the default
        // head is shown.
        Glide.with(context).load(list.get(position).getImgPath()).apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head))).skipMemoryCache(false)
                .placeholder(R.mipmap.icon_default_head)//图片加载出来前，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//全部加载，原图+处理图都缓存
                .into(holder.image);
        // An empty or null description shows a gray prompt with no icon. The drawables are cleared
        // here because a reused row may still carry the edit icon from a card that had text.
        if(TextUtils.isEmpty(list.get(position).getDescription())){
            holder.et_des.setText("点击输入您的美好回忆");
            holder.et_des.setTextColor(context.getResources().getColor(R.color.name_gray));
            holder.et_des.setCompoundDrawables(null,null,null,null);
        }else{
            holder.et_des.setText(list.get(position).getDescription());
            holder.et_des.setTextColor(context.getResources().getColor(R.color.black));
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_card_edit);
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have no size; here it is sized 30 by 30 pixels.
            drawable.setBounds(0, 0, 30, 30);//依次为左、上、右、下边界
            holder.et_des.setCompoundDrawables(null,null,drawable,null);//只放右边
        }
        // Only the edit area reports taps, with the position captured at this bind; nothing
        // happens if no listener is set.
        holder.linear_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(buttonClickListener!=null){
                    buttonClickListener.onClick(position);
                }
            }
        });
    }

    public class LookViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView et_des;
        private LinearLayout linear_edit;

        /**
         * Finds the image, description, and edit area once per inflated card so binds reuse them.
         */
        public LookViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            et_des = itemView.findViewById(R.id.et_des);
            linear_edit = itemView.findViewById(R.id.linear_edit);
        }
    }
}
