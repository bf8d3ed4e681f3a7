/*
 * Parses a two-option poll. After the shared fields, it reads the question, the user's vote if
 * any, up to two images and two answers, and the vote counts from "data". The counts sit under the
 * key returned by getKind, which Quiz overrides so the same parsing serves both. One try block
 * covers all of it, so a missing required key stops the rest and is logged.
 */
package syvivel.labs.crave.entities.content;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Poll extends BaseContent {

    private String firstImage;
    private String secondImage;

    private String question;
    private String firstAnswer;
    private String secondAnswer;

    /**
     * Holds two slots once the counts are parsed. setVoteCounts can replace it with an array of
     * any length.
     */
    private int[] voteCounts;
    /**
     * Sum of the parsed counts. It is only added to, so a second parse2 doubles it, and
     * setVoteCounts leaves it unchanged.
     */
    private int totalVotes;

    private boolean userVoted = false;
    private int userVote;

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        parseId(json);
    }

    // Key of the vote counts array in the "data" object.
    protected String getKind() {
        return "poll";
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getSecondImage() {
        return secondImage;
    }

    public String getFirstAnswer() {
        return firstAnswer;
    }

    public String getSecondAnswer() {
        return secondAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public int[] getVoteCounts() {
        return voteCounts;
    }

    public boolean hasUserVote() {
        return userVoted;
    }

    public int getUserVote() {
        return userVote;
    }

    /**
     * Replaces the counts without recomputing totalVotes.
     */
    public void setVoteCounts(int[] counts) {
        voteCounts = counts;
    }

    private void parseId(JSONObject json) {
        JSONObject dataObject = json.optJSONObject("data");

        if (dataObject != null) {
            try {
                question = dataObject.getString("question");

                if (dataObject.has("user_vote")) {
                    // When "user_vote" is absent, userVoted becomes false and userVote keeps its
                    // earlier value, which is 0 on a new object.
                    userVote = dataObject.getInt("user_vote");
                    userVoted = true;
                } else {
                    userVoted = false;
                }

                JSONArray images = dataObject.getJSONArray("images");

                for (int i = 0; i < images.length(); i++) {
                    String imageUrl = images.getString(i);

                    // Each entry fills the first slot that is still empty, so entries beyond the
                    // second are ignored. An empty string does not block its slot: for ["a", "",
                    // "b"], firstImage is "a" and secondImage ends as "b".
                    if (TextUtils.isEmpty(firstImage)) {
                        firstImage = imageUrl;
                    } else if (TextUtils.isEmpty(secondImage)) {
                        secondImage = imageUrl;
                    }
                }

                JSONArray answers = dataObject.getJSONArray("answers");

                for (int i = 0; i < answers.length(); i++) {
                    String answer = answers.getString(i);

                    // Answers fill their two slots by the same rule as the images.
                    if (TextUtils.isEmpty(firstAnswer)) {
                        firstAnswer = answer;
                    } else if (TextUtils.isEmpty(secondAnswer)) {
                        secondAnswer = answer;
                    }
                }

                JSONArray voteCounts = dataObject.getJSONArray(this.getKind());
                // Two slots are allocated whatever the JSON holds. For counts [3, 5] the array
                // becomes {3, 5} and totalVotes grows by 8; with a single entry the second slot
                // stays 0.
                this.voteCounts = new int[2];
                for (int i = 0; i < voteCounts.length(); i++) {
                    int voteCount = voteCounts.getInt(i);
                    this.voteCounts[i] = voteCount;
                    totalVotes += voteCount;
                }

            } catch (JSONException e) {
                Log.e("BasePoll", "Error:", e);
            }
        }
    }
}
