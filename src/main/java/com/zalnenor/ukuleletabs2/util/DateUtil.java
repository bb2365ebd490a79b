/*
 * Converts dates between the text forms yyyy-MM-dd and dd MMM yyyy, epoch-millisecond timestamps
 * and display strings, and also works out ages and the notification time label. Every method
 * builds its own SimpleDateFormat on each call, so no formatter instance is shared between
 * callers. A parse failure is logged through SLog and answered with a fallback rather than an
 * exception: the input text, 0 or false, depending on the method. The 12- or 24-hour choice made
 * by is24hTimeFormat feeds getNotificationTime and formatNotificationDateTime, and
 * getNotificationTime reads the hour and minute stored in UserSettings.
 */
package com.zalnenor.ukuleletabs2.util;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Whole years since the birth date, so a birthday still ahead this year doesn't count yet:
     * 2000-12-31 checked on 2024-01-01 gives 23. Text not in yyyy-MM-dd gives 0.
     */
    public static int getAge(String birthDate){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar dob = Calendar.getInstance();
            dob.setTime(sdf.parse(birthDate));

            // today keeps the current time of day while dob sits at midnight, so on the birthday
            // itself the shifted dob is not after today and the full year counts.
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            // Shifting dob by the year difference lands it on this year's birthday; for 2000-12-31
            // checked on 2024-01-01 that is 2024-12-31, still ahead, so 24 becomes 23.
            dob.add(Calendar.YEAR, age);
            return dob.after(today) ? age - 1 : age;
        }catch (ParseException e){
            SLog.d("DateUtil", "Error parsing date");
            return 0;
        }
    }

    /**
     * Parses yyyy-MM-dd and writes dd MMM yyyy with the default locale's month names, so
     * 2024-03-05 becomes 05 Mar 2024 in an English locale; unparseable text is returned unchanged.
     */
    public static String formatDate(String date){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");
            return sdf2.format(d);
        } catch (ParseException e) {
            SLog.d("DateUtil", "Error parsing date");
        }
        return date;
    }

    /**
     * Renders epoch milliseconds in the default time zone and locale with a 24-hour clock and
     * seconds, for example 05 Mar 2024 14:07:09.
     */
    public static String formatDateTimeFromTimestamp(long timestamp){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return dateFormat.format(cal.getTime());
    }

    public static String formatDateFromTimestamp(long timestamp){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Parses with US English month abbreviations, so 05 Mar 2024 gives local midnight of that day
     * as epoch milliseconds; text that doesn't match gives 0.
     */
    public static long formatDateFromString(String date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            Date d = dateFormat.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            SLog.d("DateUtil", "Error parsing date");
            return 0;
        }
    }

    public static long getCurrentDate(){
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis();
    }

    /**
     * DateUtils builds a phrase such as "5 minutes ago" or "in 2 hours", measured against the
     * current time with one-second granularity.
     */
    public static String getRelativeTime(long timestamp){
        long now = Calendar.getInstance().getTimeInMillis();
        return DateUtils.getRelativeTimeSpanString(timestamp, Calendar.getInstance().getTimeInMillis(), DateUtils.SECOND_IN_MILLIS).toString();
    }

    public static String getDeviceFriendlyDateAndTime(long timestamp, boolean withTime){
        if(!withTime){
            return formatDateFromTimestamp(timestamp);
        }else{
            return formatDateTimeFromTimestamp(timestamp);
        }
    }

    /**
     * Gives the same dd MMM yyyy output as formatDateFromTimestamp; the argument is read as
     * milliseconds, because Date takes milliseconds.
     */
    public static String getDateFromUnixTimestamp(long timestamp){
        Date d = new Date(timestamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        return dateFormat.format(d);
    }

    /**
     * Clears the time of day in the default time zone, giving that day's local midnight, so 14:35
     * on a date becomes 00:00 on the same date. Two trimmed values are equal exactly when the
     * timestamps fall on the same local day.
     */
    public static long trimTimeInformation(long timestamp){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Takes the device's time pattern for the app context; a pattern without the AM/PM letter a is
     * treated as 24-hour.
     */
    public static boolean is24hTimeFormat(){
        SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getTimeFormat(App.get().getApplicationContext());
        String timeFormatted = sdf.toLocalizedPattern();
        if(!timeFormatted.contains("a")){
            return true;
        }else{
            return false;
        }
    }

    public static String getNotificationTime(){
        String hoursRaw = String.valueOf(UserSettings.get().getNotificationTimeHours());
        String minutesRaw = String.valueOf(UserSettings.get().getNotificationTimeMinues());
        // Pads each part to two digits, so hour 7 and minute 5 give 07:05.
        String hours = hoursRaw.length() == 1 ? "0" + hoursRaw : hoursRaw;
        String minutes = minutesRaw.length() == 1 ? "0" + minutesRaw : minutesRaw;

        String preformat = hours + ":" + minutes;

        // In 12-hour mode the padded text is parsed back as HH:mm and written as hh:mm aa, so
        // 19:05 becomes 07:05 PM; if that parse fails the 24-hour text is kept.
        if(!is24hTimeFormat()){
            //convert to regular hours
            SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm");
            try {
                Date d = sdf24.parse(preformat);
                SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm aa");
                return sdf12.format(d);
            } catch (ParseException e) {
                SLog.d("DateUtil", "Error parsing date");
                return preformat;
            }
        }else{
            return preformat;
        }
    }

    /**
     * Puts the device's short date pattern in front of an HH:mm or hh:mm aa time part, so the date
     * order follows system settings and the clock style follows is24hTimeFormat; a date pattern of
     * M/d/yy in 12-hour mode gives M/d/yy hh:mm aa.
     */
    public static String formatNotificationDateTime(long timestamp){
        SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateFormat(App.get().getApplicationContext());

        String dateFormatted = sdf.toLocalizedPattern();

        String format;
        if(is24hTimeFormat()){
            format = "HH:mm";
        }else{
            format = "hh:mm aa";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatted + " " + format);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Today's date in the yyyy-MM-dd form that getAge and formatDate parse.
     */
    public static String getCurrentStringDate(){
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Converts dd MMM yyyy to yyyy-MM-dd using US month names, so 05 Mar 2024 becomes 2024-03-05;
     * unparseable text comes back unchanged.
     */
    public static String formatDateForLocalTab(String date){
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date d = null;
        try {
            d = sdf1.parse(date);
        } catch (ParseException e) {
            SLog.d("DateUtil", "Error parsing date");
            return date;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(d);
    }

    /**
     * Reverse of formatDateForLocalTab: yyyy-MM-dd to dd MMM yyyy with US month names, returning
     * the input as-is when it doesn't parse.
     */
    public static String formatDateForServerTab(String date){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date d = null;
        try {
            d = sdf1.parse(date);
        } catch (ParseException e) {
            SLog.d("DateUtil", "Error parsing date");
            return date;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        return sdf.format(d);
    }

    /**
     * date1 must be yyyy-MM-dd and date2 dd MMM yyyy in the default locale. With equalsHasPriority
     * true the result is whether date1 is strictly later, and with false whether date2 is strictly
     * later, so equal dates give false either way. A null or unparseable argument also gives
     * false, because every exception is caught.
     */
    public static boolean isComparedDateNewer(String date1, String date2, boolean equalsHasPriority){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");

        try {
            long time1 = sdf1.parse(date1).getTime();
            long time2 = sdf2.parse(date2).getTime();

            if (equalsHasPriority) {
                if (time1 > time2) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (time2 > time1) {
                    return true;
                } else {
                    return false;
                }
            }
        }catch (Exception e){
            return false;
        }

    }

}
