/*
 * Builds an upload bar in code as three stacked rows: a pop-up row of three option views, a row of
 * five content-type buttons that starts hidden, and a bottom bar with GIF, "+" and image search
 * buttons. Clicks go to separate listener classes that get this view, so the package-private
 * methods here are what they can call. toggleButtons, collapse, hideMenu and closeMenu fade the
 * rows in and out and track `expanded`. Opening a menu is a two-step sequence: a show…Menu method
 * sets the option handlers and registers a global layout listener, and the static
 * applyButtonImages then sets the option images, places the menu over its anchor and fades it in.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

/** The upload bar: a "+" button that opens a row of content types, each with a pop-up menu of sources. */
public class UGCButton extends LinearLayout {

    /**
     * Callbacks for the upload actions; UploadSource tells where an image or video should come
     * from.
     */
    public interface UGCButtonSource {
        enum UploadSource { CAMERA, GALLERY, SEARCH }

        void onUploadTextRequested();

        void onUploadLinkRequested();

        void onUploadPollRequested();

        void onUploadQuizRequested();

        void onUploadGifRequested();

        void onImageUploadRequested(UploadSource source);

        void onVideoUploadRequested(UploadSource source);

        void onImageSearchRequested();

        void onLiveRequested();

        void onGoLiveRequested();
    }

    /**
     * Null until setUploadButtonViewListeners is called.
     */
    UGCButtonSource sourceListener;
    /**
     * menuView is the pop-up options row, buttonsView the five content-type row, and toggleButton
     * the "+" button in the bottom bar.
     */
    View menuView, buttonsView, toggleButton, galleryButton, videoButton, pollButton, textButton, scheduleButton;
    /**
     * True from the start of the menu fade-in in applyButtonImages until that fade ends.
     */
    boolean animating;
    /**
     * The three option views are made once and reused by every menu, and only their handlers,
     * images and words change.
     */
    private final TextView[] menuOptions = new TextView[3];
    /**
     * Set to true only by toggleButtons and to false only by collapse.
     */
    private boolean expanded;

    public UGCButton(Context context) {
        super(context);
        initViews();
    }

