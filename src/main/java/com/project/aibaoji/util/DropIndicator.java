package com.project.aibaoji.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots drawn over the bottom of a horizontally paged RecyclerView. The dot of the page whose
 * centre is nearest the list's centre is white; the others are half transparent.
 */
public class DropIndicator extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = state.getItemCount();
        if (count < 2) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        // The current page is the child closest to the centre, so the dot moves mid-swipe.
        int current = 0;
        float best = Float.MAX_VALUE;
        float centre = parent.getWidth() / 2f;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float d = Math.abs((child.getLeft() + child.getRight()) / 2f - centre);
            if (d < best) {
                best = d;
                current = parent.getChildAdapterPosition(child);
            }
        }
        float x = centre - gap * (count - 1) / 2f;
        float y = parent.getHeight() - 12 * density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            c.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
