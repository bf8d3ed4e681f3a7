/*
 * Drives the live-event scheduling screen under Robolectric through its date and time pickers and
 * checks what the screen accepts. Each test signs in a fresh user through open(). pickSchedule
 * then clicks the schedule row, fills the DatePickerDialog and, if the date is accepted, fills the
 * TimePicker in the AlertDialog that follows. One test checks that a past day leaves the date
 * picker up with a toast and that posting starts no service. The other checks the shown label and
 * the UTC start time stored with the posted content.
 */
package syvivel.labs.crave.activities.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.khittv.khittv.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;

@RunWith(RobolectricTestRunner.class)
public class LiveScheduleActivityTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test in the class, because each test signs in a user and launches
        // screens through AppDriver.
        AppDriver.reset();
    }

    /** Picks a date (month from 0), then a time, in the pickers the schedule screen opens. */
    public static void pickSchedule(LiveScheduleActivity schedule, int year, int month, int day, int hour, int minute) {
        schedule.findViewById(R.id.scheduleLayout).performClick();
        AppDriver.idle();
        // The row click opens a DatePickerDialog, and getLatestDialog only sees it once the main
        // looper has been idled.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        // updateDate only moves the picker; pressing the positive button is what hands the chosen
        // date to the screen.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // When the screen refuses the date, the latest dialog is still the date picker and no time
        // dialog exists, so returning here keeps the AlertDialog cast below from failing.
        if (ShadowDialog.getLatestDialog() instanceof DatePickerDialog) return; // the date was refused
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        // The TimePicker is found by position, as the first child of the first child of the
        // dialog's custom content frame, so any change to that nesting breaks this cast.
        TimePicker picker = (TimePicker) ((ViewGroup) ((ViewGroup) time.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        picker.setHour(hour);
        picker.setMinute(minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    static LiveScheduleActivity open() throws Exception {
        // The nanoTime suffix gives each run a username that no earlier run has used.
        AppDriver.signIn("planner" + System.nanoTime());
        return AppDriver.launch(LiveScheduleActivity.class, LiveScheduleActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void dayThatHasPassedIsRefused() throws Exception {
        LiveScheduleActivity schedule = open();
        Calendar yesterday = Calendar.getInstance();
        // Yesterday at 12:00 is in the past whatever the current time of day is.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickSchedule(schedule, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH), 12, 0);
        assertEquals("Selected date has already passed!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        schedule.findViewById(R.id.btnPost).performClick();
        // A null here shows that pressing post after a refused date started no upload service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void eventNextMonthEarlierInTheDayIsScheduled() throws Exception {
        LiveScheduleActivity schedule = open();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Day 1 at 00:00 is earlier in the day than any current time. For example, when run at
        // 14:30 on the 15th, the pick is midnight on the 1st of next month, so the screen must
        // compare the full date and time, not the time of day alone.
        pickSchedule(schedule, next.get(Calendar.YEAR), next.get(Calendar.MONTH), 1, 0, 0);
        // Calendar months start at 0, hence the +1. For month index 3 the label reads 1/4/<year>,
        // then two spaces, then 00:00.
        String label = "1/" + (next.get(Calendar.MONTH) + 1) + "/" + next.get(Calendar.YEAR) + "  00:00";
        assertEquals(label, ((TextView) schedule.findViewById(R.id.scheduleEventDateTextView)).getText().toString());
        schedule.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        String media = Posts.api(null, "profilepage/" + syvivel.labs.crave.CraveApplication.getCurrentUser().getUsername())
                .getJSONArray("contents").getJSONObject(0).getJSONObject("media").toString();
        Calendar at = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the expected instant is exactly local
        // midnight.
        at.clear();
        at.set(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 1, 0, 0);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
        // Formatting that same local midnight in UTC keeps the check valid in any default time
        // zone, and matching only a prefix ignores whatever the backend stores after the minutes.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertTrue(media, media.contains("\"starts_at\":\"" + utc.format(at.getTime())));
    }
}
