/*
 * Holds the logged-in user's identity, session token, membership flag and optional profile. It is
 * built from a JSON object, from a user cached in the older format, or by Gson, which fills an
 * instance made with the empty constructor. CraveApplication stores it as JSON in preferences.
 */
package syvivel.labs.crave;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;

public class UserSession {
    private UserProfile profile;
    private String sessionToken;
    private boolean member;
    private String coverPhoto;
    private String picture;
    private String displayName;
    private String fullName;
    private String username;
    private String userId;

    /**
     * Converts a user cached in the older format.
     */
    public static UserSession fromCachedUser(CachedUser oldCachedUser) {
        // Every field except profile is copied, so a converted user has a null profile.
        UserSession user = new UserSession();

        user.setUserId(oldCachedUser.getUserId());
        user.setCoverPhoto(oldCachedUser.getCoverPhoto());
        user.setDisplayName(oldCachedUser.getDisplayName());
        user.setPicture(oldCachedUser.getPicture());
        user.setUsername(oldCachedUser.getUsername());
        user.setSessionToken(oldCachedUser.getSessionToken());
        user.setMember(oldCachedUser.isMember());
        user.setFullName(oldCachedUser.getFullName());

        return user;
    }

    public UserSession() {

    }

    public UserSession(JSONObject userObject) throws JSONException {
        // A null object gives an empty session that is not a member and not logged in.
        if (userObject != null) {
            // The "profile" key is required: getJSONObject throws JSONException when it is absent
            // or is not an object.
            JSONObject profileObject = userObject.getJSONObject("profile");
            if (profileObject != null) {
                this.profile = new UserProfile(profileObject);
            }

            // Each getString or getBoolean call throws on a missing key, so the constructor fails
            // instead of leaving a field null. userId is never read here, so getUserId falls back
            // to username.
            this.username = userObject.getString("username");
            this.fullName = userObject.getString("fullName");
            // displayName is filled from the same "fullName" key as fullName.
            this.displayName = userObject.getString("fullName");
            this.sessionToken = userObject.getString("sessionToken");
            this.picture = userObject.getString("picture");
            this.coverPhoto = userObject.getString("coverPhoto");
            this.member = userObject.getBoolean("is_member");
        } else {
            this.member = false;
        }
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setMember(boolean isMember) {
        this.member = isMember;
    }

    // Accessors & Mutators
    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Chat ids are usernames; logins carry no separate id.
    public String getUserId() {
        return userId != null ? userId : username;
    }

    public boolean isLoggedIn() {
        // Any non-empty token counts as logged in; the token is not checked further.
        return sessionToken != null && !sessionToken.isEmpty();
    }

    public boolean isMember() {
        return this.member;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

}
