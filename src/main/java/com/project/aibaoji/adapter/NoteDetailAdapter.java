/*
 * Shows a note's images in a RecyclerView and lays their tags over them. After an image is posted
 * for layout, setView clears that row's tag frame. For each tag whose image id matches the row's
 * image, it inflates a tag view with an animated point, shows its left or right side and text, and
 * places the tag once its own size is known. The tag-view fields and w, h are shared by the whole
 * adapter and overwritten by each tag in turn, so setLeftVisibleRightGone and setTagName must run
 * right after the lookups for that same tag. Tapping a row fades its tag frame out or back in.
 */
package com.project.aibaoji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.project.aibaoji.R;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailAdapter extends RecyclerView.Adapter<NoteDetailAdapter.NoteViewHolder> {

    private Context context;
    private List<NoteDetailBean.Data.ImgList> list = new ArrayList<>();
    /**
     * Holds every tag of the note across all images; each row picks its own tags by image id.
     */
    private List<NoteDetailBean.Data.ImageTagList> imgTagList = new ArrayList<>();

    public NoteDetailAdapter(Context context, List<NoteDetailBean.Data.ImgList> list, List<NoteDetailBean.Data.ImageTagList> imgTagList) {
        this.context = context;
        this.list = list;
        this.imgTagList = imgTagList;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notedetailimg, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NoteViewHolder holder, final int position) {

        // Loads the row's image from getPath at high priority, showing the default list icon while
        // loading and on failure.
        Glide.with(context)
                .load(list.get(position).getPath())
                .placeholder(R.mipmap.icon_list_default)//占位
                .error(R.mipmap.icon_list_default)//加载错误
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_pic);

        // 图片布局完成后再按其宽高摆放标签
        holder.img_pic.post(new Runnable() {
            @Override
            public void run() {
                // width and height are adapter fields shared by all rows and keep the last bound
                // image's size; setLayout places each tag against its own row's image instead.
                width = holder.img_pic.getWidth();
                height = holder.img_pic.getHeight();
                // setLayout reads the image size again from this holder, so each tag is placed
                // against its own row's dimensions.
                setView(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_pic;
        private FrameLayout frame;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);

            img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
            frame = (FrameLayout) itemView.findViewById(R.id.frame);
        }
    }

    /**
     * These views belong to the tag view most recently inflated in setView, and each new tag
     * overwrites them.
     */
    private LinearLayout mTagLeftLayout;//标签左侧
    private LinearLayout mTagRightLayout;//标签右侧
    private ImageView mTagLeftImageView;
    private ImageView mTagRightImageView;
    private TextView mTagLeftTextView;
    private TextView mTagRightTextView;
    private View mLeftWhiteLineView;//左侧横线
    private View mRightWhiteLineView;//右侧横线
    private FrameLayout mPointFramLayout;//外圈动画

    /**
     * w and h hold the size of the tag view measured last; its pre-draw callback sets them just
     * before setLayout reads them.
     */
    private int width = 0, height = 0;
    private int w = 0, h = 0;
    /**
     * Set in setLayout from the current tag; 0 means the tag extends to the left of its point.
     */
    private int orientation = 0;

    @SuppressLint("ClickableViewAccessibility")
    private void setView(final NoteViewHolder holder, final int position) {

        // Clears tags from an earlier bind, so a recycled holder does not stack old and new tags.
        if (holder.frame.getChildCount() != 0) {
            holder.frame.removeAllViews();
        }

        // Scans every tag of the note for each row; a tag whose image id matches no row is never
        // shown.
        for (int j = 0; j < imgTagList.size(); j++) {

            if (imgTagList.get(j).getImageId() == list.get(position).getImageId()) {
                // Inflated without a parent, so layout params are set explicitly below before the
                // view is added to the frame.
                final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_picture_tag_view, null, false);

                //标签左侧
                mTagLeftLayout = (LinearLayout) itemView.findViewById(R.id.layout_pic_tag_left);
                mTagLeftLayout.setVisibility(View.GONE);
                mLeftWhiteLineView = itemView.findViewById(R.id.view_white_line_left);
                mLeftWhiteLineView.setVisibility(View.GONE);
                mTagLeftImageView = (ImageView) itemView.findViewById(R.id.image_pic_tag_left);

                mTagLeftImageView.setVisibility(View.GONE);
                mTagLeftTextView = (TextView) itemView.findViewById(R.id.text_pic_tag_left);

                //标签右侧
                mTagRightLayout = (LinearLayout) itemView.findViewById(R.id.layout_pic_tag_right);
                mTagRightLayout.setVisibility(View.GONE);
                mRightWhiteLineView = itemView.findViewById(R.id.view_white_line_right);
                mRightWhiteLineView.setVisibility(View.GONE);
                mTagRightImageView = (ImageView) itemView.findViewById(R.id.image_pic_tag_right);
                mTagRightImageView.setVisibility(View.GONE);
                mTagRightTextView = (TextView) itemView.findViewById(R.id.text_pic_tag_right);

                mPointFramLayout = (FrameLayout) itemView.findViewById(R.id.layout_point);
                // Each tag's point frame runs the circle animation from the moment it is built.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.circle);
                mPointFramLayout.startAnimation(animation);

                // Orientation 0 shows the left side; any other value shows the right side.
                if (imgTagList.get(j).getOrientation() == 0) {// 标签左侧
                    setLeftVisibleRightGone(true);
                } else {// 标签右侧
                    setLeftVisibleRightGone(false);
                }
                setTagName(imgTagList.get(j).getTag());

                // Wrap-content with zero margins; setX and setY in setLayout give the final
                // position, not margins.
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                itemView.setLayoutParams(params);
                holder.frame.addView(itemView);
                // Copies j into a final local, so the listener positions this tag and not the
                // loop's last index.
                final int index = j;

                itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it runs only at the first draw,
                        // when the tag's width and height are known. Returning true lets that draw
                        // go ahead.
                        itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                        w = itemView.getWidth();
                        h = itemView.getHeight();
                        Log.d("NoteDetailAdapter", "w:" + w + "--h:" + h);
                        setLayout(holder, index, itemView);
                        return true;
                    }
                });

            }
        }


        // A row tap fades the tag frame out if it is visible and back in otherwise, using
        // ToolsUtil.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("NoteDetailAdapter===", "onclick");
                if (holder.frame.getVisibility() == View.VISIBLE) {
                    ToolsUtil.fadeOut(holder.frame);
                } else {
                    ToolsUtil.fadeIn(holder.frame);
                }
            }
        });

    }

    /**
     * Holds the coordinate pair parsed last; each setLayout call overwrites it.
     */
    private String[] xy = new String[2];

    /**
     * 设置布局
     */
    private void setLayout(final NoteViewHolder holder, int index, View view) {

        context.getResources().getDimension(R.dimen.dp_27);

        // Coordinates are "x,y" fractions of the image size. A string without a comma leaves one
        // element, so reading xy[1] throws, and a part that is not a number makes Float.valueOf
        // throw.
        xy = imgTagList.get(index).getCoordinates().split(",");

        Log.d("NoteDetailAdapter", "xy[0]:" + xy[0] + "---xy[1]:" + xy[1]);

        // Example: a 1000x600 image with "0.5,0.25" gives x = 500 and y = 150.
        float x = holder.img_pic.getWidth() * Float.valueOf(xy[0]);
        float y = holder.img_pic.getHeight() * Float.valueOf(xy[1]);

        orientation = imgTagList.get(index).getOrientation();

        // Orientation 0 puts the tag's right edge on the point, and other values put its left edge
        // there; both center it vertically. Continuing the example with a 200x40 tag: left gives
        // setX(300), setY(130), and right gives setX(500), setY(130). h / 2 is integer division,
        // so a height of 41 shifts the tag up by 20.
        if (orientation == 0) {
            view.setX(x - w);
            view.setY(y - h / 2);
        } else {
            view.setX(x);
            view.setY(y - h / 2);
        }
    }

    /**
     * 添加标签文字
     */
    private void setTagName(String name) {
        // An empty or null name leaves both texts as inflated. Names over 30 characters keep 30
        // plus "...", so at most 33 show. Both sides get the text, but only the visible one is
        // seen.
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 30) {
                name = name.substring(0, 30) + "...";
            }
            mTagLeftTextView.setText(name);
            mTagRightTextView.setText(name);
        }
    }

    /**
     * 设置标签显示，左边和右边
     */
    private void setLeftVisibleRightGone(boolean isLeftVisible) {
        // Both tag images stay hidden in either case; only the chosen side's layout and line
        // become visible.
        if (isLeftVisible) {
            mTagLeftLayout.setVisibility(View.VISIBLE);
            mLeftWhiteLineView.setVisibility(View.VISIBLE);
            mTagLeftImageView.setVisibility(View.GONE);
            mTagRightImageView.setVisibility(View.GONE);

            mTagRightLayout.setVisibility(View.GONE);
            mRightWhiteLineView.setVisibility(View.GONE);
        } else {
            mTagLeftLayout.setVisibility(View.GONE);
            mLeftWhiteLineView.setVisibility(View.GONE);
            mTagRightLayout.setVisibility(View.VISIBLE);
            mRightWhiteLineView.setVisibility(View.VISIBLE);
            mTagLeftImageView.setVisibility(View.GONE);
            mTagRightImageView.setVisibility(View.GONE);
        }
    }
}
