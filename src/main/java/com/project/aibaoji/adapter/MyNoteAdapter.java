/*
 * Binds note cards for a RecyclerView. Each MyNote.Data1 becomes a card with a shortened title, a
 * like count and a round, bordered author avatar. Items with an empty video path show a rounded
 * cover image. Items with a video get a muted, looping ExoPlayer, built on each bind and attached
 * to the row's PlayerView; onViewRecycled releases it when the row leaves. Taps on the card go to
 * the registered ViewItemClickListener, while taps on the video surface open NoteDetailActivity
 * directly.
 */
package com.project.aibaoji.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.project.aibaoji.R;
import com.project.aibaoji.activity.NoteDetailActivity;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.util.ExoPlayerManger;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;
import com.project.aibaoji.util.GlideRoundTransform;
import com.project.aibaoji.util.MediaHelper;

import java.util.ArrayList;
import java.util.List;

public class MyNoteAdapter extends RecyclerView.Adapter<MyNoteAdapter.MyNoteViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so the caller must
     * notify the adapter after changing that list.
     */
    private List<MyNote.Data1> list = new ArrayList<>();

    private String proxyUrl;
    private HttpProxyCacheServer proxy;

    private MediaController mc;

    private Surface surface;
    private MediaPlayer player;

    public MyNoteAdapter(Context context, List<MyNote.Data1> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Callback for a card tap; it receives the position the row had when it was last bound.
     */
    public interface ViewItemClickListener {
        void onClick(int position);
    }

    /**
     * Stays null until setOnItemClickListerer is called; while it is null, card taps do nothing.
     */
    public ViewItemClickListener itemClickListener;

    public void setOnItemClickListerer(ViewItemClickListener clickListerer) {
        this.itemClickListener = clickListerer;
    }

    @NonNull
    @Override
    public MyNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homelist, parent, false);
        return new MyNoteViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull MyNoteViewHolder holder, final int position) {

        String str = list.get(position).getTitle();
        // Only the text before the first newline is shown; split takes a regex, and "\\n" matches
        // a newline character. An empty title gives one empty piece, so the card shows just "...".
        String[] split = str.split("\\n");
        String title_one = split[0];

        // A first line longer than 15 characters keeps its first 14, and "..." is always appended.
        // Example: a 20-character line shows 14 characters plus "...", while a 15-character line
        // shows all 15 plus "...".
        holder.tv_content.setText((title_one.length() > 15 ? title_one.substring(0, 14) : title_one) + "...");
        holder.tv_likeNum.setText(list.get(position).getLikeNum() + "");

        // An empty or null video path picks the image layout. Both branches set all three views'
        // visibility, because a recycled holder may still show the other branch's state.
        if (TextUtils.isEmpty(list.get(position).getVideoPath())) {
            holder.relative_video.setVisibility(View.GONE);
            holder.img_default.setVisibility(View.VISIBLE);
            holder.img_videoIcon.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_list_default)//占位
                    .error(R.mipmap.icon_list_default)//加载错误
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            options.transform(new GlideRoundTransform(3, false));// 处理圆角

            // Loads the cover from getTitlePath with the options above, so the default list icon
            // shows while loading and on failure.
            Glide.with(context)
                    .load(list.get(position).getTitlePath())
                    .apply(options)
                    .into(holder.img_default);

        } else {
            holder.relative_video.setVisibility(View.VISIBLE);
            holder.img_default.setVisibility(View.GONE);
            holder.img_videoIcon.setVisibility(View.VISIBLE);

            String videoPath = list.get(position).getVideoPath();
            if (!TextUtils.isEmpty(videoPath)) {

                // A new player is built on every bind of a video row; one left by an earlier bind
                // of the same holder is released only in onViewRecycled.
                ExoPlayerManger exoPlayerManger = new ExoPlayerManger();
                exoPlayerManger.setBuilderContext(context);
                exoPlayerManger.setVideoUrl(videoPath);
                final SimpleExoPlayer player = exoPlayerManger.create();
                // Muted and repeating, so list previews loop silently.
                player.setVolume(0f);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                holder.videoView.hideController();
                // Tapping the video opens the note's detail screen with the userId and noteId of
                // the item at the bound position, bypassing itemClickListener.
                holder.videoView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, NoteDetailActivity.class);
                        intent.putExtra("userId", list.get(position).getUserId());
                        intent.putExtra("noteId", list.get(position).getNoteId());
                        context.startActivity(intent);
                    }
                });
                // The controller is hidden above and hidden again each time it turns visible, so
                // playback controls never stay on screen.
                holder.videoView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                    @Override
                    public void onVisibilityChange(int visibility) {
                        if (visibility == View.VISIBLE) {
                            holder.videoView.hideController();
                        }
                    }
                });
                holder.videoView.setPlayer(player);
                // Playback starts as soon as the player is ready, with no user action.
                player.setPlayWhenReady(true);

            }

        }

        // An empty or null avatar path loads the default head icon instead, and the same icon is
        // the placeholder and the error image. The result is center-cropped and passed through
        // GlideCircleTransformWithBorder with 1 and red.
        Glide.with(context)
                .load(!TextUtils.isEmpty(list.get(position).getImgPath()) ? list.get(position).getImgPath() : R.mipmap.icon_default_head)
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head)//图片加载已出来前，显示的图片
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//DiskCacheStrategy.ALL使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据。
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))//利用自定义的GlideCircleTransform
                .into(holder.img_head);

        // The listener is set again on every bind, so the captured position matches the data now
        // held by this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });

    }

    /**
     * A row leaving the list releases the player its last bind built, so that no longer shown
     * rows stop playing and give back their decoders.
     */
    @Override
    public void onViewRecycled(@NonNull MyNoteViewHolder holder) {
        // Holders that never bound a video have no player, so nothing is released for them.
        if (holder.videoView.getPlayer() != null) {
            holder.videoView.getPlayer().release();
            holder.videoView.setPlayer(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void play(String videoPath) {
        try {
            player = MediaHelper.getInstance();
            player.reset();//恢复到没有设置源的状态
            player.setDataSource(videoPath);//设置源
            player.setSurface(surface);//设置surface纹理
            player.setOnPreparedListener(onPreparedListener);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            player.setLooping(true);//设置是否循环播放
            player.setVolume(0, 0);//设置左右声道的音量大小
            MediaHelper.play();
        }

    };

    /**
     * Holds the card's child views, looked up once when the layout is inflated and reused on every
     * later bind.
     */
    public class MyNoteViewHolder extends RecyclerView.ViewHolder {

        private TextureView ttview;
        private TextView tv_likeNum, tv_content;
        private ImageView img_default, img_videoIcon;
        private RelativeLayout relative_video;
        private ImageView img_head;
        private PlayerView videoView;

        public MyNoteViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_likeNum = (TextView) itemView.findViewById(R.id.tv_likeNum);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            img_default = (ImageView) itemView.findViewById(R.id.img_default);
            img_videoIcon = (ImageView) itemView.findViewById(R.id.img_videoIcon);
            relative_video = (RelativeLayout) itemView.findViewById(R.id.relative_video);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            videoView = itemView.findViewById(R.id.videoView);

        }
    }

}
