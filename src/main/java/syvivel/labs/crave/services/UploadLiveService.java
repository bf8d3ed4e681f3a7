/*
 * Background service for an item with a start date. buildIntent stores the date string, a
 * description, an optional file and the exclusive and premium flags, and onStart passes them to
 * uploadStarter.postPhoto.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public class UploadLiveService extends UploadService {

    public static Intent buildIntent(
            Context context,
            File file,
            String description,
            String date,
            boolean exclusive,
            boolean premium){

        Intent intent = null;

        // The date is the one required value: without it, or without a context, null is returned.
        // The file is optional.
        if(context != null
                && !TextUtils.isEmpty(date)){

            intent = new Intent(context, UploadLiveService.class);

            // A null or empty description becomes "".
            if(TextUtils.isEmpty(description)){
                intent.putExtra("description", "");
            }
            else{
                intent.putExtra("description", description);
            }

            intent.putExtra("starts_at", date);

            // The file extra is written only when non-null, so onStart checks containsKey before
            // reading it and passes null otherwise.
            if(file != null) {
                intent.putExtra("file", file);
            }
            intent.putExtra("exclusive", exclusive);
            intent.putExtra("premium", premium);
        }

        return intent;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        File file = intent.getExtras().containsKey("file") ? (File)intent.getExtras().get("file") : null;
        String date = intent.getStringExtra("starts_at");
        boolean exclusive = intent.getBooleanExtra("exclusive", false);
        boolean premium = intent.getBooleanExtra("premium", false);
        String description = intent.getStringExtra("description");

        uploadStarter.postPhoto(file, description, date, exclusive, premium);
    }
}
