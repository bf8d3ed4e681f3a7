/*
 * Represents one live channel in the Firebase database and keeps its listeners and membership in
 * step with the server. The constructor resolves the channel's refs from a root ref and the
 * current user; attach then registers ItemEventListener, UserEventListener and
 * ContentEventListener, whose events flow back into this object's userIds set and callback. The
 * current user's presence entry under users is removed on disconnect and on detach, and rewritten
 * through removeSelf and EntryChecker. State goes from INVALID to CREATED when refs exist, to
 * ATTACHED once listeners run or users load, and to DETACHED after detach.
 */
package syvivel.labs.crave.message;

import android.text.TextUtils;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.Logger2;

public class LiveNode implements ValueEventListener {

    public enum State{
        INVALID, CREATED, ATTACHED, DETACHED
    }

    /**
     * Starts INVALID; only a non-null root and a non-empty channel id move it to CREATED, and
     * attach is refused while it is ATTACHED.
     */
    State state;
    /**
     * May be null; every event path checks it before calling.
     */
    MessageListener callback;
    /**
     * The current user's entry under this channel's users node; it stays null when the node is
     * INVALID.
     */
    Firebase myUserRef;
    private Firebase liveRef, itemsRef, usersRef, contentIdsRef;
    StateListener stateListener;
    String channelId;
    /**
     * Keys of the users node seen so far, kept current by UserEventListener and UsersLoader;
     * detach counts members from it.
     */
    HashSet<String> userIds;
    private ChildEventListener itemListener;
    private ChildEventListener userListener;
    private ChildEventListener contentListener;
    /**
     * Refs on which attach re-registers this object as a value listener and detach unregisters it.
     */
    private HashMap<String, Firebase> watchedRefs;
    private String label;

    public LiveNode(){
        this(null, null, null);
    }

    public LiveNode(Firebase rootRef, String channelId, MessageListener callback){
        this.callback = callback;
        this.channelId = channelId;
        this.state = State.INVALID;

        watchedRefs = new HashMap<>();
        userIds = new HashSet<>();

        if(rootRef != null && !TextUtils.isEmpty(channelId)){
            liveRef = rootRef.child("live").child(channelId);
            contentIdsRef = rootRef.child("live_content_ids").child(channelId);

            itemsRef = liveRef.child("items");
            usersRef = liveRef.child("users");
            // Requires a current user; the entry's key is that user's id.
            myUserRef = usersRef.child(CraveApplication.getCurrentUser().getUserId());
            // Asks the server to delete this entry when the client's connection drops, so a lost
            // connection leaves no stale member behind.
            myUserRef.onDisconnect().removeValue();
            state = State.CREATED;
        }
    }

    public void setStateListener(StateListener listener){
        this.stateListener = listener;
    }

    public boolean containsUser(String userId){
        return userIds.contains(userId);
    }

    /**
     * Queries the last 20 content children ordered by their time child and marks the node
     * ATTACHED; it needs the refs built by the constructor.
     */
    public void listenContent(){
        createContentListener();
        contentIdsRef.limitToLast(20).orderByChild("time").addChildEventListener(contentListener);
        state = State.ATTACHED;
    }

    /**
     * Returns true only when listeners were registered; a node already ATTACHED, or one without
     * refs, returns false and changes nothing.
     */
    public boolean attach(boolean newEntry){
        boolean attached = false;
        if(State.ATTACHED != state && itemsRef != null && usersRef != null && userIds != null){
            createItemListener();
            createUserListener();
            // Filters items by their time child from the current epoch millis on, so earlier items
            // are not delivered; the UTC calendar yields the same millis as any other zone.
            itemsRef.startAt(Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis()).orderByChild("time").addChildEventListener(itemListener);
            // Cleared after the item query but before the user listener is added, so the set is
            // rebuilt from the users reported from now on.
            userIds.clear();
            usersRef.startAt(Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis()).orderByChild("time").addChildEventListener(userListener);
            listenContent();
            // Removing before adding keeps a single registration of this object on each watched
            // ref.
            for(String key:watchedRefs.keySet()){
                Firebase ref = watchedRefs.get(key);
                if(ref != null){
                    ref.removeEventListener(this);
                    ref.addValueEventListener(this);
                }
            }
            // For a new entry, removeSelf deletes the user's entry and EntryChecker writes it
            // again with a server timestamp.
            if(newEntry){
                removeSelf();
            }
            attached = true;
        }
        return attached;
    }


