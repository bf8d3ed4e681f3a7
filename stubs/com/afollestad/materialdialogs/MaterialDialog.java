// Stand-in for material-dialogs' MaterialDialog: a framework Dialog with title, content, custom view and up to three buttons that call back.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog implements View.OnClickListener {
    protected final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK
                ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        Context c = getContext();
        int pad = (int) (24 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 3);
        if (builder.title != null) {
            TextView title = new TextView(c);
            title.setText(builder.title);
            title.setTextSize(20);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(c);
            content.setText(builder.content);
            content.setTextSize(16);
            root.addView(content);
        }
        if (builder.customView != null) {
            View custom = builder.customView;
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(c);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom);
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        addButton(buttons, DialogAction.NEUTRAL, builder.neutralText, builder.neutralColor);
        addButton(buttons, DialogAction.NEGATIVE, builder.negativeText, builder.negativeColor);
        addButton(buttons, DialogAction.POSITIVE, builder.positiveText, builder.positiveColor);
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout row, DialogAction which, CharSequence text, int color) {
        if (text == null) return;
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTag(which);
        if (color != 0) button.setTextColor(color);
        button.setOnClickListener(this);
        row.addView(button);
    }

    public final View getCustomView() {
        return builder.customView;
    }

    @Override
    public void onClick(View v) {
        DialogAction which = (DialogAction) v.getTag();
        ButtonCallback callback = builder.callback;
        if (callback != null) {
            if (which == DialogAction.POSITIVE) callback.onPositive(this);
            else if (which == DialogAction.NEGATIVE) callback.onNegative(this);
            else callback.onNeutral(this);
        }
        // Only the positive button has a single-button callback in this stub; the library also
        // offers such callbacks for the negative and neutral buttons.
        if (which == DialogAction.POSITIVE && builder.onPositive != null) builder.onPositive.onClick(this, which);
        // Every button press dismisses the dialog here, whereas the library dismisses only when
        // the builder's autoDismiss is on, which is its default.
        dismiss();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title, content, positiveText, negativeText, neutralText;
        protected int positiveColor, negativeColor, neutralColor;
        protected View customView;
        protected boolean wrapCustomViewInScroll;
        protected ButtonCallback callback;
        protected SingleButtonCallback onPositive;
        protected Theme theme = Theme.LIGHT;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(int textRes) {
            return neutralText(context.getText(textRes));
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
