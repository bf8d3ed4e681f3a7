/*
 * A poll whose vote counts are read from "quiz" instead of "poll", plus the index of the correct
 * answer. That index is read with optInt, so it is 0 when missing.
 */
package syvivel.labs.crave.entities.content;

import org.json.JSONObject;

public class Quiz extends Poll {

    private int correctIndex;

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        JSONObject dataObject = json.optJSONObject("data");

        if (dataObject != null) {
            correctIndex = dataObject.optInt("correct");
        }
    }

    @Override
    protected String getKind() {
        return "quiz";
    }

    public int getCorrectIndex() {
        return correctIndex;
    }

}
