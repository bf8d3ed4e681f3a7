/*
 * Adapts TextWatcher to one abstract callback that receives the whole new text as a String.
 */
package syvivel.labs.crave.gif;

import android.text.Editable;
import android.text.TextWatcher;

// TextWatcher that reports each change as the new text.
public abstract class TextChangeAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The position arguments are dropped, so subclasses see only the full text after each
        // edit.
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void onTextChanged(String text);
}
