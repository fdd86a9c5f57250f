package com.vallenix.fileexplorer.bt.connect.parser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date formatter for parsing dates associated with records received from
 * Bluetooth devices. There are several different supported formats that may
 * appear.
 * <p>
 * date-value = date<br>
 * date-value :/:/ "VALUE=DATE:" date<br>
 * <br>
 * time = time-hour time-minute time-second [time-utc]<br>
 * <br>
 * time-hour = 2DIGIT ;00-23<br>
 * time-minute = 2DIGIT ;00-59<br>
 * time-second = 2DIGIT ;00-60<br>
 * time-utc = "Z"<br>
 * <br>
 * date = date-year date-month date-mday<br>
 * date-mday = 2DIGIT ;01-28, 01-29, 01-30, 01-31<br>
 * ;based on month/year<br>
 * date-month = 2DIGIT ;01-12<br>
 * date-year = 4DIGIT<br>
 * <br>
 * date-fullyear = 4DIGIT<br>
 * date-mday = 2DIGIT ; 01-28, 01-29, 01-30, 01-31<br>
 * ; Based on month / year<br>
 * date-month = 2DIGIT ; 01-12<br>
 * date-wday = 1ALPHA ; MTWRFSU ("SMTWRFA")<br>
 * date-week = 2DIGIT ; 1-52 or 53, as calculated<br>
 * <p>
 * Therefore 2 patterns are necessary to parse a date.
 */
public class BtDateFormatter extends SimpleDateFormat {

    private static final long serialVersionUID = 3078108458939975850L;

    /**
     * Pattern letter Z reads the zone that follows the seconds.
     */
    private DateFormat utcFormatter = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ");

    private DateFormat isoFormatter = new SimpleDateFormat("yyyyMMdd'T'HHmmss");

    public BtDateFormatter() {
        // Only the zoned formatter is pinned to UTC. Times without a trailing Z are read in the
        // device's default time zone.
        utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date parse(String data) throws ParseException {

        // Null or blank input returns null instead of throwing.
        if (data == null || "".equals(data.trim())) {
            return null;
        }

        DateFormat formatter = isoFormatter;

        // A trailing Z is rewritten to the zone name, so "...T120000Z" becomes "...T120000UTC" for
        // the Z pattern to read.
        if (data.endsWith("Z")) {
            data = data.replaceAll("Z", "UTC");
            formatter = utcFormatter;
        }

        // Parsing starts at the beginning and ignores trailing text. An unreadable start throws
        // ParseException.
        return (Date) formatter.parseObject(data);
    }

}
