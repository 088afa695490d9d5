/*
 * Turns a list of strings into single-line TextViews cut off with an ellipsis at the end, then
 * starts the ViewFlipper's automatic cycling through them. A tap on the visible line reports that
 * line's index and view to the listener.
 */
package com.priribex.hait.online.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one line of a list at a time and flips to the next every few seconds.
 */
public class MarqueeView extends ViewFlipper {
  private OnItemClickListener onItemClickListener;

  public MarqueeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void startWithList(List<String> messages) {
    // Clears the previous lines first, so calling this again replaces the list instead of
    // appending to it.
    removeAllViews();
    for (int i = 0; i < messages.size(); i++) {
      // A final copy of the index, because the click lambda can only capture effectively final
      // locals.
      final int position = i;
      final TextView textView = new TextView(getContext());
      textView.setText(messages.get(i));
      textView.setSingleLine(true);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      // The listener is read when the tap happens, so it may be set after this call, but it must
      // be set before any tap.
      textView.setOnClickListener(v -> onItemClickListener.onItemClick(position, textView));
      addView(textView);
    }
    startFlipping();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(int position, TextView textView);
  }
}