    /**
     * Returns the member count without the current user, or -1 when the node was not ATTACHED; for
     * userIds {me, a, b} it returns 2. It releases every listener, deletes the user's entry and
     * reports onRoomRemoved.
     */
    public synchronized int detach(){
        int memberCount = -1;
        if(State.ATTACHED == state){
            memberCount = userIds.size();
            if(memberCount > 0 && userIds.contains(CraveApplication.getCurrentUser().getUserId())){
                memberCount--;
            }
            for(String key:watchedRefs.keySet()){
                Firebase ref = watchedRefs.get(key);
                if(ref != null){
                    ref.removeEventListener(this);
                }
            }
            // Set before the entry is removed, so any removal event for the user's own entry that
            // comes afterwards finds DETACHED and does not start removeSelf again.
            state = State.DETACHED;
            if(myUserRef != null){
                myUserRef.removeValue();
            }
            if(itemListener != null){
                itemsRef.removeEventListener(itemListener);
                itemListener = null;
            }
            if(userListener != null){
                usersRef.removeEventListener(userListener);
                userListener = null;
            }
            if(contentListener != null){
                contentIdsRef.removeEventListener(contentListener);
                contentListener = null;
            }
            if(callback != null){
                callback.onRoomRemoved(this);
            }
        }
        return memberCount;
    }

    // Removes the current user's entry, then writes it again with a fresh timestamp
    final void removeSelf(){
        myUserRef.removeValue();
        myUserRef.addListenerForSingleValueEvent(new EntryChecker(this));
    }

    /**
     * Clears userIds and reads the users node once; UsersLoader refills the set, marks the node
     * ATTACHED and receives newEntry as its notify flag.
     */
    void loadUsers(boolean newEntry){
        userIds.clear();
        usersRef.addListenerForSingleValueEvent(new UsersLoader(this, newEntry));
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
    }

    public void setLabel(String label){
        this.label = label;
    }

    public String getChannelId(){
        return channelId;
    }

    @Override
    public String toString(){
        // Falls back to Object.toString only when the label and the channel id are both empty;
        // otherwise it returns the channel id, even when only the label is set.
        return TextUtils.isEmpty(label) && TextUtils.isEmpty(channelId) ? super.toString() : channelId;
    }

    private void createItemListener(){
        itemListener = new ItemEventListener(this);
    }

    private void createUserListener(){
        userListener = new UserEventListener(this);
    }

    private void createContentListener(){
        contentListener = new ContentEventListener(this);
    }

    // Maps a counter key of the content node to the matching callback
    void dispatchSnapshot(DataSnapshot snapshot){
        try {
            if(callback != null){
                String key = snapshot.getKey();
                int keyId;
                // Key ids do not follow key order: repost-c maps to 2 and voters-c to 3. Any other
                // key gets -1 and is ignored.
                switch (key){
                    case "viewers-c":
                        keyId = 0;
                        break;
                    case "likes-c":
                        keyId = 1;
                        break;
                    case "voters-c":
                        keyId = 3;
                        break;
                    case "repost-c":
                        keyId = 2;
                        break;
                    case "comments-c":
                        keyId = 5;
                        break;
                    case "member_in":
                        keyId = 4;
                        break;
                    default:
                        keyId = -1;
                        break;
                }
                // For key repost-c with value 5, keyId is 2 and onCountChanged(5) runs; each value
                // is read through toString and parsed as an int.
                switch (keyId){
                    case 0:
                        int status = Integer.parseInt(snapshot.getValue().toString());
                        callback.onStatusChanged(status);
                        break;
                    case 1:
                        int mode = Integer.parseInt(snapshot.getValue().toString());
                        callback.onModeChanged(mode);
                        break;
                    case 2:
                        int repost = Integer.parseInt(snapshot.getValue().toString());
                        callback.onCountChanged(repost);
                        break;
                    case 3:
                        // The voters value is a comma-separated list, parsed by parseIntList.
                        int[] ids = parseIntList(snapshot.getValue().toString());
                        callback.onIdsChanged(ids);
                        break;
                    case 4:
                        int state = Integer.parseInt(snapshot.getValue().toString());
                        // Zero means disconnected; any other number means connected.
                        if(state == 0){
                            callback.onConnectionChanged(false);
                        }
                        else{
                            callback.onConnectionChanged(true);
                        }
                        break;
                    case 5:
                        int selectionId = Integer.parseInt(snapshot.getValue().toString());
                        callback.onSelectionChanged(selectionId);
                        break;
                    default:
                        //not handled keys
                        break;
                }
            }
        } catch (Exception e) {
            // A value that does not parse ends up here and is only logged; no callback fires for
            // that snapshot.
            Logger2.log(e);
        }
    }

    /**
     * Splits on commas and parses each piece, so "3,7,12" gives {3, 7, 12}; a piece with spaces or
     * other non-digits throws NumberFormatException, which dispatchSnapshot catches.
     */
    private int[] parseIntList(String strList){
        String[] strItems = strList.split(",");
        int[] numItems = new int[strItems.length];

        for(int i=0;i<strItems.length;i++){
            numItems[i] = Integer.parseInt(strItems[i]);
        }
        return numItems;
    }

    /**
     * Receives the channel id, the member count from userIds, whether the room is active, and the
     * flag passed to UsersLoader.
     */
    public interface StateListener{
        void onUsersChanged(String channelId, int members, boolean roomActive, boolean introSent);
    }
}
