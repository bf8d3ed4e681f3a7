/*
 * Builds a notice that a live content audience changed, sending the user count and the join and
 * new flags as form fields, and logs each request built.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Logger2;

public class LiveContentUsersChanged extends RequestBuilder {

    private LiveContentUsersChanged(String content_id, int userCount, boolean isJoin, boolean isNew) {
        super(2, "https://api.backend.example///live-content/users-changed");
        // pcid is omitted when content_id is null; the other fields are still sent.
        if (content_id != null) {
            addFormField("pcid", content_id);
        }
        // For userCount 12, isJoin true and isNew false, the fields are uc=12, joining=1 and
        // new=0.
        addFormField("uc", String.valueOf(userCount));
        addFormField("joining", isJoin ? "1" : "0");
        addFormField("new", isNew ? "1" : "0");
        Logger2.log("LiveContentUsersChanged: " + userCount + ", isjoin:" + isJoin + ", isNew:" + isNew);
    }

    public static LiveContentUsersChanged create(String content_id, int userCount, boolean isJoin, boolean isNew) {
        return new LiveContentUsersChanged(content_id, userCount, isJoin, isNew);
    }

    @Override
    public String getTag() {
        return "LiveContentUsersChanged";
    }
}
