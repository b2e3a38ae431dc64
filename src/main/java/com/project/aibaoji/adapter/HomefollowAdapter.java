/*
 * Binds followed users' notes to rows that cycle through four background drawables and show a
 * shortened title, a like count, a nickname, a round avatar, and either a cover image or a silent
 * looping video. The caller's list is kept by reference and read on every bind. A video bind
 * creates a SimpleExoPlayer through ExoPlayerManger for the row's PlayerView, and onViewRecycled
 * releases it, so the two methods together own each player. A row tap goes to the listener from
 * setOnItemClickListerer, while a tap on the video surface opens NoteDetailActivity directly with
 * the note's user and note ids.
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

/**
 * 关注者的list
 */
public class HomefollowAdapter extends RecyclerView.Adapter<HomefollowAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with its argument, so a null argument makes getItemCount
     * throw.
     */
    private List<MyNote.Data1> list = new ArrayList<>();
    public HomeItemClickListener itemClickListener;
    private HttpProxyCacheServer proxy;
    private String proxyUrl;
    private MediaController mc;

    /**
     * Receives the position captured at bind time; taps on the video surface do not reach it.
     */
    public interface HomeItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListerer(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HomefollowAdapter(Context context, List<MyNote.Data1> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds rows itself; the parent supplies
        // the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_homefollow, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //按位置轮换四种背景
        if(position%4 ==0){
            // Positions are never negative, so exactly one branch matches, and each bind resets
            // the background a recycled row carried. For example, position 6 fails 6%4 and 5%4 but
            // passes 4%4==0 and gets bg3, while position 3 reaches the last test (0%4==0) and gets
            // bg4.
            holder.relative_color.setBackground(context.getResources().getDrawable(R.drawable.item_layout_bg1));
        }else if((position-1)%4 ==0){
            holder.relative_color.setBackground(context.getResources().getDrawable(R.drawable.item_layout_bg2));
        }else if((position-2)%4 ==0){
            holder.relative_color.setBackground(context.getResources().getDrawable(R.drawable.item_layout_bg3));
        }else if((position-3)%4 ==0){
            holder.relative_color.setBackground(context.getResources().getDrawable(R.drawable.item_layout_bg4));
        }
        holder.tv_likeNum.setText(list.get(position).getLikeNum()+"");
        String title = list.get(position).getTitle();
        // Titles must be non-null, since split is called on them directly; only the first line is
        // kept.
        String substring = title.split("\\n")[0];
        holder.tv_name.setText(list.get(position).getNickname());
        // A 16-character line shows its first 14 characters plus "..."; a line of 15 characters or
        // fewer is shown whole, also followed by "...".
        holder.tv_content.setText(substring.length() > 15 ? substring.substring(0, 14) + "..." : substring + "...");
        // An empty or null path means a picture note. This branch hides the PlayerView itself
        // rather than its container, and both branches reset all three views for rows that are
        // reused.
        if(TextUtils.isEmpty(list.get(position).getVideoPath())){
            holder.videoView.setVisibility(View.GONE);
            holder.img_default.setVisibility(View.VISIBLE);
            holder.img_videoIcon.setVisibility(View.GONE);
            RequestOptions options1 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_list_default)
                    .error(R.drawable.ic_launcher_foreground)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(3,false));
            Glide.with(context).load(list.get(position).getTitlePath()).apply(options1).into(holder.img_default);
        }else{
            holder.videoView.setVisibility(View.VISIBLE);
            holder.img_default.setVisibility(View.GONE);
            holder.img_videoIcon.setVisibility(View.VISIBLE);
            String videoUrl = list.get(position).getVideoPath();
            if (!TextUtils.isEmpty(videoUrl)) {
                // Each bind builds a new player, which stays on the holder's PlayerView until
                // onViewRecycled releases it.
                ExoPlayerManger playerManger = new ExoPlayerManger();
                playerManger.setBuilderContext(context);
                playerManger.setVideoUrl(videoUrl);
                SimpleExoPlayer player = playerManger.create();
                // Muted and set to repeat, so the row loops as a silent preview.
                player.setVolume(0f);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                holder.videoView.hideController();
                // The ids are read from the list at tap time using the position captured at this
                // bind. The detail screen is started straight from the adapter's context,
                // bypassing itemClickListener.
                holder.videoView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, NoteDetailActivity.class);
                        intent.putExtra("userId", list.get(position).getUserId());
                        intent.putExtra("noteId", list.get(position).getNoteId());
                        context.startActivity(intent);
                    }
                });
                holder.videoView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                    @Override
                    public void onVisibilityChange(int visibility) {
                        // The controller is hidden again whenever it appears, so no playback
                        // controls are shown.
                        if (visibility == View.VISIBLE) {
                            holder.videoView.hideController();
                        }
                    }
                });
                // The player is attached to the view before playWhenReady is set, so it starts on
                // a surface that is already in place.
                holder.videoView.setPlayer(player);
                player.setPlayWhenReady(true);
            }
        }

        RequestOptions options = new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head));
        // An empty avatar path loads the default head resource; otherwise the URL is loaded, with
        // the same image as placeholder and on error.
        Glide.with(context)
                .load(TextUtils.isEmpty(list.get(position).getImgPath())?R.mipmap.icon_default_head:list.get(position).getImgPath())
                .apply(options)
                .placeholder(R.mipmap.icon_default_head)//图片加载出来前，显示的图片
                .centerCrop()//加载显示图片中间区域
                .diskCacheStrategy(DiskCacheStrategy.ALL)//全部加载，原图+处理图都缓存
                .transform(new GlideCircleTransformWithBorder(context, 1, Color.parseColor("#FF0000")))
                .into(holder.img_head);

        // The listener is reset on every bind, so the position it reports is this row's current
        // one.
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
    public void onViewRecycled(ViewHolder holder) {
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
     * Looks up the child views once per inflated row so binds do not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_likeNum,tv_content,tv_name;
        private RelativeLayout relative_video,relative_color;
        private ImageView img_default,img_head,img_videoIcon;
        private PlayerView videoView;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_likeNum = itemView.findViewById(R.id.tv_likeNum);
            img_default = itemView.findViewById(R.id.img_default);
            img_head = itemView.findViewById(R.id.img_head);
            videoView = itemView.findViewById(R.id.videoView);
            img_videoIcon = itemView.findViewById(R.id.img_videoIcon);

            relative_color = itemView.findViewById(R.id.relative_color);
            relative_video = itemView.findViewById(R.id.relative_video);
        }
    }
}
