// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with one wheel per shown field (year 1900-2100, month, day, hours, minutes, seconds),
 * starting at the builder's date. OK hands the chosen date to the OnTimeSelectListener; the
 * fields that are not shown keep the start date's values. The dialog keeps its wheels between shows.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
    }

    public void show() {
        if (dialog == null) {
            final LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
            for (int i = 0; i < FIELDS.length; i++) {
                if (!type[i]) {
                    continue;
                }
                pickers[i] = new NumberPicker(context);
                pickers[i].setMinValue(MIN[i]);
                pickers[i].setMaxValue(MAX[i]);
                // Calendar counts months from 0; the wheel shows 1-12.
                pickers[i].setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                wheels.addView(pickers[i]);
            }
            dialog = new AlertDialog.Builder(context)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        Calendar picked = (Calendar) date.clone();
                        int day = picked.get(Calendar.DAY_OF_MONTH);
                        // Before the year and month change, the day is set to 1 so that a start
                        // date of 31 January moved to February does not roll over into March; the
                        // wheel's day is put back last.
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] == null) {
                                continue;
                            }
                            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                                day = pickers[i].getValue();
                            } else {
                                picked.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                            }
                        }
                        // The day wheel always runs to 31, unlike the real picker, whose day wheel
                        // follows the chosen month; here a day past the month's end is cut to its
                        // last day, so 31 with February 2023 gives 28 February.
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        listener.onTimeSelect(picked.getTime(), wheels);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        dialog.show();
    }
}