    public UGCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UGCButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * row() adds each row as it is made, so the call order fixes the layout from top to bottom:
     * menu, content types, bar.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        LinearLayout menu = row();
        // Converts 8 dp to pixels; at a density of 2.0 this gives 16 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menuOptions.length; i++) {
            menuOptions[i] = new TextView(getContext());
            menuOptions[i].setGravity(Gravity.CENTER);
            menuOptions[i].setPadding(pad, 0, pad, 0);
            menu.addView(menuOptions[i]);
        }
        // INVISIBLE rather than GONE keeps the menu's height reserved, so the rows below do not
        // move when it appears.
        menu.setVisibility(INVISIBLE);
        // Narrows the row from the MATCH_PARENT width given by row(), so it has its own width to
        // centre over a button by translation.
        menu.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        menuView = menu;
        menuView.setOnClickListener(new ToggleMenuClickListener(this));

        LinearLayout buttons = row();
        galleryButton = image(buttons, R.drawable.upload_content_button_gallery_button, R.string.photo_button, new ShowHideMenuClickListener(this));
        videoButton = image(buttons, R.drawable.upload_content_button_use_video_button, R.string.video_button, new ShowSearchMenuClickListener(this));
        pollButton = image(buttons, R.drawable.upload_content_button_poll_button, R.string.poll_button, new ShowMenuClickListener(this));
        textButton = image(buttons, R.drawable.upload_content_button_text_button, R.string.text_button, new ShowTextMenuClickListener(this));
        scheduleButton = image(buttons, R.drawable.upload_content_button_schedule_button, R.string.live_button, new ToggleMenuVisibilityClickListener(this));
        // GONE means the row takes no space until toggleButtons shows it.
        buttons.setVisibility(GONE);
        buttonsView = buttons;

        LinearLayout bar = row();
        image(bar, R.drawable.general_post_button_gif, R.string.gif_button, new PrimaryActionClickListener(this));
        toggleButton = image(bar, R.drawable.general_post_plus_icon, R.string.new_post_button, new MainButtonClickListener(this));
        image(bar, R.drawable.upload_content_button_use_image_search_button, R.string.image_search_button, new SecondaryActionClickListener(this));
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A button that shows its image with its word under it. */
    private TextView image(LinearLayout parent, int resId, int wordId, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        view.setText(wordId);
        view.setOnClickListener(listener);
        // A zero width with weight 1 splits the row equally: each content-type button gets a fifth
        // and each bar button a third.
        parent.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public void setUploadButtonViewListeners(UGCButtonSource listener) {
        this.sourceListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows the row by fading it in from alpha 0 over 200 ms, or collapses it when it is already
     * expanded.
     */
    void toggleButtons() {
        if (expanded) {
            collapse();
        } else {
            expanded = true;
            setButtonsVisibility(VISIBLE);
            buttonsView.setVisibility(VISIBLE);
            buttonsView.setAlpha(0f);
            // setListener(null) clears the UploadMenuAnimatorListener that collapse leaves on this
            // animator, so it does not run again when this fade-in ends.
            buttonsView.animate().alpha(1f).setDuration(200L).setListener(null).start();
        }
    }

    /**
     * Only alpha goes to 0 here and the row's visibility is not changed. The attached
     * UploadMenuAnimatorListener handles the end of the fade.
     */
    public void collapse() {
        if (menuView.getVisibility() == VISIBLE) {
            hideMenu();
        }
        expanded = false;
        buttonsView.animate().alpha(0f).setDuration(200L).setListener(new UploadMenuAnimatorListener(this)).start();
    }

    void closeMenu() {
        // hideMenu only starts a fade, so the menu is still VISIBLE when collapse checks it, and
        // collapse starts the hide fade again.
        hideMenu();
        collapse();
    }

    void hideMenu() {
        menuView.animate().alpha(0f).setDuration(150L).setListener(new MenuHideAnimatorListener(this, menuView)).start();
    }

    /**
     * Changes only the five buttons, not the row that holds them.
     */
    void setButtonsVisibility(int visibility) {
        galleryButton.setVisibility(visibility);
        videoButton.setVisibility(visibility);
        pollButton.setVisibility(visibility);
        textButton.setVisibility(visibility);
        scheduleButton.setVisibility(visibility);
    }

    /**
     * The image menu is the only one with three options: gallery, camera and search.
     */
    void showImageMenu() {
        showMenu(new GalleryButtonLayoutListener(this), new GallerySourceClickListener(this),
                new CameraSourceClickListener(this), new SearchSourceClickListener(this));
    }

    void showVideoMenu() {
        // The two-option menus pass null as the third handler, and their layout listener gets to
        // pass 0 as the third image so that option is hidden.
        showMenu(new VideoButtonLayoutListener(this), new GalleryAltClickListener(this), new CameraAltClickListener(this), null);
    }

    void showPollMenu() {
        showMenu(new PollButtonLayoutListener(this), new PollOptionClickListener(this), new QuizOptionClickListener(this), null);
    }

    void showTextMenu() {
        showMenu(new TextButtonLayoutListener(this), new TextOptionClickListener(this), new LinkOptionClickListener(this), null);
    }

    void showLiveMenu() {
        showMenu(new ScheduleButtonLayoutListener(this), new UploadListenerFirstClickListener(this),
                new UploadListenerSecondClickListener(this), null);
    }

    /** Sets the menu's options; their images and place are applied once the menu is laid out. */
    private void showMenu(ViewTreeObserver.OnGlobalLayoutListener layoutListener, View.OnClickListener first,
                          View.OnClickListener second, View.OnClickListener third) {
        menuOptions[0].setOnClickListener(first);
        menuOptions[1].setOnClickListener(second);
        // A null here clears the handler left by an earlier three-option menu.
        menuOptions[2].setOnClickListener(third);
        // Nothing here removes this listener, so removing it is left to the layout listener class.
        menuView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Alpha is set to 0 before the view becomes VISIBLE so nothing flashes, and the requested
        // layout pass is what triggers the global layout listener.
        menuView.setAlpha(0f);
        menuView.setVisibility(VISIBLE);
        menuView.requestLayout();
    }

    /** Shows a menu option's image and the word for what it does. */
    private static void showOption(TextView option, int resId) {
        option.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        // Picks the word from the image: the camera and video images both give the camera word,
        // and any other id, including 0, gives no text.
        switch (resId) {
            case R.drawable.upload_content_button_gallery_button: option.setText(R.string.gallery_button); break;
            case R.drawable.upload_content_button_use_camera_button:
            case R.drawable.upload_content_button_use_video_button: option.setText(R.string.camera_button); break;
            case R.drawable.upload_content_button_use_image_search_button: option.setText(R.string.image_search_button); break;
            case R.drawable.upload_content_button_poll_button: option.setText(R.string.poll_button); break;
            case R.drawable.upload_content_button_quiz_button: option.setText(R.string.quiz_button); break;
            case R.drawable.upload_content_button_text_button: option.setText(R.string.text_button); break;
            case R.drawable.upload_content_button_link_button: option.setText(R.string.link_button); break;
            case R.drawable.upload_content_button_schedule_button: option.setText(R.string.schedule_button); break;
            case R.drawable.upload_content_button_go_live_button: option.setText(R.string.go_live_button); break;
            default: option.setText(null);
        }
    }

    /** Shows the menu options' images (the third only when given) and fades the menu in above the anchor. */
    static void applyButtonImages(UGCButton button, View anchor, int resMain, int resAlt, int resThird) {
        showOption(button.menuOptions[0], resMain);
        showOption(button.menuOptions[1], resAlt);
        showOption(button.menuOptions[2], resThird);
        // A third image of 0 makes the third option GONE, so a two-option menu measures narrower.
        button.menuOptions[2].setVisibility(resThird != 0 ? VISIBLE : GONE);
        View menu = button.menuView;
        // Measures the row at its natural width with no limit, because its laid-out width may
        // still be from the previous menu.
        menu.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = menu.getMeasuredWidth();
        // Centres the menu on the anchor and keeps it inside the bar. For a bar of 1080 and a menu
        // of 400: an anchor at 648 with width 216 gives 756 − 200 = 556; an anchor at 0 gives −92,
        // which becomes 0; an anchor at 864 gives 772, which is capped at 680.
        float left = Math.max(0, Math.min(button.getWidth() - width, anchor.getLeft() + anchor.getWidth() / 2f - width / 2f));
        // Translation is measured from the menu's laid-out left, so only the difference is
        // applied.
        menu.setTranslationX(left - menu.getLeft());
        button.animating = true;
        // Clearing the listener drops MenuHideAnimatorListener from an earlier hide. The end
        // action runs only if this fade finishes, not if another animation on the menu cancels it.
        menu.animate().alpha(1f).setDuration(150L).setListener(null).withEndAction(new Runnable() {
            @Override
            public void run() {
                button.animating = false;
            }
        }).start();
    }
}
