/*
 * Draws a divider after every RecyclerView item in two passes. getItemOffsets reserves the
 * divider's thickness after each child. onDraw paints a solid rectangle into exactly that gap. The
 * orientation passed in must match the layout manager's, because it picks both the gap side and
 * the painted strip.
 */
package com.priribex.hait.online.mvp.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness (pixels) and colour after every item: under it in a vertical list,
 * to its right in a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
  private final int orientation;
  private final int height;
  private final Paint paint = new Paint();

  public DividerItemDecoration(Context context, int orientation, int height, int color) {
    this.orientation = orientation;
    this.height = height;
    paint.setColor(color);
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // Every child gets the gap, including the last one.
    if (orientation == LinearLayoutManager.VERTICAL) {
      outRect.set(0, 0, 0, height);
    } else {
      outRect.set(0, 0, height, 0);
    }
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (orientation == LinearLayoutManager.VERTICAL) {
        // Spans the width inside the padding, from the child's bottom down by height. A child
        // ending at y 100 with height 2 fills 100 to 102.
        c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
      } else {
        // Same strip turned sideways: from the child's right edge across by height, between the
        // top and bottom padding.
        c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + height, parent.getHeight() - parent.getPaddingBottom(), paint);
      }
    }
  }
}
