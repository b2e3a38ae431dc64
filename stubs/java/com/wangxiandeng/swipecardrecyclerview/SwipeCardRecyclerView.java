/*
 * Replacement for SwipeCardRecyclerView (com.wangxiandeng.swipecardrecyclerview), which no package
 * registry serves: a RecyclerView that shows its SwipeCardAdapter as a stack of cards, position 0 on
 * top, and lets the top card be swiped left or right (SwipeCardAdapter.delTopItem) to bring up the next.
 */
package com.wangxiandeng.swipecardrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCardRecyclerView extends RecyclerView {
    /** How many cards are drawn; each one below the top is drawn a little smaller. */
    private static final int VISIBLE_CARDS = 3;
    private static final float SCALE_STEP = 0.05f;

    public SwipeCardRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeCardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new StackLayoutManager());
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, ViewHolder viewHolder) {
                return viewHolder.getAdapterPosition() == 0 ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                ((SwipeCardAdapter) getAdapter()).delTopItem();
            }
        }).attachToRecyclerView(this);
    }

    /** Lays the first cards over each other, centred, the first one on top. */
    private static class StackLayoutManager extends LayoutManager {

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            detachAndScrapAttachedViews(recycler);
            for (int i = Math.min(getItemCount(), VISIBLE_CARDS) - 1; i >= 0; i--) {
                View card = recycler.getViewForPosition(i);
                addView(card);
                measureChildWithMargins(card, 0, 0);
                int width = getDecoratedMeasuredWidth(card);
                int height = getDecoratedMeasuredHeight(card);
                int left = (getWidth() - width) / 2;
                int top = (getHeight() - height) / 2;
                layoutDecoratedWithMargins(card, left, top, left + width, top + height);
                card.setScaleX(1 - i * SCALE_STEP);
                card.setScaleY(1 - i * SCALE_STEP);
            }
        }
    }
}
