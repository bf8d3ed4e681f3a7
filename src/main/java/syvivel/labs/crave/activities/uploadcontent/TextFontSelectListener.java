/*
 * Click handler for font choices on the text screen. It greys out the previously selected font
 * view, makes the clicked view white, and sizes the editor text to match it.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.khittv.khittv.R;

class TextFontSelectListener implements View.OnClickListener {
    final UploadTextActivity activity;

    TextFontSelectListener(UploadTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // change the current selection
        if (null != activity.selectedFontView)
            activity.selectedFontView.setTextColor(activity.getResources().getColor(R.color.text_font_unselected));
        // The clicked view must be a TextView for this cast to succeed.
        activity.selectedFontView = (TextView) v;
        activity.selectedFontView.setTextColor(Color.WHITE);
        // getTextSize returns pixels, so COMPLEX_UNIT_PX copies the size unchanged.
        activity.textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.selectedFontView.getTextSize());
    }
}
