/*
 * Keeps up to ten recent strings, newest first, as one semicolon-joined preference value under the
 * given key; addItem reloads via getItems, moves the item to the front and commits synchronously.
 */
package syvivel.labs.crave.gif;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;

public class RecentItemStore {
    private String key;
    public RecentItemStore(String key) {
        this.key = key;
    }

    @SuppressLint("CommitPrefEdits")
    public void addItem(String item)
    {
        List<String> items = getItems();

        // Semicolons are removed because they delimit stored entries.
        item = item.replace(";", "");

        //remove previous occurrence
        items.remove(item);
        //remove exceeding items
        if(items.size() > 9)
            items.remove(9);
        //insert new item at front
        items.add(0, item);
        // At most ten remain: with ten stored, index 9 was dropped before the insert.
        StringBuilder sb = new StringBuilder();
        //join items together
        for (int i=0; i < items.size(); i++)
        {
            if (sb.length() > 0)
                sb.append(";");
            sb.append(items.get(i));
        }
        //save changes
        CraveApplication.getPreferences().edit().putString(key, sb.toString()).commit();
    }

    public List<String> getItems()
    {
        //read items in local storage into a list
        List<String> items = new ArrayList<>();
        // A missing key gives an empty list, since empty split parts are skipped.
        for (String s : CraveApplication.getPreferences().getString(key, "").split(";"))
            if (!s.isEmpty())
                items.add(s);

        return items;
    }
}
