// Stand-in for the arrow popup-menu library (com.f.a): a PopupWindow shown above or below its anchor with an arrow pointing at it.
package com.f.a;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ArrowPopupMenu extends PopupWindow {
    public enum OffsetMode { AUTO_OFFSET }

    private final Context context;
    private final int screenWidth;
    private int topArrowRes, bottomArrowRes;
    private OffsetMode offsetMode;

    public ArrowPopupMenu(Context context, int screenWidth) {
        super(context);
        this.context = context;
        this.screenWidth = screenWidth;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setTopArrowResource(int resId) {
        topArrowRes = resId;
    }

    public void setBottomArrowResource(int resId) {
        bottomArrowRes = resId;
    }

    public void setOffsetMode(OffsetMode mode) {
        offsetMode = mode;
    }

    /** Shows the menu above (1) or below (2) the anchor. */
    public void show(View anchor, int direction) {
        boolean above = direction == 1;
        View content = getContentView();
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(above ? bottomArrowRes : topArrowRes);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        if (!above) box.addView(arrow);
        box.addView(content);
        if (above) box.addView(arrow);
        setContentView(box);
        box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorCenter = loc[0] + anchor.getWidth() / 2;
        int x = loc[0];
        if (offsetMode == OffsetMode.AUTO_OFFSET) {
            x = Math.max(0, Math.min(anchorCenter - box.getMeasuredWidth() / 2, screenWidth - box.getMeasuredWidth()));
        }
        int arrowWidth = arrow.getMeasuredWidth();
        ((LinearLayout.LayoutParams) arrow.getLayoutParams()).leftMargin =
                Math.max(0, Math.min(anchorCenter - x - arrowWidth / 2, box.getMeasuredWidth() - arrowWidth));

        int y = above ? loc[1] - box.getMeasuredHeight() : loc[1] + anchor.getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
