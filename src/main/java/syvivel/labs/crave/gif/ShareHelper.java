/*
 * Builds an ACTION_SEND intent that carries a file URI, is typed from the file's extension and is
 * limited to the target account's package, then starts it.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import syvivel.labs.crave.entities.PlatformAccount;

// Sends a local file to the app of a platform account.
public class ShareHelper {

    public static void shareFile(Context context, File file, PlatformAccount target) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.setPackage(target.getPackageName());
        // Needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
