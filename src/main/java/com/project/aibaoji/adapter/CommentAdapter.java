/*
 * Binds comment and mention notices to item_comment rows in a RecyclerView. Each row shows the
 * sender's round avatar, nickname, a notice label, the date part of the time, the note's cover,
 * and optionally the comment and the reply it answers. The isComment flag switches between comment
 * mode and mention mode and is read on every bind, so rows already shown change only after the
 * caller refreshes the adapter. A tapped row reports only its position through
 * ItemViewClickListener, and the caller looks up the item in its own list.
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
import com.project.aibaoji.bean.CommentBean;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list object, so changes the
     * caller makes show up after a notify call.
     */
    private List<CommentBean.Data.Data1> list = new ArrayList<>();
    public ItemViewClickListener itemClickListener;
    private Context context;
    /**
     * True shows comment notices with their text. False shows mention notices and hides
     * tv_comment.
     */
    private boolean isComment = true;

    public CommentAdapter(Context context, List<CommentBean.Data.Data1> list) {
        this.context = context;
        this.list = list;
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }

    public void setOnItemClickListerer(ItemViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemViewClickListener{
        void onClick(int position);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        // A null or empty avatar path loads the default head icon instead. The same icon is the
        // placeholder while loading and the error image if the load fails.
        Glide.with(context).load(TextUtils.isEmpty(list.get(position).getImgPath()) ? R.mipmap.icon_default_head : list.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000"))).into(holder.img_head);

        holder.tv_name.setText(list.get(position).getNickname());

        if (isComment) {
            // A replayUserId of 0 marks a comment made directly on the note. Any other value marks
            // a reply to one of the user's own comments.
            if (list.get(position).getReplayUserId()==0) {
                holder.tv_name2.setText("评论您的笔记");
            }else {
                holder.tv_name2.setText("回复了你的评论");
            }
        }else {
            holder.tv_name2.setText("在笔记中@了你");
        }

        // Only the text before the first space is kept, so "D T" shows as "D". An empty time
        // clears the field, so a reused holder doesn't keep another row's date.
        if (!TextUtils.isEmpty(list.get(position).getAddTime())) {
            String[] ss = list.get(position).getAddTime().split(" ");
            holder.tv_date.setText(ss[0]);
        }else {
            holder.tv_date.setText("");
        }

        if (isComment) {
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.tv_comment.setText(list.get(position).getComment());
        }else {
            holder.tv_comment.setVisibility(View.GONE);
        }

        // Both branches set visibility explicitly because the holder may be reused from a row in
        // the other state.
        if (TextUtils.isEmpty(list.get(position).getReplyComment())) {
            holder.tv_replyComment.setVisibility(View.GONE);
        }else {
            holder.tv_replyComment.setVisibility(View.VISIBLE);
            holder.tv_replyComment.setText("我的评论：" + list.get(position).getReplyComment());
        }

        Glide.with(context).load(list.get(position).getTitlePath()).apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .skipMemoryCache(false).placeholder(R.mipmap.icon_default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_title);

        // The listener captures the position passed to this bind and hands it back unchanged.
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
        return list.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_head,img_title;
        private TextView tv_name,tv_comment,tv_date,tv_name2,tv_replyComment;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            img_title = (ImageView) itemView.findViewById(R.id.img_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            tv_replyComment = (TextView) itemView.findViewById(R.id.tv_replyComment);
        }
    }
}
