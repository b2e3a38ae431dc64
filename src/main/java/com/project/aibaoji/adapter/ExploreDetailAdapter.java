/*
 * Binds notes to item_homelist cells in a RecyclerView, showing a short title, like count, author
 * name and round avatar. Each cell shows either a rounded cover image or a muted, looping video. A
 * note with a non-empty video path gets a new player on each bind, built through ExoPlayerManger
 * and held only by the holder's PlayerView. onViewRecycled releases that player when the cell
 * leaves the list, so bind and recycle work as a pair. Taps on a cell report its position through
 * RelativeItemClickListener.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.util.ExoPlayerManger;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;
import com.project.aibaoji.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ExploreDetailAdapter extends RecyclerView.Adapter<ExploreDetailAdapter.EXViewHolder> {
    private List<MyNote.Data1> list = new ArrayList<>();
    public RelativeItemClickListener itemClickListener;
    private Context context;
    private String proxyUrl;
    private HttpProxyCacheServer proxy;
    private MediaController mc;

    public ExploreDetailAdapter(Context context, List<MyNote.Data1> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface RelativeItemClickListener{
        void onClick(int position);
    }

    @NonNull
    @Override
    public EXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homelist, parent, false);
        return new EXViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EXViewHolder holder, int position) {

        // Only the first line of the title is shown, shortened when long
        String content = list.get(position).getTitle().split("\\n")[0];
        // A first line longer than 15 characters keeps its first 14 plus "...", so a 20-character
        // line shows 14 characters and "...". A line of 15 or fewer is kept whole and still gets
        // "..." appended.
        holder.tv_content.setText(content.length()>15 ? content.substring(0, 14) + "..." : content + "...");
        // The empty-string prefix turns the numeric like count into text, so setText shows the
        // digits instead of treating the int as a resource id.
        holder.tv_likeNum.setText(""+list.get(position).getLikeNum());
        holder.tv_name.setText(list.get(position).getNickname());
        // Every branch sets all three visibilities because a reused holder may come from the other
        // kind of note.
        if (TextUtils.isEmpty(list.get(position).getVideoPath())) {
            holder.videoView.setVisibility(View.GONE);
            holder.img_default.setVisibility(View.VISIBLE);
            holder.img_videoIcon.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.icon_list_default)
                    .error(R.mipmap.icon_list_default).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(3, false));
            Glide.with(context).load(list.get(position).getTitlePath()).apply(options).into(holder.img_default);
        }else {
            holder.videoView.setVisibility(View.VISIBLE);
            holder.img_default.setVisibility(View.GONE);
            holder.img_videoIcon.setVisibility(View.VISIBLE);
            String path = list.get(position).getVideoPath();
            if (!TextUtils.isEmpty(path)){
                // Each bind of a video note builds a fresh player. The only reference to it is the
                // PlayerView it is attached to below, which is how onViewRecycled finds it to
                // release.
                ExoPlayerManger mplayer = new ExoPlayerManger();
                mplayer.setBuilderContext(context);
                mplayer.setVideoUrl(path);
                SimpleExoPlayer simpleExoPlayer = mplayer.create();
                // Zero volume plus REPEAT_MODE_ALL makes the preview play silently and start over
                // each time it ends.
                simpleExoPlayer.setVolume(0);
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

                // Keep the player controls hidden whenever they would appear
                holder.videoView.hideController();
                holder.videoView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                    @Override
                    public void onVisibilityChange(int visibility) {
                        if (visibility == View.VISIBLE) {
                            holder.videoView.hideController();
                        }
                    }
                });
                holder.videoView.setPlayer(simpleExoPlayer);
                // Playback begins on its own as soon as the attached player is ready, with no tap
                // needed.
                simpleExoPlayer.setPlayWhenReady(true);
            }
        }
        // A null or empty avatar path falls back to the default head icon, which also shows while
        // loading and after a failed load.
        Glide.with(context).load(TextUtils.isEmpty(list.get(position).getImgPath()) ? R.mipmap.icon_default_head : list.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000"))).into(holder.img_head);
        // The click reports the position captured by this bind, not a position looked up at tap
        // time.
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
    public void onViewRecycled(@NonNull EXViewHolder holder) {
        if (holder.videoView.getPlayer() != null) {
            holder.videoView.getPlayer().release();
            holder.videoView.setPlayer(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class EXViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_content,tv_likeNum,tv_name;
        private ImageView img_default,img_head,img_videoIcon;
        private PlayerView videoView;
        private RelativeLayout relative_video;

        public EXViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_likeNum = (TextView) itemView.findViewById(R.id.tv_likeNum);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            img_default = (ImageView) itemView.findViewById(R.id.img_default);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            videoView = (PlayerView) itemView.findViewById(R.id.videoView);
            img_videoIcon = (ImageView) itemView.findViewById(R.id.img_videoIcon);
            relative_video = (RelativeLayout) itemView.findViewById(R.id.relative_video);
        }
    }
}
