/*
 * Screen for scheduling a live post: the user picks an image, which is cropped to a 15:10 ratio,
 * writes a description, may tick premium, and chooses a date and then a time. The date dialog
 * hands off to the time dialog, and each one reopens itself when the choice is already past. The
 * chosen parts are kept as strings in package-visible fields that PostClickListener reads back.
 * Posting turns them from local time into a UTC timestamp, starts UploadLiveService with an intent
 * built from the image, description and premium flag, and closes the screen.
 */
package syvivel.labs.crave.activities.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.khittv.khittv.R;
import com.rey.material.widget.CheckBox;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.customviews.MediaUploadContainer;
import syvivel.labs.crave.services.UploadLiveService;
import syvivel.labs.crave.gif.CropImageIntent;
import syvivel.labs.crave.gif.DialogUtils;

public class LiveScheduleActivity extends CraveActivity
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private EditText descriptionInput;
    private CheckBox premiumBox;
    private TextView scheduleEventLabel;
    private TextView scheduleRequiredLabel;
    private TextView scheduleDateLabel;
    private EditText notificationInput;
    private MediaUploadContainer mediaContainer;
    /**
     * Incremented before each crop, so the first crop file ends in 2; a fresh name per crop keeps
     * a new crop from writing over the file already shown.
     */
    private int imageCounter = 1;
    /**
     * Stays null until a crop succeeds; passed as is to UploadLiveService.buildIntent.
     */
    private File imageFile;

    /**
     * Schedule parts as decimal strings: month is 1-based, day and month are unpadded, hour and
     * minute are padded to two digits.
     */
    String scheduledYear;
    String scheduledMonth;
    String scheduledDay;
    String scheduledHour;
    String scheduledMinute;
    /**
     * Becomes true only after a time passes the check in onTimeSet; until then the post button
     * does nothing.
     */
    boolean scheduleSet = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveScheduleActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_schedule);

        descriptionInput = (EditText) findViewById(R.id.descriptionEditText);
        premiumBox = (CheckBox) findViewById(R.id.premiumCheckBox);
        scheduleEventLabel = (TextView) findViewById(R.id.scheduleEventTextView);
        scheduleRequiredLabel = (TextView) findViewById(R.id.scheduleEventRequiredTextView);
        scheduleDateLabel = (TextView) findViewById(R.id.scheduleEventDateTextView);
        mediaContainer = (MediaUploadContainer) findViewById(R.id.mediaContainer);
        mediaContainer.setPhoto(R.drawable.live_post_default_image);
        notificationInput = (EditText) findViewById(R.id.notificationEditText);


        // With premium disabled in the server configuration, the premium row and the separator
        // below it are hidden.
        if (!ServerConfiguration.getInstance().isPremiumEnabled()) {
            LinearLayout premiumLine = (LinearLayout) findViewById(R.id.premium_line);
            premiumLine.setVisibility(View.GONE);
            View line4 = findViewById(R.id.separator4);
            line4.setVisibility(View.GONE);
        }
        
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new BackButtonListener(this));
        ((RelativeLayout) findViewById(R.id.imageLayout)).setOnClickListener(new ImageClickListener(this));
        ((RelativeLayout) findViewById(R.id.scheduleLayout)).setOnClickListener(new DatePickerClickListener(this));
        ((TextView) findViewById(R.id.btnPost)).setOnClickListener(new PostClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK carries the picked image's URI, which goes on to cropping;
        // the crop result is handled whatever its result code, so errors can be shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            cropImage(data.getData());
        } else if (requestCode == 6709) {
            // Result of the crop screen
            handleCropResult(resultCode, data);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        if (!isDateInFuture(year, monthOfYear, dayOfMonth)) {
            Toast.makeText(this, "Selected date has already passed!", Toast.LENGTH_LONG).show();
            showDatePicker();
        } else {
            scheduledDay = Integer.toString(dayOfMonth);
            scheduledMonth = Integer.toString(monthOfYear + 1);
            scheduledYear = Integer.toString(year);
            showTimePicker();
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        // A rejected time reopens only the time picker, keeping the stored date.
        if (!isTimeInFuture(hourOfDay, minute)) {
            Toast.makeText(this, "Selected time has already passed!", Toast.LENGTH_LONG).show();
            showTimePicker();
        } else {
            scheduledMinute = Integer.toString(minute);
            scheduledHour = Integer.toString(hourOfDay);

            // Example: 9:05 becomes "09" and "05" and is shown as day/month/year, two spaces, then
            // 09:05.
            if (scheduledMinute.length() < 2) {
                scheduledMinute = "0" + scheduledMinute;
            }
            if (scheduledHour.length() < 2) {
                scheduledHour = "0" + scheduledHour;
            }

            String scheduledDate = scheduledDay + "/" + scheduledMonth + "/" + scheduledYear + "  " + scheduledHour + ":" + scheduledMinute;
            scheduleRequiredLabel.setVisibility(View.GONE);
            scheduleDateLabel.setVisibility(View.VISIBLE);
            scheduleDateLabel.setText(scheduledDate);
            scheduleSet = true;
        }
    }

    private void cropImage(Uri source) {
        // Each crop is written to a new file
        imageCounter++;
        // The crop is written into the external cache directory and comes back through
        // onActivityResult.
        CropImageIntent.create(source, Uri.fromFile(new File(getExternalCacheDir(), "syvivel_live_cropped" + imageCounter)))
                .setAspectRatio(15, 10)
                .start(this);
    }

    /**
     * On success the output path becomes both the upload file and the preview; on code 404 the
     * crop error's message is toasted; any other result, such as a cancel, leaves the previous
     * image in place.
     */
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            imageFile = new File(CropImageIntent.getOutput(data).getPath());
            mediaContainer.setPhoto(imageFile);
        } else if (resultCode == 404) {
            Toast.makeText(this, CropImageIntent.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached from PostClickListener after both future checks pass. If no timestamp can be built,
     * the schedule-required label is shown and the screen stays open. A null intent shows an error
     * dialog and closes the screen without setting a result; otherwise the service starts and the
     * screen closes with RESULT_OK.
     */
    final void showRestoreComplete() {
        String utcDate = toUtcTimestamp();

        if (TextUtils.isEmpty(utcDate)) {
            scheduleRequiredLabel.setVisibility(View.VISIBLE);
            return;
        }
        Intent intent = UploadLiveService.buildIntent(this, imageFile, descriptionInput.getText().toString(), utcDate, true, premiumBox.isChecked());
        if (intent == null) {
            showUploadError();
            finish();
            return;
        }

        startService(intent);
        setResult(RESULT_OK);

        finish();
    }

    /**
     * Unpadded month and day, as in 3-7, still fit the parse pattern, because SimpleDateFormat
     * ignores the letter count of numeric fields when parsing fields set apart by separators.
     */
    private String formatLocalTime() {
        return scheduledYear + "-" + scheduledMonth + "-" + scheduledDay + "T" + scheduledHour + ":" + scheduledMinute + ":00";
    }

    /**
     * Parses the local string in the device's default time zone and formats the same instant in
     * UTC; for example 09:05 local in a UTC+2 zone becomes 07:05:00+0000. On a parse failure it
     * returns null, which the caller treats as no schedule.
     */
    private String toUtcTimestamp() {
        String localDate = formatLocalTime();
        String utcDate = null;

        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateFormatLocal.parse(localDate)); // Set the time to create a calendar of that date time
            // The +0000 is copied literally, and it matches the output only because the next line
            // sets the formatter to UTC.
            dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+0000");
            dateFormatLocal.setTimeZone(TimeZone.getTimeZone("UTC"));
            utcDate = dateFormatLocal.format(cal.getTime());
        } catch (ParseException e) {
            Log.i("LiveScheduleActivity", "Can't parse date: " + e);
        }

        return utcDate;
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hour, minute, true);
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Opens a date dialog preset to today; the choice comes back through onDateSet.
     */
    final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Compares year, then 0-based month, then day against today. When the date equals today no
     * branch matches, so the initial true is returned and today counts as future. Example: on the
     * 10th, day 9 of the same month gives false and days 10 and 11 give true.
     */
    boolean isDateInFuture(int year, int monthOfYear, int dayOfMonth) {
        boolean dateIsInFuture = true;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonthOfYear = calendar.get(Calendar.MONTH);
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        if (currentYear < year) {
            dateIsInFuture = true;
        } else if (currentYear > year) {
            dateIsInFuture = false;
        } else if (currentYear == year && currentMonthOfYear < monthOfYear) {
            dateIsInFuture = true;
        } else if (currentYear == year && currentMonthOfYear > monthOfYear) {
            dateIsInFuture = false;
        } else if (currentYear == year && currentMonthOfYear == monthOfYear && currentDayOfMonth < dayOfMonth) {
            dateIsInFuture = true;
        } else if (currentYear == year && currentMonthOfYear == monthOfYear && currentDayOfMonth > dayOfMonth) {
            dateIsInFuture = false;
        }

        return dateIsInFuture;
    }

    /**
     * Parses the stored scheduled date, so it must run after onDateSet has set those fields. It
     * returns true when the scheduled day is after today or the hour is later than now, or when
     * the hour equals now and the minute is not earlier. Example: at 14:30 on the scheduled day,
     * 14:30 and 15:00 pass and 14:29 fails.
     */
    boolean isTimeInFuture(int hourOfDay, int minute) {
        boolean dateIsInFuture = false;
        Calendar calendar = Calendar.getInstance();
        int currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        // Both dates are packed as year*10000 + month*100 + day so they compare as single
        // integers; Calendar.MONTH is raised by one to match the 1-based stored month.
        int currentDay = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfMonth = Integer.parseInt(scheduledYear) * 10000 + Integer.parseInt(scheduledMonth) * 100 + Integer.parseInt(scheduledDay);

        if (currentHourOfDay < hourOfDay || dayOfMonth > currentDay) {
            dateIsInFuture = true;
        } else if (currentHourOfDay == hourOfDay && currentMinute <= minute) {
            dateIsInFuture = true;
        }

        return dateIsInFuture;
    }

    @Override
    protected String getTagName() {
        return "LiveScheduleActivity";
    }

    /**
     * Error dialog shown just before the screen closes when no upload intent could be built.
     */
    private void showUploadError() {
        DialogUtils.showDialog(this, R.string.error_title_sorry, R.string.general_request_error, R.string.error_ok, null);
    }
}
