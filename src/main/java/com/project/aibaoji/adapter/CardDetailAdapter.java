/*
 * Shows a card's photos with date header rows mixed in, both taken from one list. An entry whose
 * imgPath is the empty string is a header, and any other entry is a photo. getItemViewType makes
 * that choice per position, onCreateViewHolder picks the date or image layout by type, and
 * onBindViewHolder fills it from the entry at the same index, with no offset. Only photo rows get
 * a click listener.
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
import com.project.aibaoji.R;
import com.project.aibaoji.bean.CardListBean;

import java.util.ArrayList;
import java.util.List;

public class CardDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CardListBean.Data> list = new ArrayList<>();
    public RelativeItemClickListener itemClickListener;

    // 设置布局类型
    public static final int HEAD = 0x00001;
    /**
     * View types; onCreateViewHolder checks only HEAD, so every other value gets the photo layout.
     */
    public static final int ITEM = 0x00002;

    public CardDetailAdapter(Context applayerContext, List<CardListBean.Data> lis) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (HEAD == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_carddetail_date, parent, false);
            holder = new DateViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_carddetail, parent, false);
            holder = new CardViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder  holder, final int position) {

        if (holder instanceof CardViewHolder) {
            // Repeats the test from getItemViewType, which already gave this holder an entry with
            // a non-empty path.
            if (!list.get(position).getImgPath().equals("")) {

                // Loads the photo centre-cropped at high priority and cached on disk, with the
                // list default image as placeholder and error image.
                Glide.with(context).load(list.get(position).getImgPath()).
                        centerCrop().placeholder(R.mipmap.icon_list_default)
                        .error(R.mipmap.icon_list_default).priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((CardViewHolder) holder).img_bg);


                // Set only on photo rows. It reports the list index, which counts header rows too:
                // the first photo after one header is position 1.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(position);
                        }
                    }
                });

            }
        } else {
            // addTime must hold at least seven characters. Characters 0-3 go to the year and 5-6
            // to the month, so text shaped like yyyy-MM yields yyyy and MM; a shorter string
            // throws.
            if (list.get(position).getImgPath().equals("")) {
                ((DateViewHolder) holder).tv_month.setText(list.get(position).getAddTime().substring(5, 7));
                ((DateViewHolder) holder).tv_year.setText(list.get(position).getAddTime().substring(0, 4));
            }
        }

    }

    @Override
    public int getItemCount() {
        // No extra rows, because headers are entries in the list itself.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // imgPath must be non-null here, since equals is called on it.
        if (list.get(position).getImgPath().equals("")) {
            return HEAD;
        } else {
            return ITEM;
        }
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_bg;

        public CardViewHolder(View itemView) {
            super(itemView);
            img_bg = itemView.findViewById(R.id.img_bg);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_month, tv_year;

        public DateViewHolder(View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_year = itemView.findViewById(R.id.tv_year);

        }
    }


}
