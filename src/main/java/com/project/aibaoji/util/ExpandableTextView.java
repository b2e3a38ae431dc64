package com.project.aibaoji.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A TextView that shows its original text cut to maxLines lines, ending in "..." and a tappable
 * open suffix. Tapping the suffix shows the whole text followed by a close suffix ("收起"), on a
 * line of its own when closeInNewLine is set; tapping that collapses it again. Text that fits in
 * maxLines is shown as it is. Lines are measured against the width given to initWidth. With an
 * empty open suffix the cut text just ends in "...".
 */
public class ExpandableTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String CLOSE_SUFFIX = "收起";

    private CharSequence originalText = "";
    private int initWidth;
    // No initializer: TextView's constructor may set it through setMaxLines before fields are set.
    private int maxLines;
    private boolean closeInNewLine;
    private String openSuffix = "";
    private int suffixColor = Color.BLUE;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width in pixels the text is laid out in, padding included. */
    public void initWidth(int width) {
        initWidth = width;
    }

    /** Lines shown while collapsed. The view itself never limits its lines. */
    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /** Only the non-animated mode exists: the text switches at once either way. */
    public void setHasAnimation(boolean hasAnimation) {
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    /** Colour of both the open and the close suffix. */
    public void setOpenSuffixColor(int color) {
        suffixColor = color;
    }

    public void setOpenSuffix(String openSuffix) {
        this.openSuffix = openSuffix;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        setMovementMethod(OverLinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        show();
    }

    private void show() {
        SpannableStringBuilder sb = new SpannableStringBuilder(originalText);
        if (expanded) {
            sb.append(closeInNewLine ? "\n" : " ");
            appendSuffix(sb, CLOSE_SUFFIX);
        } else if (maxLines > 0 && measure(sb).getLineCount() > maxLines) {
            // Start from the text that fits in maxLines and drop characters until the text,
            // the ellipsis and the suffix fit together.
            int end = measure(originalText).getLineEnd(maxLines - 1);
            do {
                sb = new SpannableStringBuilder(originalText, 0, end).append(ELLIPSIS);
                if (openSuffix.length() > 0) {
                    sb.append(' ');
                    appendSuffix(sb, openSuffix);
                }
                end--;
            } while (end > 0 && measure(sb).getLineCount() > maxLines);
        }
        super.setText(sb, BufferType.SPANNABLE);
    }

    private void appendSuffix(SpannableStringBuilder sb, String suffix) {
        int start = sb.length();
        sb.append(suffix);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(suffixColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private StaticLayout measure(CharSequence text) {
        int width = Math.max(initWidth - getPaddingLeft() - getPaddingRight(), 1);
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
