/*
 * Shows a Banner's text on the banner's own background color and lets it scroll. It animates the
 * media container between a default height of 40% of the screen and a third of its measured
 * height. enterSubStateOne shrinks it through toggleLike and switches the text to a small,
 * two-line, ellipsized form, both right away and again when the shrink ends. expandMedia grows it
 * back through refreshLikeCount and restores the banner's font size, unlimited lines and top
 * scroll position through getAspectRatio. The listeners read the package-visible textView, so
 * createContentView must run first.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.khittv.khittv.R;
import syvivel.labs.crave.entities.content.Banner;
import syvivel.labs.crave.gif.Helpers;

public class TextMediaFragment extends MediaFragment {
    /**
     * Package-visible so the animator listeners in this package can change its color and layout;
     * it stays null until createContentView runs.
     */
    TextView textView;

    private final int shortDuration = 200;
    private final int longDuration = 300;

    public static TextMediaFragment newInstance(String param1) {
        TextMediaFragment fragment = new TextMediaFragment();
        Bundle args = new Bundle();
        args.putString("ContentId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_text_media, container, false);
        textView = (TextView) rootView.findViewById(R.id.fragment_text_media_text);
        // Long banner text scrolls inside the view, which is why both layout helpers reset the
        // scroll with scrollTo(0, 0).
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setText(((Banner) mediaInfo).getText());
        textView.setBackgroundColor(((Banner) mediaInfo).getColor());
        textView.setTextColor(((Banner) mediaInfo).getTextColor());
        textView.setOnClickListener(this);
        applyTextSize(((Banner) mediaInfo).getFontSize());
        return rootView;
    }

    @Override
    protected int[] setupRecyclerView() {
        // Width is the full screen and height is 40% of it, in integer math: a 1920 px screen
        // gives 1920 * 40 / 100 = 768. refreshLikeCount reuses this height as its expand target.
        return new int[]{Helpers.getScreenWidth(getContext()), Helpers.getScreenHeight(getContext()) * 40 / 100};
    }

    @Override
    protected int[] loadOlderMessages() {
        return new int[]{-1, -1};
    }

    @Override
    protected void onContentViewCreated(View root) {
        super.onContentViewCreated(root);
        setChatTopOffset(true);
    }

    /*
        Applies the text size named by the given size string
         */

    public void applyTextSize(String size) {
        // The literal comes first, so a null size does not throw; null or unknown sizes match no
        // branch and keep the current size.
        if ("small".equals(size)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_small));
        } else if ("medium".equals(size)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_medium));
        } else if ("large".equals(size)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_large));
        }
    }

    @Override
    public void enterSubStateOne() {
        super.enterSubStateOne();
        // CollapseAnimatorListener applies shareContent again when the shrink ends and then fades
        // the text back in.
        toggleLike();
        shareContent();
    }

    @Override
    public void expandMedia() {
        super.expandMedia();
        refreshLikeCount();
        getAspectRatio();
    }

    final void getAspectRatio() {
        applyTextSize(((Banner) mediaInfo).getFontSize());
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
        textView.scrollTo(0, 0);
    }

    final void shareContent() {
        applyTextSize("small");
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.scrollTo(0, 0);
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
    }

    @Override
    public void submitPost() {
        super.submitPost();
        getAspectRatio();
    }

    @Override
    protected boolean isCollapsible() {
        return false;
    }

    /*
    Animates the content height from start to end
     */
    private void animateHeight(int start, int end, Animator.AnimatorListener listener) {
        // When isValid() is false nothing animates and the listener never fires. No duration is
        // set, so the ValueAnimator default of 300 ms applies.
        if (isValid()) {
            ValueAnimator heightAnimation = ValueAnimator.ofInt(start, end);
            heightAnimation.addUpdateListener(new HeightAnimatorUpdater(this));
            AnimatorSet anim = new AnimatorSet();
            anim.playTogether(heightAnimation);
            anim.addListener(listener);
            anim.start();
        }
    }

    void fadeText(long time) {
        // The full 0 to 255 alpha range fades in text that CollapseAnimatorListener made
        // transparent when the shrink started.
        ValueAnimator textAlpha = ValueAnimator.ofInt(0, 255);
        textAlpha.setDuration(time);
        textAlpha.addUpdateListener(new TextAlphaAnimatorUpdater(this));
        textAlpha.start();
    }

    /*
    Shrinks the content to a third of its measured height
     */
    private void toggleLike() {
        // Example: a container measured at 900 px animates to 900 / 3 = 300 px, using integer
        // division. Before layout the measured height is 0, which makes this an animation from 0
        // to 0.
        animateHeight(getMediaContainer().getMeasuredHeight(), getMediaContainer().getMeasuredHeight() / 3, new CollapseAnimatorListener(this));
    }

    /*
    Expands the content back to its default height
     */
    private void refreshLikeCount() {
        // The container grows from its current measured height to 40% of the screen height,
        // whatever its height was before it shrank.
        animateHeight(getMediaContainer().getMeasuredHeight(), setupRecyclerView()[1], new ExpandAnimatorListener(this));
    }
}
