/*
 * createIntent stores a text post and its styling strings as extras; onStart reads them back by
 * the same keys and calls uploadStarter.postLink.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Used to provide background text post upload service.
 */
public class UploadTextService extends UploadService {

    public static Intent createIntent(Context context, String text, String textColor, String color, String fontSize,
                                      String notification, boolean exclusive, boolean premium) {
        Intent intent = null;
        // TextUtils.isEmpty rejects both null and empty text, and a null context also yields a
        // null intent.
        if (context != null && !TextUtils.isEmpty(text)) {
            intent = new Intent(context, UploadTextService.class);
            intent.putExtra("text", text);
            intent.putExtra("color", color);
            intent.putExtra("text_color", textColor);
            intent.putExtra("font_size", fontSize);
            intent.putExtra("notif", notification);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
        }
        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // postLink takes color before text_color, the reverse of createIntent's parameter order;
        // the shared keys keep each value matched to its argument.
        uploadStarter.postLink(intent.getStringExtra("text"), intent.getStringExtra("color"),
                intent.getStringExtra("text_color"), intent.getStringExtra("font_size"), intent.getStringExtra("notif"),
                intent.getBooleanExtra("exclusive", false), intent.getBooleanExtra("premium", false));
    }
}
