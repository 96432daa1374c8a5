/*
 * Reads the theme's list divider drawable once, reserves space for it before every item except the
 * first in getItemOffsets, and paints it into that space in onDrawOver, after the items are drawn.
 * Both paths ask getOrientation, so the parent must use a LinearLayoutManager. With no divider
 * drawable, neither offsets nor drawing happen.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a divider between {@link RecyclerView} items.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Resolves android.R.attr.listDivider from the given attributes and theme, and recycles
        // the TypedArray right after. divider may be null if the theme defines none.
        final TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = array.getDrawable(0);
        array.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) {
            return;
        }
        // Adapter position 0 gets no offset, so dividers sit only between items and never above
        // the first one.
        if (parent.getChildPosition(view) < 1) {
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        if (divider == null) {
            super.onDrawOver(c, parent);
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Starts at child index 1, so the first attached child gets no divider drawn above it.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int size = divider.getIntrinsicHeight();
                // Places the divider directly above the child's top margin, in the gap that
                // getItemOffsets reserved. For example, height 2, child top 100 and margin 0 give
                // bounds from 98 to 100.
                int top = child.getTop() - params.topMargin - size;
                int bottom = top + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int size = divider.getIntrinsicWidth();
                // Mirrors the vertical case: the divider spans the padded height and sits just
                // left of the child's left margin.
                int left = child.getLeft() - params.leftMargin - size;
                int right = left + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Returns the orientation of the parent's {@link LinearLayoutManager}.
     */
    private int getOrientation(RecyclerView parent) {
        // Any other layout manager has no orientation to read here, so this fails at once with
        // IllegalStateException.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.getOrientation();
    }
}
