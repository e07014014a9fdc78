/*
 * Formats the current local time as a compact timestamp and converts a millisecond gap into whole
 * hours.
 */
package privario.directshortcuts.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    fun getCurrentDateInLongFormat(): String {
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        return format.format(Date())
    }

    fun differenceInHours(currentTimeMillis: Long, fileTimeMillis: Long): Int {
        // Integer division truncates, so 1.5 hours gives 1.
        return ((currentTimeMillis - fileTimeMillis) / (60 * 60 * 1000)).toInt()
    }

}
