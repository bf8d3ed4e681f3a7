/*
 * Background service that sends a two-sided item to uploadStarter.postVideo: left and right files,
 * a question, left and right answers, notification text and the exclusive and premium flags.
 * buildIntent writes these extras and onStart reads them back under the same keys.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Used to provide background poll upload service.
 */
public class UploadPollService extends UploadService {

    public static Intent buildIntent(
            Context context,
            File leftFile,
            File rightFile,
            String question,
            String leftAnswer,
            String rightAnswer,
            String notification,
            boolean exclusive,
            boolean premium){

        Intent intent = null;

        // Only the left file and context are required. rightFile, the question and the answers are
        // stored as given, so onStart may read nulls for them.
        if(leftFile != null
                && context != null){

            intent = new Intent(context, UploadPollService.class);
            intent.putExtra("left_file", leftFile);
            intent.putExtra("right_file", rightFile);
            // The question is keyed "rquestion" here and in onStart, so both places must change
            // together.
            intent.putExtra("rquestion", question);
            intent.putExtra("left_answer", leftAnswer);
            intent.putExtra("right_answer", rightAnswer);
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
            intent.putExtra("notif", notification);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        File leftFile = (File)intent.getExtras().get("left_file");
        File rightFile = (File)intent.getExtras().get("right_file");
        String question = intent.getStringExtra("rquestion");
        String leftAnswer = intent.getStringExtra("left_answer");
        String rightAnswer = intent.getStringExtra("right_answer");
        String notif = intent.getStringExtra("notif");

        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        boolean premium = intent.getBooleanExtra("premium", false);

        // The arguments follow the buildIntent order, with notif placed just before the two flags.
        uploadStarter.postVideo(
                leftFile, rightFile, question,
                leftAnswer, rightAnswer, notif, exclusive, premium);
    }
}
