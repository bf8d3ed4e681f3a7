/*
 * An image button that opens a popup menu anchored to itself when tapped, with the menu content
 * supplied by the subclass. Construction reads the default display size once, builds the arrow
 * popup with that width and its top and bottom arrow drawables, and routes clicks to show(). Each
 * show() re-inflates the content, picks a show mode from the button's distance to the screen
 * bottom, and then notifies the optional PopupMenuListener.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

public abstract class AbstractPopupMenuButton extends ImageView {

    public interface PopupMenuListener {
        void onMenuShown();
        void onMenuHidden();
    }

    private int screenWidth;
    private int screenHeight;
    private com.f.a.ArrowPopupMenu popupMenu;

    private PopupMenuListener listener;

    public AbstractPopupMenuButton(Context context) {
        super(context);
        initialize();
    }

    public AbstractPopupMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AbstractPopupMenuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Called on every show(), so the returned view replaces the popup's previous content view each
     * time.
     */
    protected abstract View inflateMenuContent(LayoutInflater inflater);

    public void setMenuViewListener(PopupMenuListener listener) {
        this.listener = listener;
    }

    private void initialize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        popupMenu = new com.f.a.ArrowPopupMenu(getContext(), screenWidth);
        popupMenu.setTopArrowResource(R.drawable.general_pop_up_triangle);
        popupMenu.setBottomArrowResource(R.drawable.general_pop_up_triangle_bottom);
        popupMenu.setOffsetMode(com.f.a.ArrowPopupMenu.OffsetMode.AUTO_OFFSET);
        setOnClickListener(new PopupMenuButtonClickListener(this));
    }

    private void setupContent() {
        View view = inflateMenuContent(LayoutInflater.from(getContext()));
        popupMenu.setContentView(view);
    }

    protected void show() {
        setupContent();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: on a 1920 px tall screen the threshold is 480. A button whose top is at y=1500
        // has 420 px below it and gets mode 1, while one at y=1000 has 920 px below it and gets
        // mode 2.
        float maxOffset = (float) screenHeight / 4.0f;
        float bottomOffset = (float)screenHeight - location[1];
        // near the bottom quarter of the screen the popup opens in the other direction
        if (bottomOffset <= maxOffset) {
            popupMenu.show(this, 1);
        } else {
            popupMenu.show(this, 2);
        }
        if (listener != null) {
            listener.onMenuShown();
        }
    }

    protected com.f.a.ArrowPopupMenu getPopupMenu() {

        return popupMenu;
    }

    /**
     * Helper for subclasses. It inflates one post_menu_item row with no parent, so the XML root's
     * layout params are not applied, then fills the row's text and icon.
     */
    protected View createMenuItem(LayoutInflater inflater, String title, int iconRes) {
        View view = inflater.inflate(R.layout.post_menu_item, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(title);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(iconRes);
        return view;
    }
}
