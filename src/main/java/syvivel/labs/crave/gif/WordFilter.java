package syvivel.labs.crave.gif;

// Singleton set of the usernames the current user follows.
public final class WordFilter extends StringSetTracker {
    private static final WordFilter instance = new WordFilter();
    private boolean enabled;

    private WordFilter() {
    }

    public static WordFilter getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
