// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener), written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Hears the date confirmed in a TimePickerView; v is the picker's view. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
