/*
 * Fills a RecyclerView with note cards, one per MyNote.Data1 item in the caller's list, using the
 * item_homelist layout. Each bind shows the first line of the title, the like count and the
 * avatar. It then shows either a rounded cover image or a muted looping video preview. Video rows
 * get a fresh player on every bind, and onViewRecycled releases it when the row leaves. Taps on
 * the row go to the listener given to setOnItemClickListerer, while taps on the video surface open
 * NoteDetailActivity directly.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.MyNoteViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object, so later changes to
     * that list show after a notify call; a null argument makes getItemCount throw.
     */
    private List<MyNote.Data1> list = new ArrayList<>();
    private Context context;
    private MediaController mc;
    private HttpProxyCacheServer proxy;
    private String proxyUrl;

    public MyCollectionAdapter(Context context, List<MyNote.Data1> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stays null until setOnItemClickListerer is called; row taps check for null before calling
     * it.
     */
    public ViewItemClickListener itemClickListener;

    public interface ViewItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListerer(ViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homelist,parent,false);
        return new MyNoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyNoteViewHolder holder, final int position) {
        // Keeps only the text before the first newline, so "Sunny walk\nday two" becomes "Sunny
        // walk"; a null title throws here.
        String substring = list.get(position).getTitle().split("\\n")[0];
        // A line over 15 characters is cut to its first 14 plus "...", so a 20-character line
        // becomes 17 characters; shorter lines keep all their text and also get "..." added.
        holder.tv_content.setText(substring.length()>15?substring.substring(0,14)+"...":substring+"...");
        // Appending to "" makes a String, because setText with an int would be read as a resource
        // id.
        holder.tv_likeNum.setText(list.get(position).getLikeNum()+"");
        // Null and "" both count as no video, so such items take the image branch.
        if (TextUtils.isEmpty(list.get(position).getVideoPath())){
            holder.relative_video.setVisibility(View.GONE);
            holder.img_default.setVisibility(View.VISIBLE);
            holder.img_videoIcon.setVisibility(View.GONE);
            // The icon_list_default mipmap is shown both while loading and when the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_list_default)
                    .error(R.mipmap.icon_list_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.transform(new GlideRoundTransform(3,false));
            Glide.with(context)
                    .load(list.get(position).getTitlePath())
                    .apply(requestOptions)
                    .into(holder.img_default);

        }else {
            // The two branches flip the same three views, so a recycled holder always ends up
            // showing the right one whichever branch ran before.
            holder.relative_video.setVisibility(View.VISIBLE);
            holder.img_default.setVisibility(View.GONE);
            holder.img_videoIcon.setVisibility(View.VISIBLE);
            final String videoPath = list.get(position).getVideoPath();
            if (!TextUtils.isEmpty(videoPath)){
                // Muted, looping preview of the note's video
                ExoPlayerManger manger = new ExoPlayerManger();
                manger.setBuilderContext(context);
                manger.setVideoUrl(videoPath);
                // A new player is built on each bind; onViewRecycled is where it gets released.
                SimpleExoPlayer player = manger.create();
                player.setVolume(0);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                holder.videoView.hideController();
                // A click listener on the surface takes taps on the video area, so those taps open
                // the detail screen and do not reach the row listener.
                holder.videoView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NoteDetailActivity.class);
                        // Passes the note's user and note ids under the keys "userId" and
                        // "noteId".
                        intent.putExtra("userId",list.get(position).getUserId());
                        intent.putExtra("noteId",list.get(position).getNoteId());
                        context.startActivity(intent);
                    }
                });
                // Keep the playback controls hidden whenever they would appear
                holder.videoView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                    @Override
                    public void onVisibilityChange(int visibility) {
                        if (visibility == View.VISIBLE){
                            holder.videoView.hideController();
                        }
                    }
                });
                // The player is attached before playback starts, so the first frames render into
                // this row's surface.
                holder.videoView.setPlayer(player);
                player.setPlayWhenReady(true);
            }

        }
        // An empty avatar path loads the icon_default_head resource instead, and the same icon is
        // the placeholder and the error image; the result goes through
        // GlideCircleTransformWithBorder with colour #FF0000.
        Glide.with(context)
                .load(TextUtils.isEmpty(list.get(position).getImgPath()) ?
                        R.mipmap.icon_default_head :
                        list.get(position).getImgPath())
                .apply(new RequestOptions().error(context.getResources().
                        getDrawable(R.mipmap.icon_default_head)))
                .placeholder(R.mipmap.icon_default_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransformWithBorder(context,1,Color.parseColor("#FF0000")))
                .into(holder.img_head);
        // The callback receives the position captured at bind time, not one read when the tap
        // happens.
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
    public void onViewRecycled(MyNoteViewHolder holder) {
        // Image-only rows never get a player, so the null check skips them; clearing the view
        // afterwards keeps it from holding a released player.
        if (holder.videoView.getPlayer() != null) {
            holder.videoView.getPlayer().release();
            holder.videoView.setPlayer(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per created row, so binds reuse the stored references.
     */
    public class MyNoteViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_likeNum, tv_content;
        private ImageView img_default, img_videoIcon,img_head;
        private RelativeLayout relative_video;
        private PlayerView videoView;

        public MyNoteViewHolder(View itemView) {
            super(itemView);
            tv_likeNum = itemView.findViewById(R.id.tv_likeNum);
            tv_content = itemView.findViewById(R.id.tv_content);
            img_default = itemView.findViewById(R.id.img_default);
            videoView = itemView.findViewById(R.id.videoView);
            img_videoIcon = itemView.findViewById(R.id.img_videoIcon);
            relative_video = itemView.findViewById(R.id.relative_video);
            img_head = itemView.findViewById(R.id.img_head);
        }
    }
}
