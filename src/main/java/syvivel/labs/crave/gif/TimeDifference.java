package syvivel.labs.crave.gif;

import java.util.Date;

// Signed time span a - b, read as whole totals in each unit.
public class TimeDifference {
    private final long millis;

    public TimeDifference(Date a, Date b) {
        millis = a.getTime() - b.getTime();
    }

    public long getSeconds() {
        return millis / 1000;
    }

    public long getMinutes() {
        return millis / 60000;
    }

    public long getHours() {
        return millis / 3600000;
    }

    public long getDays() {
        return millis / 86400000;
    }
}
