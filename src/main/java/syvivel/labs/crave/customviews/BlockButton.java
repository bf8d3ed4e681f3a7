/*
 * Shows a bold, centred label that switches between block and unblock styling according to the
 * blocked flag of the bound UserProfile. A click on a blocked profile opens a yes/no confirmation
 * dialog whose result goes to BlockDialogCallback. A click on an unblocked profile calls the
 * listener's onBlock at once. The button only reports requests: its look changes only when
 * bindEntity or setBlocked is called, so bindEntity must run before clicks do anything.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import syvivel.labs.crave.entities.UserProfile;

public class BlockButton extends RelativeLayout implements View.OnClickListener {

    public interface BlockingStateListener {
        void onBlock(BlockButton button, UserProfile entity);

        void onUnblock(BlockButton button, UserProfile entity);
    }

    private Typeface typeface;
    private TextView label;
    private AttributeSet attrs;
    private BlockingStateListener listener;

    UserProfile entity;

    public BlockButton(Context context) {
        super(context);
        init();
    }

    public BlockButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is stored before init() because init reads it to size the label; the one-argument
        // constructor leaves it null, so the label keeps the TextView default size.
        this.attrs = attrs;
        init();
    }

    @Override
    public void onClick(View view) {
        // Clicks before bindEntity are ignored.
        if (entity != null) {
            if (entity.isBlocked()) {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(getContext());
                // Every literal "%s" in the message is replaced by the full name.
                dialog.content(getResources().getString(R.string.unblock_message).replace("%s", entity.getFullName()));
                dialog.positiveText(R.string.menu_yes);
                dialog.negativeText(R.string.menu_no);
                dialog.callback(new BlockDialogCallback(this));
                dialog.show();

            } else {
                requestBlock(entity);
            }
        }
    }

    public void setOnBlockingStateChangedListener(BlockingStateListener listener) {
        this.listener = listener;
    }

    /**
     * The entity must be non-null, because isBlocked() is called on it at once.
     */
    public void bindEntity(UserProfile entity) {
        this.entity = entity;
        if (this.entity.isBlocked()) {
            showUnblockState();
        } else {
            showBlockState();
        }
    }

    /**
     * Needs a prior bindEntity; it changes the shared profile object itself, then redraws from it.
     */
    public void setBlocked(boolean blocked) {
        entity.setBlocked(blocked);
        bindEntity(entity);
    }

    private void init() {
        // The font asset path comes from a string resource, and the font is loaded again for each
        // instance.
        typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.app_font_bold));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        label = new TextView(getContext());
        label.setLayoutParams(params);
        label.setTypeface(typeface);
        // The listener is set on the whole layout, so taps anywhere in the button's bounds count,
        // not only on the label.
        setOnClickListener(this);

        addView(label);

        // Skipped in the layout editor preview and when no XML attributes were given.
        if (!this.isInEditMode() && attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FollowButton);
            // Reads index 0 of the FollowButton styleable; the fallback is 12sp in pixels, e.g.
            // 24px at a scaled density of 2.0.
            float textSize = array.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            if (textSize > 0) {
                try {
                    // getDimension already returns pixels, so the PX unit avoids scaling the value
                    // a second time.
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } catch (RuntimeException ex) {
                    Log.e("CustomEditText", "Unable to set font size: ", ex);
                }
            }
            // The array goes back to the pool and must not be read after this.
            array.recycle();
        }
    }

    private void showBlockState() {
        // we set the background depending on the block status
    	setBackground(getContext().getResources().getDrawable(R.drawable.bg_block_btn));
        label.setText(getContext().getResources().getString(R.string.block_button_block_text));
        label.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    private void showUnblockState() {
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_unblock_btn));
        label.setText(getContext().getResources().getString(R.string.block_button_unblock_text));
        label.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    private void requestBlock(UserProfile entity) {
        if (listener != null) {
            // Without a listener, a block request is silently dropped.
            listener.onBlock(this, entity);
        }
    }

    final void notifyUnblocked(UserProfile entity) {
        if (listener != null) {
            listener.onUnblock(this, entity);
        }
    }
}
