/*
 * Keeps a set of non-empty strings. Null and empty entries are ignored by add and remove, and
 * contains returns false for them. Adding a duplicate changes nothing.
 */
package syvivel.labs.crave.gif;

import android.text.TextUtils;

import java.util.HashSet;

public class StringSetTracker {

    private HashSet<String> entries;

    public StringSetTracker() {
        entries = new HashSet<>();
    }

    public void add(String entry){
        if (!TextUtils.isEmpty(entry)){
            entries.add(entry);
        }
    }

    public void remove(String entry){
        if (!TextUtils.isEmpty(entry)) {
            if (entries.contains(entry)) {
                entries.remove(entry);
            }
        }
    }

    public void clear(){
        if (entries!=null){
            entries.clear();
        }
    }

    public boolean contains(String entry){
        return (!TextUtils.isEmpty(entry) && entries.contains(entry));
    }
}
