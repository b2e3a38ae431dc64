/*
 * Binds liked notes into item_mylike rows. Each item uses an image layout or a video layout,
 * depending on whether its video path is empty. Image rows load a rounded cover with Glide; video
 * rows play the clip in the row's VideoView, muted and looping. Each layout has its own like-count
 * text. Row taps go to an optional LikeItemClickListener with the bound position.
 */
package com.project.aibaoji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.aibaoji.R;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MylikeAdapter extends RecyclerView.Adapter<MylikeAdapter.MylikeViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, so later changes to that list
     * must be followed by an adapter notify call.
     */
    private List<MyNote.Data1> list = new ArrayList<>();

    public interface LikeItemClickListener {
        void onClick(int position);
    }

    /**
     * Null until setOnItemClickListerer is called; row taps are ignored while it is null.
     */
    public LikeItemClickListener itemClickListener;

    public void setOnItemClickListerer(LikeItemClickListener listerer) {
        this.itemClickListener = listerer;
    }

    public MylikeAdapter(Context context, List<MyNote.Data1> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MylikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mylike, parent, false);
        return new MylikeViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull MylikeViewHolder holder, final int position) {

        // An empty or null video path picks the image layout. Each branch sets both layouts'
        // visibility, so a recycled holder never shows both.
        if (TextUtils.isEmpty(list.get(position).getVideoPath())) {
            holder.relative_img.setVisibility(View.VISIBLE);
            holder.relavite_video.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_list_default)//占位
                    .error(R.mipmap.icon_list_default)//加载错误
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            options.transform(new GlideRoundTransform(3, true));// 处理圆角

            // The cover comes from getTitlePath, with the default list icon as placeholder and on
            // load failure.
            Glide.with(context)
                    .load(list.get(position).getTitlePath())
                    .apply(options)
                    .into(holder.img_bg);

            // The like count goes into the image layout's text, and the video branch writes the
            // video layout's text, so only the visible layout is updated.
            holder.tv_imglikeNum.setText(String.valueOf(list.get(position).getLikeNum()));

        } else {
            holder.relative_img.setVisibility(View.GONE);
            holder.relavite_video.setVisibility(View.VISIBLE);

            Uri uri = Uri.parse(list.get(position).getVideoPath());

            // Once the video is prepared, it is muted on both channels and started without a tap.
            holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0, 0);
                    mp.start();
                }
            });

            // At the end of the first play, the player is started again and looping is switched
            // on. Later plays then repeat on their own, since a looping MediaPlayer does not
            // report completion.
            holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                    mp.setLooping(true);
                }
            });
            // The listeners are attached before setVideoURI, which opens the video and begins
            // preparing it.
            holder.videoView.setVideoURI(uri);
            holder.tv_videolikeNum.setText(String.valueOf(list.get(position).getLikeNum()));
        }

        // The listener is re-attached on each bind, so the tap reports the position this holder
        // was last bound to.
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

    public class MylikeViewHolder extends RecyclerView.ViewHolder {

        private VideoView videoView;
        private ImageView img_bg;
        private TextView tv_videolikeNum, tv_imglikeNum;
        private RelativeLayout relavite_video, relative_img;

        public MylikeViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_videolikeNum = (TextView) itemView.findViewById(R.id.tv_videolikeNum);
            tv_imglikeNum = (TextView) itemView.findViewById(R.id.tv_imglikeNum);
            relative_img = (RelativeLayout) itemView.findViewById(R.id.relative_img);
            relavite_video = (RelativeLayout) itemView.findViewById(R.id.relavite_video);
            videoView = (VideoView) itemView.findViewById(R.id.videoView);
            img_bg = (ImageView) itemView.findViewById(R.id.img_bg);
        }
    }
}
