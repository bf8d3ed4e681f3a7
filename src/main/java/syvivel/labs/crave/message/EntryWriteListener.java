package syvivel.labs.crave.message;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

//Will trigger if writing to users node successful and load current users
class EntryWriteListener implements com.firebase.client.Firebase.CompletionListener{
    final EntryChecker checker;
    final boolean isNew;

    EntryWriteListener(EntryChecker checker, boolean isNew){
        this.checker = checker;
        this.isNew = isNew;
    }

    @Override
    public void onComplete(FirebaseError firebaseError, Firebase firebase) {
        if(firebaseError == null){
            checker.channel.loadUsers(isNew);
        }
    }
}
