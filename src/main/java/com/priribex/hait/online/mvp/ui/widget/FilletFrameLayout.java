package com.priribex.hait.online.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描述：FrameLayout 圆角化
 */
public class FilletFrameLayout extends FrameLayout {
  public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Only children are clipped: the background is drawn before dispatchDraw and stays square.
    // Both radii come from ArmsUtils.dip2px with 8.0F, and the path uses the measured size and is rebuilt on
    // every draw.
    Path path = new Path();
    path.addRoundRect(
      new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
      com.jess.arms.utils.ArmsUtils.dip2px(getContext(), 8.0F), com.jess.arms.utils.ArmsUtils.dip2px(getContext(), 8.0F),
      Path.Direction.CW);
    canvas.clipPath(path);
    super.dispatchDraw(canvas);
  }
}
