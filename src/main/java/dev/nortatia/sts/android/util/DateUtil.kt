/*
 * Formats dates as UTC timestamps in ISO 8601 form with milliseconds, or as short numeric dates in
 * the device's locale.
 */
package dev.nortatia.sts.android.util

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtil {

    private const val ISO_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    fun getCurrentDateAsIsoString(): String {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        // A new formatter is made on each call, and it uses the default locale; the literal 'Z' is
        // only correct because the time zone is set to UTC just below.
        val df: DateFormat = SimpleDateFormat(ISO_FORMAT_STRING)
        df.timeZone = tz
        return df.format(Date())
    }

    fun getDateAsIsoString(date: Date): String {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        val df: DateFormat = SimpleDateFormat(ISO_FORMAT_STRING)
        df.timeZone = tz
        return df.format(date)
    }
    fun getShortNumericDateString(context: Context, date: Date): String {

        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.getInstance uses the default time zone, so the date is shown in device-local
        // time with the locale's short style.
        val formatter = DateFormat.getDateInstance(DateFormat.SHORT)
        formatter.timeZone = calendar.timeZone
        return formatter.format(calendar.time)
    }

}
