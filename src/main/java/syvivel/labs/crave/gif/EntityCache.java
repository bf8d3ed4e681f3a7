/*
 * Keeps stream entities by id and user profiles by username in static maps for the whole process,
 * plus two string lists. Map access goes through static synchronized methods, so all of them share
 * the class lock; clearAll empties all four collections.
 */
package syvivel.labs.crave.gif;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.UserProfileList;

// Process-wide in-memory cache of posts (by entity id) and user profiles (by username).
public final class EntityCache {
    private static final Map<String, StreamEntity> items = new HashMap<>();
    private static final Map<String, UserProfile> records = new HashMap<>();
    private static final List<String> firstList = new ArrayList<>();
    private static final List<String> secondList = new ArrayList<>();

    private EntityCache() {
    }

    public static synchronized StreamEntity getItem(String id) {
        // A null id returns null without a lookup.
        return id == null ? null : items.get(id);
    }

    public static synchronized boolean hasItem(String id) {
        return id != null && items.containsKey(id);
    }

    public static synchronized void putItem(StreamEntity entity) {
        // Entities without an id are skipped; a later entity with the same id replaces the earlier
        // one.
        if (entity != null && entity.getEntityId() != null) {
            items.put(entity.getEntityId(), entity);
        }
    }

    public static synchronized void putItemsFrom(List<StreamEntity> entities) {
        if (entities != null) {
            for (StreamEntity entity : entities) {
                putItem(entity);
            }
        }
    }

    /**
     * These profiles go into the records map by username, not into the entity map.
     */
    public static synchronized void putItemsFrom(UserProfileList profiles) {
        if (profiles != null) {
            for (UserProfile profile : profiles) {
                putRecord(profile);
            }
        }
    }

    public static synchronized void removeItem(String id) {
        items.remove(id);
    }

    public static synchronized String putRecord(UserProfile profile) {
        // Returns the key used, or null when nothing was stored.
        if (profile == null || profile.getUsername() == null) {
            return null;
        }
        records.put(profile.getUsername(), profile);
        return profile.getUsername();
    }

    public static synchronized UserProfile getRecord(String key) {
        return key == null ? null : records.get(key);
    }

    /**
     * Returns the shared list itself, outside the lock; changes made by callers become cache state
     * that clearAll empties.
     */
    public static List<String> getFirstList() {
        return firstList;
    }

    public static List<String> getSecondList() {
        return secondList;
    }

    public static synchronized void clearAll() {
        items.clear();
        records.clear();
        firstList.clear();
        secondList.clear();
    }
}
