package com.project.aibaoji.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.project.aibaoji.R;
import com.project.aibaoji.bean.ITagBean;

/**
 * One tag over a picture: the point and its label, built from layout_picture_tag_view so it looks
 * like the tags shown on the note page. Orientation 0 puts the label left of the point, any other
 * value right of it. The view is as wide as the visible row, so the point is at its right edge
 * (orientation 0) or its left edge, at half its height.
 */
public class PictureTagView extends FrameLayout {

    private final ITagBean tagBean;
    private final View leftLabel, leftLine, rightLabel, rightLine, point;
    private int orientation;

    public PictureTagView(Context context, ITagBean tagBean) {
        super(context);
        this.tagBean = tagBean;
        LayoutInflater.from(context).inflate(R.layout.layout_picture_tag_view, this, true);
        leftLabel = findViewById(R.id.layout_pic_tag_left);
        leftLine = findViewById(R.id.view_white_line_left);
        rightLabel = findViewById(R.id.layout_pic_tag_right);
        rightLine = findViewById(R.id.view_white_line_right);
        point = findViewById(R.id.layout_point);
        // Long names are cut as on the note page.
        String name = tagBean.getTagName();
        if (name.length() > 30) {
            name = name.substring(0, 30) + "...";
        }
        ((TextView) findViewById(R.id.text_pic_tag_left)).setText(name);
        ((TextView) findViewById(R.id.text_pic_tag_right)).setText(name);
        setOrientation(0);
    }

    public ITagBean getTagBean() {
        return tagBean;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        int left = orientation == 0 ? View.VISIBLE : View.GONE;
        int right = orientation == 0 ? View.GONE : View.VISIBLE;
        leftLabel.setVisibility(left);
        leftLine.setVisibility(left);
        rightLabel.setVisibility(right);
        rightLine.setVisibility(right);
    }

    /** Starts the point's pulsing ring (R.anim.circle). */
    public void pulse() {
        point.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.circle));
    }
}
