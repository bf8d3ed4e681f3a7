/*
 * Supports posting a web link: it extracts a URL from text or the clipboard, sends it through
 * PublishLinkRequest, and builds a CardsLinkMedia preview from the parsed reply. uploadLink shows
 * the cards before sending, then UploadLinkCallback hides them and calls showLinkPreview. The view
 * is checked for null at each use.
 */
package syvivel.labs.crave.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;
import syvivel.labs.crave.entities.content.LinkEntity;
import syvivel.labs.crave.network.requests.PublishLinkRequest;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.view.CardsView;

public class UploadLinkPresenter extends BasePresenter {

    CardsView view;
    private Context context;

    public UploadLinkPresenter(Context context, CardsView view) {
        this.view = view;
        this.context = context;
    }

    public void uploadLink(String url) {
        if(view != null) {
            view.setCardsVisible(true);
        }
        sendRequest(PublishLinkRequest.create(url), new UploadLinkCallback(this));
    }

    /**
     * Returns the first substring matching Android's WEB_URL pattern, or null if none is found.
     * Any exception during matching, such as one from a null input, is logged and also gives null.
     */
    public String extractUrl(String input) {
        Pattern pattern = Patterns.WEB_URL;

        // Create a matcher
        try {
            Matcher matcher = pattern.matcher(input);
            if (matcher.find())
            {
                Logger2.log("UploadLinkPresenter", "Found url: " + matcher.group());
                return matcher.group();
            }
        } catch (Exception e) {
            Logger2.log(e);
        }
        return null;
    }

    public void pasteFromClipboard() {
        // Reads the clipboard up to three times. The title shown is the whole clipboard text, not
        // only the extracted URL.
        if(readClipboard() != null && extractUrl(readClipboard()) != null) {
            if(view != null) {
                view.showTitle(readClipboard());
            }
        }
    }

    private String readClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Returns null when there is no primary clip or when its first item has no text.
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            CharSequence text = clipData.getItemAt(0).getText();
            return text != null ? text.toString() : null;
        }
        return null;
    }

    public void showLinkPreview(LinkEntity linkEntity) {
        CardsLinkMedia cardLinkMedia = new CardsLinkMedia(context);
        // Previews are always built as public, non-exclusive cards.
        cardLinkMedia.setExclusive(false);
        cardLinkMedia.setPrivate(false);
        cardLinkMedia.setImageUrl(linkEntity.getDefaultThumbnail());
        cardLinkMedia.setTitle(linkEntity.getTitle());
        cardLinkMedia.setUrl(linkEntity.getUrl());
        String description = linkEntity.getDescription();
        // With no description, the URL fills the description slot on one line; otherwise the
        // description gets up to two lines.
        if(TextUtils.isEmpty(description)) {
            cardLinkMedia.getDescriptionTextView().setMaxLines(1);
            cardLinkMedia.setDescription(linkEntity.getUrl());
        } else {
            cardLinkMedia.getDescriptionTextView().setMaxLines(2);
            cardLinkMedia.setDescription(description);
        }
        if(view != null) {
            view.showCard(cardLinkMedia);
        }
    }

}
