package syvivel.labs.crave.gif;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Allows lookup of a views dimensions when not immediately available. Gets dimensions when they are available
 * and notifies via listener
 */
public class ViewSizeUtils {

    public interface SizeListener {
        void onSized(int w, int h);
    }

    public static void whenSized(View v, SizeListener l){

        if (v != null) {

            if (v.getHeight() == 0 || v.getWidth() == 0) {
                // view is not laid out yet. Let's wait on hearing its dimensions
                ViewTreeObserver vto = v.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnGlobalLayoutListener(new OnSizedLayoutListener(v, l));
                }
            } else if (l != null){
                // view already sized
                l.onSized(v.getWidth(), v.getHeight());
            }

        }

    }

}
