package com.priribex.hait.online.mvp.ui.widget.actionsheet;

/**
 * Callback through which ActionSheetBuilder reports the list entry that was tapped.
 */
public interface OnActionSheetSelectListener {
  /**
   * actionId is the position of the chosen item, from 0.
   */
  void onSelect(int actionId);
}
