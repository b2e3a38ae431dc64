/*
 * Shows one comment thread in a RecyclerView: a header row for the parent comment, then one row
 * per reply. getItemViewType marks position 0 as HEAD and every later position as ITEM.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * header from noteComment and row p from list entry p - 1. getItemCount adds one for the header,
 * so an empty reply list still yields the header row. Taps on any row go to the registered
 * listener with the adapter position.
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
import com.project.aibaoji.bean.NoteChildCommentBean;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives row taps; it stays null until setOnItemClickListerer is called, and until then taps
     * are ignored.
     */
    public ItemViewClickListener itemClickListener;
    private Context context;
    /**
     * Replies in display order. The constructor replaces this with the caller's list, which is
     * read on each bind, so the caller must notify the adapter after changing it.
     */
    private List<NoteChildCommentBean.Data.Data1> list = new ArrayList<>();
    /**
     * Parent comment shown in the header; when null the header views keep whatever they were
     * inflated or recycled with.
     */
    private NoteChildCommentBean.Data.NoteComment noteComment;

    // 设置布局类型
    public static final int HEAD = 0x00001;
    /**
     * View types returned by getItemViewType; onCreateViewHolder tests only HEAD, so any other
     * value gets the reply layout.
     */
    public static final int ITEM = 0x00002;

    public AllCommentsAdapter(Context applayerContext, List<NoteChildCommentBean.Data.Data1> lis, NoteChildCommentBean.Data.NoteComment noteComm) {
        this.context = applayerContext;
        this.list = lis;
        this.noteComment = noteComm;
    }

    /**
     * 注册接口
     */
    public interface ItemViewClickListener {
        void onClick(int pos);
    }

    public void setOnItemClickListerer(ItemViewClickListener onItemClickListerer) {
        this.itemClickListener = onItemClickListerer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (HEAD == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_head_allcomment, parent, false);
            holder = new HeadViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_allcomment, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeadViewHolder) {

            if (noteComment != null) {
                // An empty or null path falls back to the default head resource, which is also the
                // placeholder and error image; the image is centre-cropped, then given a circle
                // transform with a red border of width 1, and cached in memory and on disk.
                Glide.with(context).load(!TextUtils.isEmpty(noteComment.getImgPath()) ? noteComment.getImgPath() : R.mipmap.icon_default_head).
                        apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                        .placeholder(R.mipmap.icon_default_head).centerCrop()
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))
                        .into(((HeadViewHolder) holder).img_head);
                ((HeadViewHolder) holder).tv_name.setText(noteComment.getNickname());

                // Only the text before the first space is shown, so an addTime of "X Y" shows "X";
                // with no space the whole string is shown.
                if (!TextUtils.isEmpty(noteComment.getAddTime())) {
                    String[] strings = noteComment.getAddTime().split(" ");
                    ((HeadViewHolder) holder).tv_date.setText(strings[0]);
                }

                ((HeadViewHolder) holder).tv_comment.setText(noteComment.getComment());

            }

        } else {
            // Reply rows are offset by the header: position 1 reads list entry 0 and position 3
            // reads entry 2. Each row also shows the replied-to nickname as "@name:" in tv_blue.
            Glide.with(context).load(!TextUtils.isEmpty(list.get(position - 1).getImgPath()) ? list.get(position - 1).getImgPath() : R.mipmap.icon_default_head).
                    apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                    .placeholder(R.mipmap.icon_default_head).centerCrop()
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))
                    .into(((ItemViewHolder) holder).img_head);

            ((ItemViewHolder) holder).tv_name.setText(list.get(position - 1).getNickname());

            if (!TextUtils.isEmpty(list.get(position - 1).getAddTime())) {
                String[] strings = list.get(position - 1).getAddTime().split(" ");
                ((ItemViewHolder) holder).tv_date.setText(strings[0]);
            }

            ((ItemViewHolder) holder).tv_blue.setText("@"+list.get(position - 1).getReply_nickname() + ":");
            ((ItemViewHolder) holder).tv_comment.setText(list.get(position - 1).getComment());
        }

        // The position is captured at bind time, so the listener gets 0 for the header and n for
        // list entry n - 1.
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
        // One extra row for the header.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        } else {
            return ITEM;
        }
    }

    /**
     * Holds a reply row's views, including tv_blue for the reply target.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_head;
        private TextView tv_name, tv_date, tv_comment, tv_blue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_blue = itemView.findViewById(R.id.tv_blue);
        }
    }

    /**
     * Holds the header row's views: the same fields as a reply row without the reply target.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_head;
        private TextView tv_name, tv_date, tv_comment;

        public HeadViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
