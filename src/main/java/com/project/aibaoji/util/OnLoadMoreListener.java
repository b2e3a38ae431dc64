package com.project.aibaoji.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a list with a LinearLayoutManager (or GridLayoutManager): onLoadMore()
 * runs once each time the user scrolls the last item into view. Scrolling away from the end
 * arms it again.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean fired;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean atEnd = manager.findLastVisibleItemPosition() == manager.getItemCount() - 1;
        if (!atEnd) {
            fired = false;
        } else if (!fired && (dx > 0 || dy > 0)) {
            // Only a forward scroll by the user counts: a layout pass reports dx = dy = 0.
            fired = true;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
