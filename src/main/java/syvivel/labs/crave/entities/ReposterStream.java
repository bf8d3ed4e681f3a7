/*
 * Builds a feed item of item type 3 that groups the users who reposted something. Because the
 * constructor is private, it can only be created through fromReposters.
 */
package syvivel.labs.crave.entities;

import java.util.LinkedList;
import java.util.List;

public class ReposterStream extends StreamEntity {

    private LinkedList<UserProfile> repostedBy;

    private ReposterStream() {
        this.itemType = 3;
    }

    public LinkedList<UserProfile> getRepostedBy() {
        return repostedBy;
    }

    public void setRepostedBy(LinkedList<UserProfile> repostedBy) {
        this.repostedBy = repostedBy;
    }

    /**
     * Returns null for a null or empty list, so callers have to check the result.
     */
    public static ReposterStream fromReposters(LinkedList<UserProfile> reposters) {
        if (reposters == null || reposters.isEmpty()) return null;
        ReposterStream stream = new ReposterStream();
        stream.setRepostedBy(reposters);
        stream.setEntityId(generateId(reposters));
        return stream;
    }

    public void setEntityId(String id) {
        this.entityId = id;
    }

    /**
     * Adds the list size plus one to the current millisecond clock, so 3 reposters at 1000 ms give
     * "1004".
     */
    private static String generateId(List<UserProfile> reposters) {
        return String.valueOf(reposters.size()+1 + System.currentTimeMillis());
    }
}
