package syvivel.labs.crave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Plays the phone's part: starts the backend stand-in, launches activities and follows the ones the app starts. */
public class AppDriver {
    /**
     * Shared by every test in the process, and started once.
     */
    private static BackendServer backend;

    /** Starts one backend for the process and points the app at it. */
    public static void startBackend() throws java.io.IOException {
        if (backend == null) {
            // Port 0 lets the system pick a free port.
            backend = BackendServer.start(0);
        }
        // Set on every call, so each caller leaves the app pointed at the running backend.
        System.setProperty("crave.backend", "http://127.0.0.1:" + backend.port());
    }

    /** The backend stand-in the app talks to, to check what it then holds. */
    public static BackendServer backend() throws java.io.IOException {
        startBackend();
        return backend;
    }

    /** Lets the next test's CraveApplication install its image loader again: Picasso takes one per process. */
    public static void reset() throws ReflectiveOperationException {
        open.clear();
        // The field names below are internals of the libraries. If a library renames one, reset
        // fails with NoSuchFieldException.
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // A new process starts signed out: the saved user lives in a static field the next test's app would inherit.
        java.lang.reflect.Field user = syvivel.labs.crave.CraveApplication.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(null, null);
        // ... and with no in-process broadcast receivers of the previous test's activities
        java.lang.reflect.Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("sInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // ... nor Firebase listeners of its screens (the tree itself is kept, as the server keeps it)
        java.lang.reflect.Field listeners = com.firebase.client.Firebase.class.getDeclaredField("registrations");
        listeners.setAccessible(true);
        List<?> registered = (List<?>) listeners.get(null);
        // Cleared under the list's own monitor, so code synchronizing on the list never sees it
        // half cleared.
        synchronized (registered) {
            registered.clear();
        }
    }

    /** Signs up a fresh user (email USERNAME@example.com, password "secret") and saves the session as the app does after the reply. */
    public static syvivel.labs.crave.UserSession signIn(String username) throws java.io.IOException {
        startBackend();
        syvivel.labs.crave.network.RequestBuilder request = syvivel.labs.crave.network.requests.SignupEmailRequest.create(
                username + "@example.com", "secret", username, "Tester", null);
        request.addHeader("X-APP-ID", syvivel.labs.crave.CraveApplication.getConfigId());
        // A one-slot array, because the callback can't assign a local variable.
        final org.json.JSONObject[] reply = new org.json.JSONObject[1];
        syvivel.labs.crave.network.HttpClient.execute(request, new syvivel.labs.crave.network.response.ResponseListener() {
            public void onError(Exception ex) {
                throw new IllegalStateException(ex);
            }

            public void onSuccess(org.json.JSONObject response) {
                reply[0] = response;
            }
        });
        // Runs the main looper while waiting up to 10 s, because the reply may be delivered
        // through it.
        for (long end = System.currentTimeMillis() + 10000; reply[0] == null && System.currentTimeMillis() < end; ) {
            idle();
        }
        syvivel.labs.crave.network.response.SignupEmailResponse response = new syvivel.labs.crave.network.response.SignupEmailResponse(reply[0]);
        // A session the app refuses to save counts as a failed sign-up too.
        if (response.hasError() || !syvivel.labs.crave.CraveApplication.saveUser(response.getSession())) {
            throw new IllegalStateException("sign-up failed: " + reply[0]);
        }
        return syvivel.labs.crave.CraveApplication.getCurrentUser();
    }

    /**
     * Controllers of the activities launched and not yet cleared, in launch order.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    /** Runs the main looper's due tasks one by one, so that a start that clears the task takes effect before the next. */
    private static void drain() {
        // One task at a time: running every due task at once would reach activities that a
        // clear-task start should already have destroyed.
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            clearTaskIfAsked();
        }
    }

