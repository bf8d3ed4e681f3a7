/*
 * Background service that passes an entity id, media id, optional file, title, text and the
 * premium and publish flags to AudioUploadPresenter.uploadAudio. buildIntent packs these into an
 * Intent and onStart unpacks them under the same key strings, so both methods must change
 * together.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import syvivel.labs.crave.presenter.AudioUploadPresenter;

/**
 * Used to provide background video upload service.
 */
public class EditVideoService extends UploadService {

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The file extra is optional, so its presence is checked before the cast, and without it
        // null goes to the presenter. getExtras() returns null for an Intent with no extras at
        // all, so this relies on an Intent made by buildIntent.
        File file = intent.getExtras().containsKey("file") ? (File)intent.getExtras().get("file") : null;
        String entityId = intent.getStringExtra("entity_id");
        String mediaId = intent.getStringExtra("media_id");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        // Both flags default to false when absent.
        boolean premium = intent.getBooleanExtra("premium", false);
        boolean publish = intent.getBooleanExtra("publish", false);

        // A new presenter is created for every start command, with this service passed in.
        AudioUploadPresenter presenter = new AudioUploadPresenter(this);
        presenter.uploadAudio(entityId, mediaId, file, title, text, premium, publish);
    }

    public static Intent buildIntent(
            Context context,
            String publicMediaId,
            String mediaId,
            File file,
            String title,
            String text,
            boolean premium,
            boolean publish) {

        Intent intent = null;

        // Returns null unless context, publicMediaId and mediaId are all present, so callers must
        // check the result before starting the service.
        if (context != null
                && !TextUtils.isEmpty(publicMediaId)
                && !TextUtils.isEmpty(mediaId)) {

            intent = new Intent(context, EditVideoService.class);
            intent.putExtra("entity_id", publicMediaId);
            intent.putExtra("media_id", mediaId);

            // Null or empty title and text are stored as "", so an Intent from buildIntent never
            // carries null for them.
            if (TextUtils.isEmpty(title)) {
                intent.putExtra("title", "");
            } else {
                intent.putExtra("title", title);
            }
            if (TextUtils.isEmpty(text)) {
                intent.putExtra("text", "");
            } else {
                intent.putExtra("text", text);
            }
            // The file extra is left out entirely when it is null, which is what the containsKey
            // check in onStart relies on.
            if (file != null) {
                intent.putExtra("file", file);
            }
            intent.putExtra("publish", publish);
            intent.putExtra("premium", premium);
        }

        return intent;
    }
}
