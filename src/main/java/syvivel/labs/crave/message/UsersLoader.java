/*
 * Reads the whole users node once for LiveNode.loadUsers and adds every user key to userIds. It
 * then reports the member count to the StateListener and the room to the callback. An empty or
 * missing node is ignored.
 */
package syvivel.labs.crave.message;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.HashMap;
import java.util.List;

//will trigger after writing user and will dispatch onUsersChanged listener event
class UsersLoader implements ValueEventListener {
    final LiveNode channel;
    final boolean notifyOnLoad;

    UsersLoader(LiveNode channel, boolean notifyOnLoad){
        this.channel = channel;
        this.notifyOnLoad = notifyOnLoad;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if(snapshot != null && snapshot.exists()){
            HashMap<String, Object> users = null;
            try{
                users = (HashMap<String, Object>) snapshot.getValue();
            }catch (ClassCastException e){
                // If the value is a list rather than a map, the element at index 1 is taken as the
                // users map.
                List<Object> dataList = (List<Object>) snapshot.getValue();
                users = (HashMap<String, Object>) dataList.get(1);
            }
            // A null users map detaches the node; detach does nothing and returns -1 unless the
            // node is ATTACHED.
            if(users == null){
                channel.detach();
            }
            else{
                // Adds to the set, which loadUsers clears before the read.
                channel.userIds.addAll(users.keySet());
                if(channel.stateListener != null){
                    // notifyOnLoad is passed as the introSent argument, and roomActive is always
                    // true here.
                    channel.stateListener.onUsersChanged(channel.channelId, channel.userIds.size(), true, notifyOnLoad);
                }
                // ATTACHED is set after the StateListener call and before onRoomAdded.
                channel.state = LiveNode.State.ATTACHED;

                if(channel.callback != null){
                    channel.callback.onRoomAdded(channel);
                }
            }
        }
    }

    @Override
    public void onCancelled(FirebaseError error) {

    }
}