    /** As the system does at once for a start that clears the task: the task's open activities are destroyed. */
    private static void clearTaskIfAsked() {
        // peek leaves the intent in place, so followNext still opens the new activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Once open is emptied, later checks of the same pending intent do nothing.
        if (next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !open.isEmpty()) {
            // Copied and cleared before any destroy, so callbacks during destroy can't change the
            // list being walked.
            List<ActivityController<?>> task = new ArrayList<>(open);
            open.clear();
            for (ActivityController<?> old : task) {
                // Activities that already finished themselves are skipped.
                if (!old.get().isDestroyed()) old.pause().stop().destroy();
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Registered before idling, so a clear-task start made during idle destroys this activity
        // too.
        open.add(controller);
        idle();
        return controller.get();
    }

    /** Runs the main looper until nothing is pending and the app's HTTP calls have come back (10 s at most). */
    public static void idle() {
        // Counts consecutive rounds with no HTTP call running or queued. Ten rounds with about 20
        // ms sleeps means roughly 200 ms of quiet, and any busy round starts the count again.
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 10000; quiet < 10 && System.currentTimeMillis() < end; ) {
            // After 10 s the loop gives up even with calls still in flight.
            drain();
            quiet = httpBusy() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Delivers any replies that arrived during the last sleep.
        drain();
    }

    private static boolean httpBusy() {
        // Both classes keep their OkHttp client in a static field named "client".
        for (Class<?> owner : new Class<?>[] {syvivel.labs.crave.network.HttpClient.class, syvivel.labs.crave.gif.FileDownloader.class}) {
            try {
                java.lang.reflect.Field field = owner.getDeclaredField("client");
                field.setAccessible(true);
                com.squareup.okhttp.Dispatcher calls = ((com.squareup.okhttp.OkHttpClient) field.get(null)).getDispatcher();
                if (calls.getRunningCallCount() + calls.getQueuedCallCount() > 0) return true;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** Waits up to the timeout for the app to start another activity, then opens it. Null when none starts. */
    public static Activity followNext(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            drain();
            // Consumes the intent. A start with no component, such as an implicit one, is dropped
            // and waiting goes on.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    return launch(type, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /** The texts an activity shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are left out.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Hands a finished activity's result back to the activity that started it for a result, as the system does. */
    public static void returnResult(Activity caller, Activity finished) {
        // The finished activity's own intent tells which start-for-result call the result answers.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The texts of the dialog shown last (title, message, buttons); empty when none was shown. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Taps the shown view with the given text (or the view that holds that label), then idles. */
    public static void tap(View root, String text) {
        View view = Posts.find(root, text);
        // Climbs to the first ancestor with a click listener, so tapping a label inside a
        // clickable row taps the row.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps the view with the given text in the topmost window showing it (activity, dialog or popup menu). */
    public static void tapWindow(Activity activity, String text) {
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        // The last window in the list is the topmost, so the search runs from the end.
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (Posts.find(windows.get(i), text) != null) {
                tap(windows.get(i), text);
                return;
            }
        }
        throw new AssertionError("no window shows " + text);
    }

    /** Taps the link (clickable span) showing the given text somewhere under root; false when none shows it. */
    public static boolean tapLink(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText() instanceof android.text.Spanned) {
            android.text.Spanned s = (android.text.Spanned) ((TextView) root).getText();
            for (android.text.style.ClickableSpan span : s.getSpans(0, s.length(), android.text.style.ClickableSpan.class)) {
                // The span's text must match exactly, and the first match in depth-first order is
                // tapped.
                if (text.equals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString())) {
                    span.onClick(root);
                    idle();
                    return true;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapLink(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the button with the given text in the dialog shown last. */
    public static void tapDialog(String text) {
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Runs the service the app started last (as the system would), until it stops itself or the time is up; returns it. */
    public static android.app.Service runStartedService() {
        Intent intent = null;
        // Drains every started-service intent and keeps only the last. Earlier ones are dropped.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) intent = next;
        if (intent == null) throw new AssertionError("no service started");
        android.app.Service service;
        try {
            service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent)
                    .create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Idles for up to 20 s until the service stops itself.
        for (long end = System.currentTimeMillis() + 20000; !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) idle();
        return service;
    }

    /** Lets the given time pass on the app's clock (delayed messages, e.g. the image loader's batched deliveries, fall due), then idles. */
    public static void pass(long millis) {
        // Moves the looper's clock forward, so messages posted with a delay come due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        idle();
    }

    /** Plays the display's part: every TextureView shown under root gets its surface, as the compositor gives it on a phone. */
    public static void showSurfaces(View root) {
        if (root instanceof android.view.TextureView && ((android.view.TextureView) root).getSurfaceTextureListener() != null) {
            ((android.view.TextureView) root).getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), root.getWidth(), root.getHeight());
        }
        // Each nested call also idles.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) showSurfaces(((ViewGroup) root).getChildAt(i));
        idle();
    }

    /** Writes a minimal MP4 (movie and track headers) of the given length and frame size, as a camera leaves one; Mp4Retriever reads it as the phone would. */
    public static java.io.File video(String name, int millis, int width, int height) throws java.io.IOException {
        // The nanoTime prefix keeps repeated names from overwriting each other.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + name);
        com.coremedia.iso.boxes.MovieHeaderBox header = new com.coremedia.iso.boxes.MovieHeaderBox();
        com.coremedia.iso.boxes.TrackHeaderBox track = new com.coremedia.iso.boxes.TrackHeaderBox();
        java.util.Date now = new java.util.Date();
        header.setCreationTime(now);
        header.setModificationTime(now);
        track.setCreationTime(now);
        track.setModificationTime(now);
        // A timescale of 1000 makes durations count in milliseconds, e.g. 3000 is 3 s.
        header.setTimescale(1000);
        header.setDuration(millis);
        track.setTrackId(1);
        track.setDuration(millis);
        track.setWidth(width);
        track.setHeight(height);
        com.coremedia.iso.boxes.TrackBox trak = new com.coremedia.iso.boxes.TrackBox();
        trak.addBox(track);
        com.coremedia.iso.boxes.MovieBox movie = new com.coremedia.iso.boxes.MovieBox();
        movie.addBox(header);
        movie.addBox(trak);
        com.googlecode.mp4parser.BasicContainer mp4 = new com.googlecode.mp4parser.BasicContainer();
        mp4.addBox(new com.coremedia.iso.boxes.FileTypeBox("isom", 0, java.util.Arrays.asList("isom", "mp41")));
        mp4.addBox(movie);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            mp4.writeContainer(out.getChannel());
        }
        return file;
    }
}
