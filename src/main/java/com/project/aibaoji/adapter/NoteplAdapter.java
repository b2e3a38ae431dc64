/*
 * Binds comment entries into rows that show an avatar, a nickname, a date, the comment text, and
 * up to two reply previews with an optional reply total. Rows are recycled, so each bind sets
 * visibility on the views its case controls, overwriting what an earlier item left there. Taps on
 * the comment text go to the ButtonClickListener, and taps on the reply block go to the
 * RelativeItemClickListener. Each passes the position captured at bind time, and either listener
 * may be unset.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;

import java.util.ArrayList;
import java.util.List;

public class NoteplAdapter extends RecyclerView.Adapter<NoteplAdapter.NViewHolder> {
    private Context context;
    /**
     * Held by reference from the constructor; positions given to both listeners index into this
     * list.
     */
    private List<NoteplBean.Data1> plList = new ArrayList<>();
    public RelativeItemClickListener itemClickListener;
    public ButtonClickListener buttonClickListener;

    public NoteplAdapter(Context context, List<NoteplBean.Data1> plList) {
        this.context = context;
        this.plList = plList;
    }

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @NonNull
    @Override
    public NViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notepl, parent, false);
        return new NViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NViewHolder holder, final int position) {
        // A null or empty image path loads the default head icon instead, and the same icon shows
        // while loading and on failure. The image is center-cropped, then passed through the
        // bordered circle transform with the color #FF0000, and cached in memory and on disk.
        Glide.with(context).load(
                TextUtils.isEmpty(plList.get(position).getImgPath()) ? R.mipmap.icon_default_head : plList.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))
                .into(holder.img_head);
        holder.tv_name.setText(plList.get(position).getNickname());
        // Keeps only the text before the first space of addTime, e.g. "A B" shows "A". An empty
        // addTime clears tv_date, which a recycled row may still fill with another date.
        if (!TextUtils.isEmpty(plList.get(position).getAddTime())) {
            String[] array = plList.get(position).getAddTime().split(" ");
            holder.tv_date.setText(array[0]);
        } else {
            holder.tv_date.setText("");
        }
        holder.tv_content1.setText(plList.get(position).getComment());
        // Logs the reply count on every bind.
        Log.d("NoteplAdapter", "plList.get(position).getNum():" + plList.get(position).getNum());

        // getNum drives the reply block. At 1 or more the first preview shows, at 2 or more the
        // second shows too, and at 3 or more the total line shows. For example, num 5 shows
        // "共5条回复>" and two previews, and num 2 shows two previews with no total. Previews read
        // getChildComment by index, so that list needs at least min(num, 2) entries.
        if (plList.get(position).getNum() >= 1) {
            holder.relative_pl2.setVisibility(View.VISIBLE);

            if (plList.get(position).getNum() >= 3) {
                holder.tv_count.setVisibility(View.VISIBLE);
                holder.tv_count.setText("共" + plList.get(position).getNum() + "条回复>");
            } else {
                holder.tv_count.setVisibility(View.GONE);
            }

            holder.tv_name1_1.setVisibility(View.VISIBLE);
            holder.tv_name1_1.setText(plList.get(position).getChildComment().get(0).getNickname());
            holder.tv_content1_1.setVisibility(View.VISIBLE);
            holder.tv_content1_1.setText(":" + plList.get(position).getChildComment().get(0).getComment());

            if (plList.get(position).getNum() >= 2) {
                holder.tv_name1_2.setVisibility(View.VISIBLE);
                holder.tv_name1_2.setText(plList.get(position).getChildComment().get(1).getNickname());
                holder.tv_content1_2.setVisibility(View.VISIBLE);
                holder.tv_content1_2.setText(":" + plList.get(position).getChildComment().get(1).getComment());
            } else {
                holder.tv_name1_2.setVisibility(View.GONE);
                holder.tv_content1_2.setVisibility(View.GONE);
            }

        } else if (plList.get(position).getNum() == 0) {
            holder.relative_pl2.setVisibility(View.GONE);
            holder.tv_count.setVisibility(View.GONE);
            if (plList.get(position).getChildComment() != null) {
                if (plList.get(position).getChildComment().size() == 1) {
                    holder.tv_name1_1.setVisibility(View.VISIBLE);
                    holder.tv_content1_1.setVisibility(View.VISIBLE);
                    holder.tv_name1_2.setVisibility(View.GONE);
                    holder.tv_content1_2.setVisibility(View.GONE);
                    holder.tv_name1_1.setText(plList.get(position).getChildComment().get(0).getNickname());
                    holder.tv_content1_1.setText(":" + plList.get(position).getChildComment().get(0).getComment());

                } else if (plList.get(position).getChildComment().size() == 2) {
                    holder.tv_name1_1.setVisibility(View.VISIBLE);
                    holder.tv_content1_1.setVisibility(View.VISIBLE);
                    holder.tv_name1_2.setVisibility(View.VISIBLE);
                    holder.tv_content1_2.setVisibility(View.VISIBLE);
                    holder.tv_name1_1.setText(plList.get(position).getChildComment().get(0).getNickname());
                    holder.tv_content1_1.setText(":" + plList.get(position).getChildComment().get(0).getComment());
                    holder.tv_name1_2.setText(plList.get(position).getChildComment().get(1).getNickname());
                    holder.tv_content1_2.setText(":" + plList.get(position).getChildComment().get(1).getComment());
                } else if (plList.get(position).getChildComment().size() == 0) {
                    holder.relative_pl2.setVisibility(View.GONE);
                }
            }


        }

        // Only the comment text, not the whole row, forwards taps to buttonClickListener.
        holder.tv_content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(position);
                }
            }
        });

        // The reply block forwards taps to itemClickListener. While it is GONE, as with num 0, it
        // cannot be tapped.
        holder.relative_pl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plList.size();
    }

    public interface RelativeItemClickListener {
        void onClick(int position);
    }

    public interface ButtonClickListener {
        void onClick(int position);
    }

    /**
     * Looks up every row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public class NViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_head;
        private TextView tv_name, tv_date, tv_content1, tv_content1_1, tv_content1_2, tv_count, tv_name1_1, tv_name1_2;
        private RelativeLayout relative_pl2;

        public NViewHolder(View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            relative_pl2 = view.findViewById(R.id.relative_pl2);
            tv_count = view.findViewById(R.id.tv_count);
            tv_content1_2 = view.findViewById(R.id.tv_content1_2);
            tv_content1_1 = view.findViewById(R.id.tv_content1_1);
            tv_content1 = view.findViewById(R.id.tv_content1);
            tv_date = view.findViewById(R.id.tv_date);
            tv_name = view.findViewById(R.id.tv_name);
            tv_name1_1 = view.findViewById(R.id.tv_name1_1);
            tv_name1_2 = view.findViewById(R.id.tv_name1_2);

        }
    }
}
