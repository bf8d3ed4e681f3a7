/*
 * Keeps a suggestion count in shared preferences that cycles 1 to 5 and then back to 0. It also
 * holds an in-memory ad-free flag that is never written to preferences.
 */
package syvivel.labs.crave.gif;

import syvivel.labs.crave.CraveApplication;

/**
 * Helper class to track number of times user has suggested content
 */
public class SuggestionCounter {

    private static int suggestionCount;
    private static boolean adFree;

    public static int incrementSuggestionCounter(){
        // suggestionCount keeps the value read before the increment, so getSuggestionCount lags
        // one step behind, and it returns 0 until the first call.
        suggestionCount = CraveApplication.getPreferences().getInt("user_suggestions_counter", 0);
        int nextCount = suggestionCount + 1;
        // Example: a stored 5 becomes 6, which resets to 0.
        if (nextCount > 5){
            nextCount = 0;
        }
        // commit writes synchronously, so the new count is stored before it is returned.
        CraveApplication.getPreferences().edit().putInt("user_suggestions_counter", nextCount).commit();
        return nextCount;
    }

    public static int getSuggestionCount(){
        return suggestionCount;
    }

    public static boolean isAdFree() {
        return adFree;
    }

    public static void setAdFree(boolean adFree) {
        SuggestionCounter.adFree = adFree;
    }
}
