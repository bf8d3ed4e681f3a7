/*
 * Walks the app by touch on a 360 × 740 dp phone: first the signed-out login forms, dialog and
 * Instagram screen, then, after a fresh sign-in, the main screen's tabs, upload bar buttons, a
 * post and each new-post menu. At each stop, check inspects every clickable view in the topmost
 * window: collect gathers the shown views, inList excuses scrolled views, and hit with reaches
 * confirms that a tap on the centre lands on the control. Faults go into a shared static list
 * instead of failing at once, so one run reports them all, and the final assertEquals compares the
 * list with an empty one. touch finds a view by its text and sends real down and up events to the
 * window root, then idles.
 */
package syvivel.labs.crave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import syvivel.labs.crave.activities.SplashActivity;

/** A phone of 360 x 740 dp: from the launcher, by touch, every control each screen shows has room, lies on the screen and takes a touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * Static, so tearDown must clear it or faults would carry over into the next test.
     */
    private static final List<String> faults = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        faults.clear();
        AppDriver.reset();
    }

    @Test
    public void everyControlWithinThreeTouchesOfTheStartHasRoomOnTheScreenAndTakesATouch() throws Exception {
        AppDriver.startBackend();
        Activity login = start();
        // Each form is opened, checked and closed with back, so both are reached from the login
        // screen.
        for (String form : new String[] {"Log in", "Sign up"}) {
            touch(login, form, false);
            check(login, form + " form");
            login.onBackPressed();
            AppDriver.idle();
        }
        touch(login, "Log in", false);
        touch(login, "Forgot password", false);
        check(login, "forgot password dialog");
        // The dialog is dismissed before back so that back acts on the form.
        AppDriver.tapDialog("OK");
        login.onBackPressed();
        touch(login, "Instagram", false);
        check(AppDriver.followNext(1000), "Instagram");

        // A fresh state for the signed-in walk. The nanoTime suffix keeps the username new on
        // every run, and "Hello fans" is the post text that the last entry of ways taps.
        AppDriver.reset();
        Posts.text(Posts.artist(), "Hello fans");
        AppDriver.signIn("walker" + System.nanoTime());
        Activity main = start();
        // the top tabs, the upload bar's GIF and image search buttons, a post
        String[] ways = {"Activity", "Search", "Chat", "Store", "Profile", "GIF", "Search", "Hello fans"};
        for (int i = 0; i < ways.length; i++) {
            String tab = ways[i];
            // For GIF and the second Search (i = 5 and 6) the last match is taken, meaning later
            // in view-tree order. For i = 1, "Search" takes the first match, the top tab, and for
            // i = 6 it takes the last, the upload bar's image search.
            touch(main, tab, i >= 5 && i < 7);
            Activity screen = AppDriver.followNext(1000);
            if (tab.equals("Chat")) {
                // a touch on the message field slides the upload toolbar in
                touch(top(screen), screen.findViewById(com.khittv.khittv.R.id.editNewPost));
                AppDriver.pass(400);
            }
            check(screen, tab);
            // Finishing each opened screen returns to main before the next tap.
            screen.finish();
            AppDriver.idle();
        }
        // The new-post kinds are tapped in turn with no close between them, so each tap opens its
        // menu while the bar stays expanded.
        touch(main, "New post", true);
        for (String kind : new String[] {"Photo", "Video", "Poll", "Text", "Live"}) {
            touch(main, kind, true);
            check(main, "new " + kind);
        }
        assertEquals(new ArrayList<String>(), faults);
    }

    private static Activity start() {
        // The splash screen forwards to the first real screen, which is checked and named after
        // its class.
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity screen = AppDriver.followNext(5000);
        check(screen, screen.getClass().getSimpleName());
        return screen;
    }

    /** The activity's topmost window: its own, or a dialog or popup it shows. */
    private static View top(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // Windows are scanned from the most recently added. Each window's context is unwrapped
        // through its ContextWrapper base contexts, because dialogs wrap the activity in a theme
        // wrapper. If no window matches, the decor view is used.
        for (int i = windows.size() - 1; i >= 0; i--) {
            for (android.content.Context c = windows.get(i).getContext(); c instanceof android.content.ContextWrapper; c = ((android.content.ContextWrapper) c).getBaseContext()) {
                if (c == activity) return windows.get(i);
            }
        }
        return activity.getWindow().getDecorView();
    }

    /** A finger tap on the centre of the first (or last) shown view with the text, in the topmost window. */
    private static void touch(Activity activity, String text, boolean last) {
        View root = top(activity);
        List<View> found = new ArrayList<>();
        collect(root, found);
        View view = null;
        // With last false, only the first match is kept because view is then no longer null. With
        // last true, each later match overwrites it.
        for (View v : found) if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()) && (last || view == null)) view = v;
        // A missing text fails the test at once, unlike the faults that check collects.
        assertTrue("no " + text, view != null);
        touch(root, view);
    }

    private static void touch(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre, which fit the window root that receives the events. A
        // view at (100, 200) sized 80 × 40 gives (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 apart make a plain tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    private static void collect(View view, List<View> out) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Each shown control of the topmost window has room, lies within the window (but in a list) and is what a touch on its centre reaches. */
    private static void check(Activity activity, String screen) {
        View root = top(activity);
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            // Only views with click listeners count as controls.
            if (!v.hasOnClickListeners()) continue;
            // Names the control by its id entry, or by toString when it has no positive id.
            String name = screen + ": " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString());
            Rect seen = new Rect();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Each control gets at most one fault: the first failing test in this chain. Inside a
            // scroll view, recycler or pager a control may be scrolled away, so there only its
            // size is tested. A visible rect smaller than the view means it is clipped.
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(name + " is 0 px");
            else if (!inList(v) && (!v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() || seen.height() < v.getHeight())) faults.add(name + " is off the screen");
            else if (!inList(v) && !reaches(hit(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2), v)) faults.add(name + " is covered");
        }
    }

    private static boolean inList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof android.support.v7.widget.RecyclerView || p instanceof android.support.v4.view.ViewPager) return true;
        }
        return false;
    }

    /** The view a touch at the point goes to: the topmost clickable one there. */
    private static View hit(View v, int x, int y) {
        // Children are tried from last to first because later children draw on top. If no child
        // takes the point, the view itself counts only when it is clickable.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Right and bottom edges are exclusive; a point outside the view, or a view not shown,
        // gives null.
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View h = hit(((ViewGroup) v).getChildAt(i), x, y);
            if (h != null) return h;
        }
        return v.isClickable() ? v : null;
    }

    private static boolean reaches(View hit, View control) {
        // Counts as reached when the hit view is the control or lies inside it, for example a
        // clickable child of a clickable row.
        for (View p = hit; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == control) return true;
        return false;
    }
}
