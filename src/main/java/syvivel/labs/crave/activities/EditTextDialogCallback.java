/*
 * Button handler for a report dialog with a text field. On confirm it reads the typed reason from
 * the dialog's custom view and passes it to the stream activity's report call, with the item,
 * listener and position.
 */
package syvivel.labs.crave.activities;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.gif.PlaylistItem;

class EditTextDialogCallback extends MaterialDialog.ButtonCallback {
    final CraveStreamActivity activity;
    final PlaylistItem target;
    final PositionCallbacks.Listener listener;
    final int position;

    EditTextDialogCallback(CraveStreamActivity activity, PlaylistItem target, PositionCallbacks.Listener listener, int position) {
        this.activity = activity;
        this.target = target;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The reason stays null when the dialog has no custom view, so reportEntity gets a null
        // reason in that case.
        String reason = null;
        View v = dialog.getCustomView();
        if (v != null) {
            // The custom view must contain a view with id edit; otherwise findViewById returns
            // null and getText throws.
            EditText editText = (EditText)(v.findViewById(R.id.edit));
            reason = editText.getText().toString();
        }

        dialog.dismiss();
        activity.reportEntity(target, reason, listener, position);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
