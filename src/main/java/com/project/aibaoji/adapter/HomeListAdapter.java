/*
 * Binds a list of notes to RecyclerView rows, each showing the first line of the title shortened,
 * a like count, a nickname, a round avatar, and either a cover image or a muted, looping video
 * preview. The caller's list is kept by reference and read on every bind, so changes to it have to
 * be followed by a notify call. Each video bind builds its own SimpleExoPlayer through
 * ExoPlayerManger and hands it to the row's PlayerView, and onViewRecycled later releases it, so
 * those two methods share ownership of every player. Taps on the row and on the video surface both
 * go to the one listener set through setOnItemClickListerer.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.project.aibaoji.R;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.util.ExoPlayerManger;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;
import com.project.aibaoji.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so this value is never bound;
     * passing null makes getItemCount throw.
     */
    private List<MyNote.Data1> list = new ArrayList<>();
    private BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
    private TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
    /**
     * Optional: each click handler checks it for null, so taps before it is set do nothing.
     */
    public HomeItemClickListener itemClickListener;

    public HomeListAdapter(Context context, List<MyNote.Data1> list) {
        this.context = context;
        this.list = list;
    }

    public interface HomeItemClickListener {
        /**
         * Receives the position the row had at its last bind, not one looked up at tap time.
         */
        void onClick(int position);
    }

    public void setOnItemClickListerer(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_homelist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Titles must be non-null, since split is called on them directly.
        String title = list.get(position).getTitle();
        String substring = title.split("\\n")[0];
        // A line over 15 characters keeps its first 14 and gains "...", so a 20-character line
        // shows 14 characters and the dots; a line of 15 or fewer is shown whole and still gets
        // "..." appended.
        holder.tv_content.setText(substring.length() > 15 ? substring.substring(0, 14) + "..." : substring + "...");
        holder.tv_likeNum.setText(list.get(position).getLikeNum()+"");
        holder.tv_name.setText(list.get(position).getNickname());
        // An empty or null video path marks a picture note. Each branch sets all three
        // visibilities because a recycled row may arrive still set up for the other kind.
        if(TextUtils.isEmpty(list.get(position).getVideoPath())){
            holder.relative_video.setVisibility(View.GONE);
            holder.img_default.setVisibility(View.VISIBLE);
            holder.img_videoIcon.setVisibility(View.GONE);
            RequestOptions options1 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_list_default)
                    .error(R.mipmap.icon_list_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(3,false));
            Glide.with(context)
                    .load(list.get(position).getTitlePath())
                    .apply(options1)
                    .into(holder.img_default);
        }else{
            holder.relative_video.setVisibility(View.VISIBLE);
            holder.img_default.setVisibility(View.GONE);
            holder.img_videoIcon.setVisibility(View.VISIBLE);
            String videoUrl = list.get(position).getVideoPath();
            if (!TextUtils.isEmpty(videoUrl)) {
                // Each bind builds a new player, which the holder's PlayerView keeps until
                // onViewRecycled releases it.
                ExoPlayerManger playerManger = new ExoPlayerManger();
                playerManger.setBuilderContext(context);
                playerManger.setVideoUrl(videoUrl);
                SimpleExoPlayer player = playerManger.create();
                // Volume 0 and REPEAT_MODE_ALL make the row a silent preview that restarts at the
                // end.
                player.setVolume(0f);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                holder.videoView.hideController();
                // This gives a tap on the video the same result as a tap on the row.
                holder.videoView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(itemClickListener!=null){
                            itemClickListener.onClick(position);
                        }
                    }
                });
                holder.videoView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                    @Override
                    public void onVisibilityChange(int visibility) {
                        // The controller is hidden again whenever it appears, so the preview
                        // never shows playback controls.
                        if (visibility == View.VISIBLE) {
                            holder.videoView.hideController();
                        }
                    }
                });
                // The player is attached before playWhenReady is set, so playback begins with the
                // surface already in place once the source is ready.
                holder.videoView.setPlayer(player);
                player.setPlayWhenReady(true);
            }
        }

        RequestOptions options = new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head));
        // An empty avatar path loads the default head resource instead of a URL, and the image is
        // then shaped by GlideCircleTransformWithBorder.
        Glide.with(context)
                .load(TextUtils.isEmpty(list.get(position).getImgPath())?R.mipmap.icon_default_head:list.get(position).getImgPath())
                .apply(options)
                .placeholder(R.mipmap.icon_default_head)//图片加载出来前，显示的图片
                .centerCrop()//加载显示图片中间区域
                .diskCacheStrategy(DiskCacheStrategy.ALL)//全部加载，原图+处理图都缓存
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))
                .into(holder.img_head);

        // This is set again on every bind so the captured position matches the data now in the
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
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
    public void onViewRecycled(MyViewHolder holder) {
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
     * Finds each child view once when the row is inflated, so binds reuse the references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_likeNum,tv_content,tv_name;
        private ImageView img_head,img_default,img_videoIcon;
        private RelativeLayout relative_item,relative_video;
        private TextureView ttview;
        private PlayerView videoView;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_likeNum = itemView.findViewById(R.id.tv_likeNum);
            tv_content = itemView.findViewById(R.id.tv_content);
            img_default = itemView.findViewById(R.id.img_default);
            img_head = itemView.findViewById(R.id.img_head);
            img_videoIcon = itemView.findViewById(R.id.img_videoIcon);
            relative_video = itemView.findViewById(R.id.relative_video);
            videoView = itemView.findViewById(R.id.videoView);
            relative_item = itemView.findViewById(R.id.relative_item);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

}
