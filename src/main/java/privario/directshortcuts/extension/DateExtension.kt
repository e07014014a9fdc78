/*
 * Date pattern constants, plus helpers for time differences and for the current time as formatted
 * strings.
 */
package privario.directshortcuts.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

const val DateFormat01 = "yy-MM-dd"
const val DateFormat02 = "dd MMM yyyy"
const val DateLongFormat = "yyyyMMddHHmmss"
const val ElapsedDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
const val ServerDateFormat = "yyyy-MM-dd HH:mm:ss"
const val CollectionDateFormat = "dd MMM, yyyy hh:mm a"
const val DateDisplayFormat = "dd/MM/yyyy HH:mm:ss"

/**
 * Integer division truncates toward zero, so 5,400,000 ms apart gives 1. A negative gap gives a
 * negative count.
 */
fun differenceInHours(currentTimeMillis: Long, fileTimeMillis: Long) =
    ((currentTimeMillis - fileTimeMillis) / (1000 * 3600)).toInt()

/**
 * Each time is floored to whole minutes before subtracting, so 61,000 and 59,000 ms give 1 even
 * though they are only 2 s apart.
 */
fun differenceInMinutes(newTimeMillis: Long, oldTimeMillis: Long): Int =
    (TimeUnit.MILLISECONDS.toMinutes(newTimeMillis) - TimeUnit.MILLISECONDS.toMinutes(
        oldTimeMillis
    )).toInt()

/**
 * A new English-locale formatter is made on each call, using the default time zone; the result is
 * 14 digits, from year to second.
 */
fun getCurrentDateInLongFormat(): String {
    val sdf = SimpleDateFormat(DateLongFormat, Locale.ENGLISH)
    return sdf.format(Date())
}

fun getCurrentDateInServerFormat(): String {
    val sdf = SimpleDateFormat(ServerDateFormat, Locale.ENGLISH)
    return sdf.format(Date())
}
