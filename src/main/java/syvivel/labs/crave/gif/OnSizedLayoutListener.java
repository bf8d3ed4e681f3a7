package syvivel.labs.crave.gif;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Helper to report a view's size once layout is complete.
 * Removes itself after the first layout pass.
 */
final class OnSizedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;
    final ViewSizeUtils.SizeListener listener;

    OnSizedLayoutListener(View view, ViewSizeUtils.SizeListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (listener != null) {
            listener.onSized(view.getWidth(), view.getHeight());
        }
    }
}
