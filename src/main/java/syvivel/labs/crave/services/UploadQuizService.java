/*
 * createIntent packs the quiz's two images, question, two answers, correct answer index,
 * notification text and flags into extras under fixed keys. onStart reads them back under the same
 * keys and passes them to uploadStarter.postVideoWithCover.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Used to provide background quiz upload service.
 */
public class UploadQuizService extends UploadService {

    public static Intent createIntent(Context context, File image1, File image2, String question, String answer1,
                                      String answer2, int correct, String notification, boolean exclusive, boolean premium) {
        Intent intent = null;
        // Returns null when context or image1 is null; image2 and the texts may be null.
        if (context != null && image1 != null) {
            intent = new Intent(context, UploadQuizService.class);
            // File is Serializable, so the images travel as serializable extras and are read back
            // with getExtras().get plus a cast.
            intent.putExtra("image1", image1);
            intent.putExtra("image2", image2);
            intent.putExtra("question", question);
            intent.putExtra("answer1", answer1);
            intent.putExtra("answer2", answer2);
            intent.putExtra("correct", correct);
            intent.putExtra("notif", notification);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
        }
        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Missing extras fall back to 1 for correct and to false for both flags.
        uploadStarter.postVideoWithCover((File) intent.getExtras().get("image1"), (File) intent.getExtras().get("image2"),
                intent.getStringExtra("question"), intent.getStringExtra("answer1"), intent.getStringExtra("answer2"),
                intent.getIntExtra("correct", 1), intent.getStringExtra("notif"),
                intent.getBooleanExtra("exclusive", false), intent.getBooleanExtra("premium", false));
    }
}
