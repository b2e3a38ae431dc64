/*
 * Replacement for SwipeCardRecyclerView's adapter (com.wangxiandeng.swipecardrecyclerview), which no
 * package registry serves: an adapter over a card list whose first item is the top card of the stack
 * SwipeCardRecyclerView shows. Swiping the top card away puts it at the bottom, so the next card comes
 * up and every card stays in the list (the subclass shares the list and reads it by position).
 */
package com.wangxiandeng.swipecardrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SwipeCardAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List list;

    public SwipeCardAdapter(List list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Moves the top card to the bottom of the stack; the next one becomes the top (position 0). */
    @SuppressWarnings("unchecked")
    public void delTopItem() {
        list.add(list.remove(0));
        notifyDataSetChanged();
    }
}
