package com.project.aibaoji.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that watches the soft keyboard. On every global layout it compares the
 * window's visible frame with the root view's height; a gap of more than a quarter of the root is
 * the keyboard. Its height in pixels goes to OnSoftPop (again whenever it changes), and OnSoftClose
 * follows once it is gone. The gap seen while the keyboard is closed (e.g. the navigation bar) is
 * left out of the height. Callers lift their input box by that height themselves, so the screen
 * should use adjustPan (the visible frame then shrinks but the layout is not resized).
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

    public interface OnResizeListener {
        void OnSoftPop(int keyboardHeight);

        void OnSoftClose();
    }

    private final List<OnResizeListener> listeners = new ArrayList<>();
    private final Rect frame = new Rect();
    private int closedGap = 0;
    private int keyboardHeight = 0;

    private final ViewTreeObserver.OnGlobalLayoutListener watcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getWindowVisibleDisplayFrame(frame);
            int rootHeight = getRootView().getHeight();
            int gap = rootHeight - frame.bottom;
            if (gap > rootHeight / 4) {
                int height = gap - closedGap;
                if (height != keyboardHeight) {
                    keyboardHeight = height;
                    for (OnResizeListener l : listeners) {
                        l.OnSoftPop(height);
                    }
                }
            } else {
                closedGap = gap;
                if (keyboardHeight != 0) {
                    keyboardHeight = 0;
                    for (OnResizeListener l : listeners) {
                        l.OnSoftClose();
                    }
                }
            }
        }
    };

    public SoftKeyboardSizeWatchLayout(Context context) {
        super(context);
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addResizeListener(OnResizeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        super.onDetachedFromWindow();
    }
}
