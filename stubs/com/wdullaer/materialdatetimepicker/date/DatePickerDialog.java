// Stand-in for materialdatetimepicker's DatePickerDialog: a DialogFragment showing the framework date picker.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener callback;
    private int year, monthOfYear, dayOfMonth;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Opens the framework date picker dialog instead of the library's material calendar, and
        // reports the set date through the same listener.
        return new android.app.DatePickerDialog(getActivity(), (picker, y, m, d) -> {
            if (callback != null) callback.onDateSet(this, y, m, d);
        }, year, monthOfYear, dayOfMonth);
    }
}
