/*
 * Holds a saved login's user id, names, profile images, session token and member flag as read-only
 * values. There are only getters, so the fields are filled from outside this class and stay null
 * or false until something sets them.
 */
package syvivel.labs.crave;

// The older saved-login format, converted by UserSession.fromCachedUser.
public class CachedUser {
    private String userId;
    private String coverPhoto;
    private String displayName;
    private String picture;
    private String username;
    private String sessionToken;
    private boolean member;
    private String fullName;

    public String getUserId() {
        return userId;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPicture() {
        return picture;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isMember() {
        return member;
    }

    public String getFullName() {
        return fullName;
    }
}
