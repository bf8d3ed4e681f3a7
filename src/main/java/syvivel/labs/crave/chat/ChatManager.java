/*
 * Keeps live rooms keyed by channel id and drives a Firebase connection for them. connect sets the
 * Android context, builds the root reference under the config id and asks the activity to fetch
 * chat credentials, which TokenConnectCallback receives. The package-private steps (authenticate,
 * subscribeBanners, startConnectionListener, fetchRoomData) hand their results to listener and
 * callback objects that hold this manager. authenticate and subscribeBanners dereference rootRef,
 * so connect must have run first.
 */
package syvivel.labs.crave.chat;

import android.text.TextUtils;

import com.firebase.client.Firebase;
import com.firebase.client.Logger;
import com.firebase.client.ValueEventListener;

import java.util.HashMap;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.UserSession;
import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.network.requests.FireChatCredentialsRequest;
import syvivel.labs.crave.network.requests.LiveContentInit;

public class ChatManager {

    /**
     * Set only by connect, under the config id path, and null until then.
     */
    private Firebase rootRef;
    /**
     * Firebase references with listeners already attached, keyed by child name, so each one is
     * subscribed at most once.
     */
    private HashMap<String, Firebase> firebaseRefs;
    private boolean connected;
    private Firebase connectionRef;
    private ValueEventListener connectionListener;
    String pcid;
    private HashMap<String, LiveNode> rooms;
    ConnectionCallback connectionCallback;
    AddedListener addedListener;
    RemovedListener removedListener;
    private ChatListener chatListener;

    public ChatManager() {
        firebaseRefs = new HashMap<>();
        rooms = new HashMap<>();
        Firebase.getDefaultConfig().setLogLevel(Logger.Level.DEBUG);
    }

    /**
     * A second node with the same channel id replaces the first, and the first is detached before
     * removal so it stops listening.
     */
    public synchronized void registerRoom(LiveNode node) {
        if (node == null) return;

        if (rooms.containsKey(node.getChannelId())) {
            rooms.get(node.getChannelId()).detach();
            removeRoom(node.getChannelId());
        }
        rooms.put(node.getChannelId(), node);
    }

    public void connect(CraveActivity activity) {
        // Does nothing when the connected flag is already set, the activity is null or there is no
        // current user; the flag is changed only through setConnected.
        if (!isConnected() && activity != null) {
            final UserSession userSession = CraveApplication.getCurrentUser();
            if (userSession == null) return;

            // The legacy Firebase client needs the Android context set before any Firebase
            // reference is created.
            Firebase.setAndroidContext(activity.getApplicationContext());
            rootRef = new Firebase("https://your-firebase-project.firebaseio.com/" + CraveApplication.getConfigId());
            activity.onFollowResult(FireChatCredentialsRequest.create(), new TokenConnectCallback(this, activity));
        }
    }

    public Firebase getRootRef() {
        return rootRef;
    }

    public void setAddedListener(AddedListener addedListener) {
        this.addedListener = addedListener;
    }

    public void setRemovedListener(RemovedListener removedListener) {
        this.removedListener = removedListener;
    }

    public interface RemovedListener {
        void onRemoved();
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public interface ChatListener {
    }

    public interface AddedListener {
        void onAdded();
    }

    public interface ConnectionCallback {
        void onConnectionChanged(boolean connected);
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void removeRoom(String channelId) {
        if (channelId != null) {
            rooms.remove(channelId);
        }
    }

    public void listenRoom(String channelId) {
        // Null, empty or unregistered channel ids are ignored.
        if (TextUtils.isEmpty(channelId)) return;

        LiveNode node = rooms.get(channelId);
        if (node != null) {
            node.listenContent();
        }
    }

    public void setRoomActive(String channelId, boolean isActive) {
        // Null, empty or unregistered channel ids are ignored, so no node is attached for them.
        if (TextUtils.isEmpty(channelId)) return;

        LiveNode node = rooms.get(channelId);
        if (node != null) {
            node.attach(isActive);
        }
    }

    public LiveNode getRoom(String roomHash) {
        // Gives null for a null or unregistered hash rather than throwing.
        return roomHash != null && rooms.containsKey(roomHash) ? rooms.get(roomHash) : null;
    }

    private synchronized boolean isConnected() {
        return connected;
    }

    synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    final void authenticate(String token) {
        // A null or empty token skips authentication, and AuthResultListener gets no result.
        if (!TextUtils.isEmpty(token)) {
            rootRef.authWithCustomToken(token, new AuthResultListener(this));
        }
    }

    final void subscribeBanners() {
        // The "banners" key guards against adding a second child listener on repeated calls.
        if (!firebaseRefs.containsKey("banners")) {
            Firebase banners = rootRef.child("banners");
            banners.addChildEventListener(new MessageChildListener(this));
            firebaseRefs.put("banners", banners);
        }
    }

    final void startConnectionListener() {
        // .info/connected is Firebase's built-in location reporting whether this client is
        // connected, and the null check registers its listener only once.
        if (connectionRef == null) {
            connectionListener = new ConnectionListener(this);
            connectionRef = new Firebase("https://your-firebase-project.firebaseio.com/.info/connected");
            connectionRef.addValueEventListener(connectionListener);
        }
    }

    final void fetchRoomData(CraveActivity activity) {
        // The request is built with an empty string, and PcidCallback receives its result.
        LiveContentInit liveContentInitRequest = LiveContentInit.create("");
        activity.onFollowResult(liveContentInitRequest, new PcidCallback(this));
    }
}
