/*
 * Binds notices that others liked or collected the user's notes to item_getzan rows in a
 * RecyclerView. Each row shows a round avatar, the nickname with a fixed suffix, the date and the
 * note's cover. The isZan flag, given to the constructor or changed by setIsZan, picks the suffix
 * for every row. Avatar taps go to ButtonClickListener and row taps go to
 * RelativeItemClickListener, each with the row's position.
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
import com.project.aibaoji.bean.ZanBean;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;

import java.util.ArrayList;
import java.util.List;

public class GetZanAdapter extends RecyclerView.Adapter<GetZanAdapter.MyViewHolder> {
    private List<ZanBean.Data.Data1> list = new ArrayList<>();
    public RelativeItemClickListener itemClickListener;
    public ButtonClickListener buttonClickListener;
    private Context context;
    /**
     * True appends the "liked your note" suffix to the nickname. False appends the "collected your
     * note" suffix.
     */
    private boolean isZan=true;

    public GetZanAdapter(Context context, List<ZanBean.Data.Data1> list,boolean isZan) {
        this.context = context;
        this.list = list;
        this.isZan = isZan;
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
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_getzan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // A null or empty avatar path loads the default head resource. The same icon shows while
        // loading and on error, and skipMemoryCache(false) keeps Glide's memory cache in use.
        Glide.with(context).load(TextUtils.isEmpty(list.get(position).getImgPath()) ? R.mipmap.icon_default_head : list.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000"))).into(holder.img_head);
        // Nickname and suffix are joined into one string for the single tv_name view. A null
        // nickname would show as the text "null" by Java string concatenation.
        if(isZan){holder.tv_name.setText(list.get(position).getNickname()+" 赞了您的笔记");}else{holder.tv_name.setText(list.get(position).getNickname()+" 收藏了您的笔记");}

        // Only the text before the first space is shown, so "D T" displays as "D". An empty value
        // clears tv_date, which a recycled row may still fill with another date.
        if (!TextUtils.isEmpty(list.get(position).getAddTime())) {
            String[] ss = list.get(position).getAddTime().split(" ");
            holder.tv_date.setText(ss[0]);
        }else {
            holder.tv_date.setText("");
        }

        // The cover loads the title path exactly as given. If that load fails, Glide shows the
        // default head icon in its place.
        Glide.with(context).load(list.get(position).getTitlePath()).apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .skipMemoryCache(false).placeholder(R.mipmap.icon_default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_title);

        // The avatar works as its own button: tapping it reports the position to
        // ButtonClickListener, separate from the row tap set below.
        holder.img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(position);
                }
            }
        });

        // Taps anywhere on relative_item outside the avatar go to RelativeItemClickListener with
        // this bind's position.
        holder.relative_item.setOnClickListener(new View.OnClickListener() {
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

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout relative_item;
        private TextView tv_name,tv_date;
        private ImageView img_head,img_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relative_item = itemView.findViewById(R.id.relative_item);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_title = (ImageView) itemView.findViewById(R.id.img_title);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
        }
    }

    /**
     * Affects only later binds. Rows already shown keep their text until the adapter is refreshed.
     */
    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }
}
