package com.project.aibaoji.util;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.project.aibaoji.bean.ITagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer over a picture or video that holds draggable tags (PictureTagView). A tag's point sits at
 * the bean's x/y, fractions of the picture's area. Dragging a tag moves it; when the drag ends the
 * callback gets it, and a tag whose point was dropped outside the picture is removed (reported
 * with isOutOfRegion true). Tapping a tag moves its label to the other side of the point, reported
 * the same way, after onSingleClick. Touches outside the tags pass through to the views below.
 */
public class PictureTagFrameLayout extends FrameLayout {

    public interface ITagLayoutCallBack {
        void onTagViewStopMoving(float left, float top, ITagBean bean, boolean isOutOfRegion, int orientation, PictureTagView view);

        void onTagViewMoving();

        void onSingleClick(float x, float y);
    }

    private float mImageWHRatio;
    private ITagLayoutCallBack callBack;
    private final List<PictureTagView> tagViews = new ArrayList<>();
    private final int touchSlop;

    public PictureTagFrameLayout(Context context) {
        this(context, null);
    }

    public PictureTagFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Width over height of the picture, which fits centred in this view. Set it before addItem. */
    public void setmImageWHRatio(float ratio) {
        mImageWHRatio = ratio;
    }

    public void setTagLayoutCallBack(ITagLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public List<PictureTagView> getTagViewList() {
        return tagViews;
    }

    /**
     * Adds a tag with its label left of the point (orientation 0). pulse starts the point's
     * pulsing ring.
     */
    public void addItem(ITagBean bean, boolean pulse) {
        PictureTagView tag = new PictureTagView(getContext(), bean);
        addView(tag, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tag.measure(unspecified, unspecified);
        RectF r = imageRect();
        tag.setX(r.left + r.width() * bean.getX() - tag.getMeasuredWidth());
        tag.setY(r.top + r.height() * bean.getY() - tag.getMeasuredHeight() / 2f);
        if (pulse) {
            tag.pulse();
        }
        tag.setOnTouchListener(dragger);
        tagViews.add(tag);
    }

    /** The picture's area: the largest rectangle of the ratio centred here, or all of the view if the ratio is unknown (0 or NaN). */
    private RectF imageRect() {
        float w = getWidth(), h = getHeight();
        RectF r = new RectF(0, 0, w, h);
        if (mImageWHRatio > 0 && !Float.isInfinite(mImageWHRatio)) {
            if (w / h > mImageWHRatio) {
                r.inset((w - h * mImageWHRatio) / 2, 0);
            } else {
                r.inset(0, (h - w / mImageWHRatio) / 2);
            }
        }
        return r;
    }

    private void stopMoving(PictureTagView tag) {
        RectF r = imageRect();
        float pointX = tag.getOrientation() == 0 ? tag.getX() + tag.getWidth() : tag.getX();
        boolean out = !r.contains(pointX, tag.getY() + tag.getHeight() / 2f);
        if (out) {
            removeView(tag);
            tagViews.remove(tag);
            // The callers drop the tag's entries from their lists, so the later tags move down one.
            for (PictureTagView other : tagViews) {
                if (other.getTagBean().getNum() > tag.getTagBean().getNum()) {
                    other.getTagBean().setNum(other.getTagBean().getNum() - 1);
                }
            }
        }
        if (callBack != null) {
            callBack.onTagViewStopMoving(tag.getX(), tag.getY(), tag.getTagBean(), out, tag.getOrientation(), tag);
        }
    }

    private final OnTouchListener dragger = new OnTouchListener() {
        private float downX, downY, startX, startY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            PictureTagView tag = (PictureTagView) v;
            float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    downY = e.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    moved = false;
                    // Keeps a paging list or scroll view from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (moved || Math.hypot(dx, dy) > touchSlop) {
                        moved = true;
                        v.setX(startX + dx);
                        v.setY(startY + dy);
                        if (callBack != null) {
                            callBack.onTagViewMoving();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        if (callBack != null) {
                            callBack.onSingleClick(v.getX() + e.getX(), v.getY() + e.getY());
                        }
                        // The label changes side; the point stays where it is.
                        float pointX = tag.getOrientation() == 0 ? v.getX() + v.getWidth() : v.getX();
                        tag.setOrientation(tag.getOrientation() == 0 ? 1 : 0);
                        v.setX(tag.getOrientation() == 0 ? pointX - v.getWidth() : pointX);
                    }
                    stopMoving(tag);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (moved) {
                        stopMoving(tag);
                    }
                    break;
            }
            return true;
        }
    };
}
