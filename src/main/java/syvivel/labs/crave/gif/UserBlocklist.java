package syvivel.labs.crave.gif;

// Singleton set of the usernames the current user has blocked.
public final class UserBlocklist extends StringSetTracker {
    private static final UserBlocklist instance = new UserBlocklist();
    private boolean enabled;

    private UserBlocklist() {
    }

    public static UserBlocklist getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
