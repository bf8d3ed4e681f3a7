/*
 * Holds a user's profile, either read from server JSON or built minimally from a username, full
 * name and premium flag. The JSON constructor reads the required name fields and picture, then the
 * optional counters, flags and text fields, and parseFlags derives premium status and dates from a
 * "flags" array. Counters are stored as ints, but followers, following and activity are returned
 * as strings. Equality and hashing use the username alone.
 */
package syvivel.labs.crave.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {

    private String username;
    private String fullName;
    private String firstName;
    private String lastName;
    private String email;
    private String location;
    private String bio;
    private String picture;
    private int followers;
    private int following;
    private int followStatus;
    private String coverPhoto;
    private boolean member;
    private boolean hasPremium;
    private String premiumPurchasedOn;
    private String premiumExpiresOn;
    private boolean blocked;

    /**
     * Leaves every other field at its default, so follower counts read as "0" and text fields as
     * null.
     */
    public UserProfile(String username, String fullName, boolean hasPremium) {
        this.username = username;
        this.fullName = fullName;
        this.hasPremium = hasPremium;
    }

    private JSONObject rawJson;

    /**
     * Throws a JSONException, which reaches the caller, when username, fullName, firstName,
     * lastName or picture is missing; every other key is optional.
     */
    public UserProfile(JSONObject json) throws JSONException {
        this.rawJson = json;

        String username = json.getString("username");
        String fullName = json.getString("fullName");
        String firstName = json.getString("firstName");
        String lastName = json.getString("lastName");

        setUsername(username);
        setFullName(fullName);
        setFirstName(firstName);
        setLastName(lastName);
        // Optional counts keep their default of 0 when the key is absent.
        if (json.has("followers")) {
            setFollowers(json.getInt("followers"));
        }
        if (json.has("following")) {
            setFollowing(json.getInt("following"));
        }

        if (json.has("activity")) {
            activity = json.getInt("activity");
        }

        // optBoolean gives false for a missing key, so a profile is unblocked unless the server
        // sends otherwise.
        blocked = json.optBoolean("is_blocked");
        setPicture(json.getString("picture"));
        if (json.has("coverPhoto")) {
            setCoverPhoto(json.getString("coverPhoto"));
        }
        if (json.has("is_member")) {
            setMember(json.getBoolean("is_member"));
        }

        if (json.has("followStatus")) {
            setFollowStatus(json.getInt("followStatus"));
        }

        if (json.has("email")) {
            setEmail(json.getString("email"));
        }
        if (json.has("bio")) {
            setBio(json.getString("bio"));
        }
        if (json.has("location")) {
            setLocation(json.getString("location"));
        }
        // hasPremium starts false in this constructor and becomes true only if parseFlags finds a
        // premium flag.
        if (json.has("flags")) {
            JSONArray flags = json.getJSONArray("flags");
            parseFlags(flags);
        }
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Declared after the constructor, but field initializers run before any constructor body. So
     * this 0 is set first, and the value read from "activity" is not overwritten.
     */
    private int activity = 0;

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    /**
     * Returns the count as text, so activity 7 gives "7"; getFollowers and getFollowing below work
     * the same way.
     */
    public String getActivity() {
        return Integer.toString(activity);
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPicture() {
        return picture;
    }

    public String getFollowers() {
        return Integer.toString(followers);
    }

    public String getFollowing() {
        return Integer.toString(following);
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public boolean isMember() {
        return member;
    }

    private void setUsername(String username) {
        this.username = username;
    }

    private void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getLocation() {
        return location;
    }

    private void setLocation(String location) {
        this.location = location;
    }


    /**
     * Two profiles are equal when their usernames match exactly. A null username, possible through
     * the three-argument constructor, throws a NullPointerException here and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UserProfile) {
            UserProfile other = (UserProfile) o;
            if (this.getUsername().equals(other.getUsername())) {
                return true;
            }

        }
        return false;
    }

    public boolean isPremium() {
        return hasPremium;
    }

    public String getPremiumExpiresOn() {
        return premiumExpiresOn;
    }

    public String getPremiumPurchasedOn() {
        return premiumPurchasedOn;
    }

    @Override
    public int hashCode() {
        return this.username.hashCode();
    }

    /**
     * Scans every flag and acts only on type "premium". The meta object is optional, and its
     * missing date keys become empty strings through optString. A malformed flag stops the scan
     * and is printed, keeping whatever was already set.
     */
    private void parseFlags(JSONArray flags) {
        try {
            for (int i = 0; i < flags.length(); i++) {
                JSONObject flag = flags.getJSONObject(i);
                if ("premium".equals(flag.getString("type"))) {
                    this.hasPremium = true;
                    if (flag.has("meta")) {
                        JSONObject meta = flag.getJSONObject("meta");
                        this.premiumExpiresOn = meta.optString("expires_on");
                        this.premiumPurchasedOn = meta.optString("purchased_on");
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
