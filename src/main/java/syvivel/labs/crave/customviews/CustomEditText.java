/*
 * An EditText that uses the app's regular font and lets a callback handle the back key while the
 * soft keyboard is open. When the callback returns true, the key press is consumed. Otherwise the
 * default handling runs, which closes the keyboard.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Helpers;

public class CustomEditText extends EditText {

    public interface KeyboardHiddenCallback {
        boolean onKeyboardHidden();
    }

    private KeyboardHiddenCallback keyboardHiddenCallback;

    public CustomEditText(Context context) {
        super(context);
        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // The font is skipped in the layout editor's preview, where the app's loader does not run.
        if (!isInEditMode()) {
            setTypeface(Helpers.TypefaceLoader.getTypeface(getContext().getString(R.string.app_font_regular)));
        }
    }

    public void setOnKeyboardHiddenListener(KeyboardHiddenCallback callback) {
        this.keyboardHiddenCallback = callback;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the back key before the input method acts on it. Only the key-up is
        // checked, so a single press calls the callback once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyboardHiddenCallback != null
                && keyboardHiddenCallback.onKeyboardHidden()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
