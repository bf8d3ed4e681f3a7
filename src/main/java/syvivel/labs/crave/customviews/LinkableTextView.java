/*
 * Builds a clickable, styled sentence from a string-resource template. The template is split into
 * words at spaces, and marker tokens are swapped for bold link spans (tag objects, clickable
 * words, users, owner, artist), a count or plain text. A small gray "time ago" suffix is added at
 * the end. Callers set the data through the setters and then the template; the text itself is
 * built lazily in onPreDraw, and onDraw triggers it again while the rendered flag is false. When
 * the text runs past maxLines, the build repeats with retryCount raised by one each time. Each
 * pass names one fewer user in any user group and folds them into an "N others" link, up to 20
 * passes.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.fragments.UsersListFragment.ListType;
import syvivel.labs.crave.gif.Helpers;

public class LinkableTextView extends CustomTextView {

    /**
     * Rebuilt from scratch on every rendering pass, so text from an overflowing attempt never
     * carries over.
     */
    private SpannableStringBuilder spannedText;
    /**
     * Consumed in insertion order, one per _l_ token per pass; leftover values are ignored, and
     * tokens without a value fall back to plain text.
     */
    private List<TagValue> tagValues;
    private UserProfile currentUser;
    private UserLinkGroup userLinkGroup;
    private UserProfile ownerUser;
    private UserLinkGroup ownerLinkGroup;
    /**
     * 0 means no template; onPreDraw then shows empty text.
     */
    private int templateResId;
    private int count;
    private String myUsername;
    /**
     * Guards the rebuild loop; set false only by reset, and true once the text fits or 20 passes
     * have run.
     */
    private boolean rendered;
    private String timeStamp;
    private String timeAgoFormat;
    private String artistDisplayName;
    private String artistUsername;

    private List<Object> clickableObjects;

    LinkListener linkListener;

    public LinkableTextView(Context context) {
        super(context);
        init();
    }

    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private class TagValue {
        private String key;
        private Object value;

        public Object getValue() {
            return value;
        }

        public TagValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Returns the token starting at currentStartPos and the index just past it. With a space
     * delimiter the space is excluded; with any other marker the marker's length is included on
     * both sides. Example: template "see _l_big cat_l_ now" with start 7 and marker "_l_": the
     * closing marker is found at 14, so the token is substring(4, 17), "_l_big cat_l_", and 17 is
     * returned.
     */
    private Pair<String,Integer> nextTagSegment(int currentStartPos, String nextTag, String sentence) {
        int endPos = sentence.indexOf(nextTag, currentStartPos);

        // If the delimiter is absent, the token runs to the end of the template.
        if (-1 == endPos) {
            endPos = sentence.length();
        }

        int deltaLength = nextTag.equals(" ") ? 0 : nextTag.length();
        String newTag = sentence.substring(currentStartPos-deltaLength, endPos+deltaLength);
        return new Pair<>(newTag, endPos+deltaLength);
    }

    @Override
     public boolean onPreDraw() {
        // Without a template the view is blanked, and no pass runs.
        if (0 == templateResId) {
            setText("");
            return super.onPreDraw();
        }

        // Passed into appendLinkedUsers, so each extra pass names one fewer user per group.
        int retryCount = 0;
        while (!rendered) {
            spannedText = new SpannableStringBuilder();
            String template = getResources().getString(templateResId);
            int tagValueIndex = 0;

            int i = 0;
            while (i < template.length()) {
                Pair<String,Integer> nextTagSegment = nextTagSegment(i, " ", template);
                String currentTag = nextTagSegment.first;
                String currentTagMarker = findTagPrefix(currentTag);

                // A word that starts with _l_ but doesn't end with it is re-read up to the closing
                // _l_, so link text may contain spaces; _u_ tokens get no such treatment and must
                // be a single word.
                if (!currentTagMarker.equals("_no_tag_found") && !currentTag.endsWith(currentTagMarker)) {
                    nextTagSegment = nextTagSegment(i + currentTagMarker.length(), currentTagMarker, template);
                    currentTag = nextTagSegment.first;
                }

                if (currentTag.startsWith("_l_")) {
                    // Drops the 3-character marker at each end, e.g. "_l_big cat_l_" becomes "big
                    // cat".
                    String value = currentTag.substring(3, currentTag.length() - 3);
                    if (tagValues != null && tagValueIndex < tagValues.size()) {
                        appendTagLink(value, tagValues.get(tagValueIndex).getValue());
                        tagValueIndex++;
                    } else {
                        appendText(value);
                    }
                } else if (currentTag.equals("_COUNT_")) {
                    // A count of 0 or 1 writes nothing, leaving just the surrounding words.
                    if (count > 1) {
                        appendText(String.valueOf(count));
                    }
                } else if (currentTag.startsWith("_u_")) {
                    appendClickableText(currentTag.substring(3, currentTag.length()-3));
                } else if (currentTag.equals("_USER_")) {
                    // A user group, when set, wins over the single current user; with neither set
                    // the token writes nothing.
                    if (userLinkGroup == null && currentUser != null) {
                        appendUserLink(userDisplayName(currentUser.getUsername(), currentUser.getFullName()), currentUser.getUsername());
                    } else if (userLinkGroup != null) {
                        appendLinkedUsers(userLinkGroup, retryCount);
                    }
                } else if (currentTag.equals("_OWNER_")) {
                    if (ownerLinkGroup == null && ownerUser != null) {
                        // The possessive is formed from the full name, and the result is then
                        // swapped for "your" when the owner is the viewer.
                        String nameAddress = formatPossessive(ownerUser.getFullName());
                        appendUserLink(possessiveForUser(ownerUser.getUsername(), nameAddress), ownerUser.getUsername());
                    } else if (ownerLinkGroup != null) {
                        appendLinkedUsers(ownerLinkGroup, retryCount);
                    }
                } else if (currentTag.startsWith("_ARTIST_")) {
                    // Any text after the _ARTIST_ prefix in the same word is dropped, and nothing
                    // is written unless both name and username are non-empty.
                    if (!TextUtils.isEmpty(artistDisplayName) && !TextUtils.isEmpty(artistUsername)) {
                        appendUserLink(userDisplayName(artistUsername, artistDisplayName), artistUsername);
                    }
                } else {
                    appendText(currentTag);
                }

                // Skips the delimiter; a space is re-added only when more template follows, so the
                // sentence has no trailing space before the time suffix.
                i = nextTagSegment.second + 1;
                if (i < template.length()) {
                    appendText(" ");
                }
            }

            appendTimeAgo(timeStamp);

            setText(spannedText);
            // After setText, overflow counts as fitting only when the last allowed line already
            // reaches the end of the text; otherwise the loop runs again.
            if (getLineCount() > getMaxLines()) {
                rendered = getLayout().getLineEnd(getMaxLines() - 1) >= getLayout().getLineEnd(getLineCount() - 1);
            } else {
                rendered = true;
            }

            // Caps the loop at 20 passes, so text that never fits is still drawn once in its last
            // form.
            if (++retryCount >= 20) {
                rendered = true;
            }
        }

        return super.onPreDraw();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers a draw that arrives before rendering has finished, such as after reset.
        if (!rendered) {
            onPreDraw();
        }
    }

    /**
     * Owner, owner group, artist, time stamp and own username are kept, so only the fields cleared
     * here change between uses.
     */
    public void reset() {
        clickableObjects.clear();
        spannedText = new SpannableStringBuilder();
        tagValues.clear();
        userLinkGroup = null;
        currentUser = null;
        count = 0;
        templateResId = 0;
        rendered = false;
    }

    /**
     * Only schedules a redraw; the new template is built only while rendered is false, as after
     * reset.
     */
    public void setTemplate(int templateResId) {
        this.templateResId = templateResId;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMyUsername(String myUsername) {
        this.myUsername = myUsername;
    }

    public void setLinkableTextViewListener(LinkListener linkableTextViewListener) {
        this.linkListener = linkableTextViewListener;
    }

    public void setCurrentUser(UserProfile currentUser) {
        this.currentUser = currentUser;
    }

    public void setUserLinks(String title, List<UserProfile> users, ListType listener) {
        // A null list leaves any earlier group in place.
        if (users != null) {
            userLinkGroup = new UserLinkGroup(users, listener, title);
        }
    }

    public void setOwnerUser(UserProfile ownerUser) {
        this.ownerUser = ownerUser;
    }

    public void setOwnerLinks(String title, List<UserProfile> users, ListType listener) {
        if (users != null) {
            ownerLinkGroup = new UserLinkGroup(users, listener, title);
        }
    }

    public void addTagValue(String tag, Object tagValue) {
        // A null tag or value is not stored, so later values move up to fill earlier _l_ tokens.
        if (tagValue != null) {
            if (tag != null) {
                tagValues.add(new TagValue(tag, tagValue));
            }
        }
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setArtist(String artistDisplayName, String artistUsername) {
        this.artistDisplayName = artistDisplayName;
        this.artistUsername = artistUsername;
    }

    class UserLinkGroup {

        private List<UserProfile> users;
        private ListType listener;
        private String title;

        public UserLinkGroup(List<UserProfile> users, ListType listener, String title) {
            this.users = users;
            this.listener = listener;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public List<UserProfile> getUsers() {
            return users;
        }

        public ListType getListener() {
            return listener;
        }
    }

    private void init() {
        spannedText = new SpannableStringBuilder();
        myUsername = "";
        clickableObjects = new ArrayList<>();
        tagValues = new ArrayList<TagValue>();
        timeAgoFormat = getResources().getString(R.string.activity_time_ago);
        // LinkMovementMethod routes taps to the clickable spans, and the transparent highlight
        // hides the selection tint on a tapped link.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    private String formatPossessive(String name) {
        // The choice is made by the ISO 639-2 language of the current locale: "heb" leaves the
        // name unchanged, "swe" appends "s", and all others append "'" after a final s ("James'")
        // or "'s" otherwise ("Anna's").
        String language = getResources().getConfiguration().locale.getISO3Language();

        if (!language.equals("heb")) {    // langugages in which possessive case goes before the noun
            if (language.equals("swe")) {
                name = name + "s";
            } else {
                if (name.endsWith("s")) {
                    name = name + "\'";
                } else {
                    name = name + "\'s";
                }
            }
        }

        return name;
    }

    /**
     * Names the first (size − retryCount) users and links the rest as "others". Example with 4
     * users: retryCount 0 gives "A, B, C and D"; retryCount 1 gives "A, B, C and 1 other". When
     * retryCount is at least the size, no names are shown, only "4 others".
     */
    private void appendLinkedUsers(UserLinkGroup group, int retryCount) {
        int userCount = 0;

        if (group.getUsers().size() > retryCount) {
            for (int i = 0; i < group.getUsers().size() - retryCount; i++) {
                // The word "and" goes only before the last user of the whole list, so when users
                // are cut off the named ones are joined by commas, and the "and" comes before the
                // others link.
                if (i == group.getUsers().size() - 1 && userCount > 0) {
                    appendText(" " + getResources().getString(R.string.and) + " ");
                } else if (userCount > 0) {
                    appendText(", ");
                }
                appendUserLink(userDisplayName(group.getUsers().get(i).getUsername(), group.getUsers().get(i).getFullName()),
                        group.getUsers().get(i).getUsername());
                userCount++;
            }
        }

        if (userCount < group.getUsers().size()) {
            if (userCount > 0) {
               appendText(" " + getResources().getString(R.string.and) + " ");
            }
            appendOthersLink(group.getUsers().size() - userCount, group);
        }
    }

    private void appendOthersLink(int size, UserLinkGroup linkGroup) {
        if(size > 0) {
            // Uses the singular resource for exactly one remaining user and the plural for more;
            // the whole phrase is one span that opens the group.
            String userCountString = String.format(getResources().getString((1 == size)?R.string.x_other: R.string.x_others), size);
            SpannableString userCountText = new SpannableString(userCountString);
            userCountText.setSpan(new BoldLinkSpan(this, linkGroup), 0, userCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.append(userCountText);
        }
    }

    private void appendTagLink(String tag, Object linkValue) {
        SpannableString text = new SpannableString(tag);
        text.setSpan(new BoldObjectSpan(this, linkValue), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedText.append(text);
    }

    private String userDisplayName (String userName, String displayName){
        // The viewer's own username is shown as the localized "you" in place of the display name.
        if (userName.equals(myUsername)){
            return getResources().getString(R.string.you);
        } else{
            return displayName;
        }
    }

    private String possessiveForUser (String userName, String nameAddress) {
        return userName.equals(myUsername) ? getResources().getString(R.string.your) : nameAddress;
    }

    private void appendTimeAgo(String timestamp) {
        if (!TextUtils.isEmpty(timestamp)) {
            String defaultTimeAgo = Helpers.formatTimestamp(timestamp);
            SpannableString timeAgoSpannableText = new SpannableString(String.format(timeAgoFormat, defaultTimeAgo));
            // Time text is shown at 70% size in the stream gray color and is set off from the
            // sentence by a single space.
            timeAgoSpannableText.setSpan(new RelativeSizeSpan(0.7f), 0, timeAgoSpannableText.length(), 0);
            timeAgoSpannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stream_gray)), 0, timeAgoSpannableText.length(), 0);
            spannedText.append(" ");
            spannedText.append(timeAgoSpannableText);
        }
    }

    private void appendUserLink(String displayName, String userId) {
        // setup span for name click
        SpannableString text = new SpannableString(displayName);
        text.setSpan(new BoldMentionSpan(this, displayName, userId), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedText.append(text);
    }

    private void appendClickableText(String clickableText) {
        SpannableString spannedText = new SpannableString(clickableText);
        spannedText.setSpan(new BoldHashtagSpan(this, clickableText), 0, spannedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.spannedText.append(spannedText);
    }

    private void appendText(String clickableText) {
        spannedText.append(clickableText);
    }

    /**
     * Only _l_ counts as a multi-word marker; every other token is taken as a single
     * space-delimited word.
     */
    private String findTagPrefix(String text) {
        return text.startsWith("_l_") ? "_l_" : "_no_tag_found";
    }

    public interface LinkListener {
        void onNameClick(String userId, String userName);
        void onUserListClick(String messageId, ListType type);
        void onObjectClick(Object value);
    }
}
