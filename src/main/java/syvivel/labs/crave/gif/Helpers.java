/*
 * Static helpers shared by the app's screens, grouped by concern. Unit and time helpers convert
 * between dp and px and turn durations and timestamps into display text, with relative times drawn
 * from app string resources. Media helpers read video and image dimensions, check e-mail syntax,
 * build share and e-mail intents and save bitmaps. Some state sits in static fields that are
 * filled on first use and then kept: a shared date parser with its last result, the screen width
 * and height, and a typeface map. formatTimestamp parses its input and then hands off to
 * formatRelativeTime, while the premium checks read the current user and the server configuration.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.entities.StreamEntity;

public class Helpers {

    /**
     * Converts using the display density, and the cast truncates: 1 dp at density 1.5 gives 1.5,
     * stored as 1 px.
     */
    public static int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
        return px;
    }

    /**
     * Float overload with the same truncation. For example, 2.5 dp at density 2 gives 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
        return px;
    }

    public static float pxToDp(float px, Context context){
        float densityDpi = (float)context.getResources().getDisplayMetrics().densityDpi;
        // Divides by the scale against a 160 dpi baseline. For example, 300 px at 480 dpi uses a
        // scale of 3 and gives 100 dp.
        return px / (densityDpi / 160f);
    }

    /**
     * Gives HH:MM:SS when there is at least one hour and MM:SS otherwise, with each part padded to
     * two digits. Zero or negative input gives an empty string. Example: 3725 splits into 1 h, 2
     * min and 5 s, giving 01:02:05, while 125 gives 02:05.
     */
    public static String formatDuration(int intDuration) {
        String duration = "";

        if(intDuration > 0) {
            int hoursCount = intDuration / 3600;
            // Minutes come from the remainder after whole hours, so they stay below 60.
            int minutesCount = (intDuration - hoursCount * 3600) / 60;
            int secondsCount = intDuration - (hoursCount * 3600 + minutesCount * 60);

            String hours = String.valueOf(hoursCount);
            String minutes = String.valueOf(minutesCount);
            String seconds = String.valueOf(secondsCount);

            if (hoursCount < 10) { hours = "0" + hours; }
            if (minutesCount < 10) { minutes = "0" + minutes; }
            if (secondsCount < 10) { seconds = "0" + seconds; }

            StringBuilder builder = new StringBuilder();

            if (hoursCount > 0) { builder.append(hours).append(":"); }

            builder.append(minutes).append(":").append(seconds);

            duration = builder.toString();
        }

        return duration;
    }

    /**
     * Created on the first formatTimestamp call and reused by every later call. parsedDate keeps
     * only the most recent parse.
     */
    private static SimpleDateFormat dateFormat;
    private static Date parsedDate;

    /**
     * Expects yyyy-MM-dd'T'HH:mm:ss followed by a numeric zone offset such as +0000. It returns
     * the relative text, or logs and returns null when parsing fails.
     */
    public static String formatTimestamp(String timeStamp) {

        String formattedDate = null;

        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        try {
            parsedDate = dateFormat.parse(timeStamp);
            formattedDate = formatRelativeTime(parsedDate);
        } catch (ParseException e) {
            Log.e("Helpers", "Error: " + e);
        }

        return formattedDate;
    }

    /**
     * Always gives MM:SS and never splits off hours. For example, 3725 gives 62:05 and 5 gives
     * 00:05.
     */
    public static String formatMinutesSeconds(int intDuration) {

        String minutes = Integer.toString(intDuration/60);
        // Seconds are what is left after the whole minutes, computed back from the minutes string.
        String seconds = Integer.toString(intDuration-(Integer.valueOf(minutes)*60));

        if(minutes.length() < 2) {
            minutes = "0" + minutes;
        }

        if(seconds.length() < 2) {
            seconds = "0" + seconds;
        }

        String totalDuration = minutes + ":" + seconds;

        return totalDuration;
    }

    /**
     * Tries seconds, minutes, hours, days and then 30-day months in turn, using the TimeDifference
     * between now and the date. It returns the first unit that is under its limit, formatted with
     * an app string resource.
     */
    public static String formatRelativeTime(Date date) {

        Resources resources = CraveApplication.getAppContext().getResources();
        TimeDifference difference = new TimeDifference(new Date(), date);

        if(difference.getSeconds()< 30) {
            return resources.getString(R.string.post_time_just_now);

        } else if (difference.getSeconds() < 60) {
            return String.format(resources.getString(R.string.date_count_seconds), difference.getSeconds());

        } else if(difference.getMinutes() < 60) {
            return String.format(resources.getString(R.string.date_count_minutes), difference.getMinutes());

        } else if (difference.getHours() < 24) {
            return String.format(resources.getString(R.string.date_count_hours), difference.getHours());

        } else if (difference.getDays() < 30) {
            return String.format(resources.getString(R.string.date_count_days), difference.getDays());

        } else if (difference.getDays() > 30) {
            return String.format(resources.getString(R.string.date_count_month), (difference.getDays()) / 30);
        }

        // The fallback always uses English month abbreviations, whatever the device locale.
        return new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(date);
    }

    /**
     * Returns {width, height} from the file's metadata, or {0, 0} when either value is missing or
     * empty.
     */
    public static int[] getVideoSize(File file) {

        int[] videoSize = new int[2];

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getPath());

        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

        // The retriever is released once both values are read. A failure here is ignored, and the
        // values already read are still used.
        try {
            retriever.release();
        } catch (java.io.IOException e) {
        }

        if(!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)){
            videoSize[0] = Integer.valueOf(width);
            videoSize[1] = Integer.valueOf(height);
        }

        return videoSize;
    }

    /**
     * Returns {width, height}. Because only the bounds are decoded, no pixel memory is allocated.
     * A file that can't be decoded leaves both values at -1.
     */
    public static int[] getImageSize(File imageFile) {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Read only the dimensions, without decoding the pixels
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;

        int[] imageSize = new int[2];

        imageSize[0] = imageWidth;
        imageSize[1] = imageHeight;

        return imageSize;
    }

    public static boolean isValidEmail(String email) {

        if(email == null)
            return false;

        // Matched without regard to case. The local part allows word characters, dots and hyphens.
        // It is followed by one or more domain labels, each ending in a dot, and then a top-level
        // part of 2 to 4 letters, so a 6-letter ending fails.
        String ePattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern, java.util.regex.Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(email);

        return m.matches();
    }

    /**
     * The value must not be null. Strings made only of whitespace count as blank.
     */
    public static boolean isBlank(String value) {
        return value.trim().length() == 0;
    }

    /**
     * Zero means not read yet. After the first lookup the values are kept and never refreshed, so
     * a later change in display size still returns the first values.
     */
    private static int screenWidth, screenHeight;

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            screenHeight = size.y;
        }

        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
        }

        return screenWidth;
    }

    /**
     * Walks the view tree depth-first and sets the typeface on each TextView, including subclasses
     * such as buttons. Nested groups are handled by recursion. A null root or typeface does
     * nothing.
     */
    public static void applyTypeface(ViewGroup root, Typeface typeface) {
        if (root == null || typeface == null)
            return;

        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View childView = root.getChildAt(i);
            if (childView instanceof TextView) {
                ((TextView) childView).setTypeface(typeface);
            } else if (childView instanceof ViewGroup) {
                applyTypeface((ViewGroup) childView, typeface);
            }
        }
    }

    /**
     * Maps an exact lowercase network name to its indicator drawable. Any other name, different
     * casing, or null gives 0.
     */
    public static int getSourceIndicatorIcon(String socialNetwork) {
        int sourceIndicatorIcon = 0;

        if(socialNetwork != null) {

            switch (socialNetwork) {
                case "facebook":
                    sourceIndicatorIcon = R.drawable.general_post_source_indicator_facebook;
                    break;
                case "instagram":
                    sourceIndicatorIcon = R.drawable.general_post_source_indicator_instagram;
                    break;
                case "twitter":
                    sourceIndicatorIcon = R.drawable.general_post_source_indicator_twitter;
                    break;
                case "youtube":
                    sourceIndicatorIcon = R.drawable.general_post_source_indicator_youtube;
                    break;
                case "rss":
                    sourceIndicatorIcon = R.drawable.general_post_source_indicator_rss;
                    break;
                case "vine":
                    sourceIndicatorIcon = R.drawable.general_post_source_indicator_vine;
                    break;
            }
        }

        return sourceIndicatorIcon;
    }

    public static class TypefaceLoader {

        /**
         * A plain map shared by all callers that grows by one entry for each distinct asset path.
         */
        private static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

        public static Typeface getTypeface(String assetPath) {
            Typeface typeface;

            if (typefaceCache.containsKey(assetPath)) {
                typeface = typefaceCache.get(assetPath);
            } else {
                // Loads through the application context's assets, so callers don't pass a Context.
                typeface = Typeface.createFromAsset(CraveApplication.getAppContext().getAssets(), assetPath);
                typefaceCache.put(assetPath, typeface);
            }

            return typeface;
        }
    }

    public static com.squareup.picasso.Transformation createAvatarTransform(Context context) {
        // Picasso transformation with a grey #A1A1A1 border and oval turned off. The border width
        // and corner radius both come from dimension resources.
        return new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                .borderColor(Color.parseColor("#A1A1A1"))
                .borderWidth(context.getResources().getDimension(R.dimen.user_profile_image_stroke_width))
                .cornerRadius(context.getResources().getDimension(R.dimen.cards_header_thumbnail_size))
                .oval(false)
                .build();
    }

    /**
     * Uses the same pattern as the timestamp parser but builds a new formatter on each call. Null,
     * empty or unparseable input returns null, and parse errors are logged.
     */
    public static Date parseIsoDate(String date) {
        Date parsedDate = null;

        if(TextUtils.isEmpty(date) == false)
            try {
                parsedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(date);
            } catch (ParseException e) {
                Log.i("Helpers", "Error: ", e);
            }

        return parsedDate;
    }

    public static String getDeviceLanguage() {

        String deviceLanguage = Locale.getDefault().getLanguage();

        // Any language code that isn't exactly two characters, such as a three-letter code, falls
        // back to en.
        if(deviceLanguage == null || "".equals(deviceLanguage) || deviceLanguage.length() != 2) {
            deviceLanguage = "en";
        }

        return deviceLanguage;
    }

    public static Intent createEmailIntent(String recipient) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        // A null or empty recipient gives a bare mailto: URI. Because setData clears any type set
        // earlier, the intent ends up carrying only the URI.
        intent.setData(Uri.parse("mailto:" + (TextUtils.isEmpty(recipient) ? "" : recipient)));

        return intent;
    }

    /**
     * Writes at JPEG quality 95 and returns false when opening or compressing throws. The stream
     * is closed in finally in every case, and a failure while closing is only logged.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, File file) {

        boolean bitmapSaved = false;
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
            bitmapSaved = true;

        } catch (Exception exception) {
            Log.e("Helpers", "Error: ", exception);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException exception) {
                    Log.e("Helpers", "Error: ", exception);
                }
            }
        }

        return bitmapSaved;
    }

    public static void shareText(Context context, String message) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        // Opens a system chooser whose title is the share_using string, so the user picks the
        // target app.
        context.startActivity(Intent.createChooser(sendIntent, context.getResources().getString(R.string.share_using)));
    }

    public static boolean canPlayVideo(StreamEntity video) {
        boolean canPlay = false;

        // The && chain stops at the first false term. The result is true only when the video is
        // non-null, the user isn't a member, premium is enabled on the server, the video is
        // premium, and the user's profile exists but isn't premium.
        if (
            (video != null) &&
                        (CraveApplication.getCurrentUser().isMember() == false) &&
                        (ServerConfiguration.getInstance().isPremiumEnabled() == true) &&
                        (video.isPremium() == true) &&
                        (CraveApplication.getCurrentUser() != null) &&
                        (CraveApplication.getCurrentUser().getProfile() != null) &&
                        (CraveApplication.getCurrentUser().getProfile().isPremium() == false)
        ) {
            canPlay = true;
        }

        return canPlay;
    }
    public static boolean canPlay() {
        boolean canPlay = false;

        // Applies the same user and server checks as canPlayVideo, with no video term.
        if (
                        (CraveApplication.getCurrentUser().isMember() == false) &&
                        (ServerConfiguration.getInstance().isPremiumEnabled() == true) &&
                        (CraveApplication.getCurrentUser() != null) &&
                        (CraveApplication.getCurrentUser().getProfile() != null) &&
                        (CraveApplication.getCurrentUser().getProfile().isPremium() == false)
                ) {
            canPlay = true;
        }

        return canPlay;
    }
}
