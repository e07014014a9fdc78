/*
 * Object form of the Context connectivity check, for callers that prefer a static call.
 */
package privario.directshortcuts.utils

import android.content.Context
import privario.directshortcuts.extension.isConnectedToInternet

object NetworkUtils {

    fun isConnectedToInternet(context: Context): Boolean = context.isConnectedToInternet()
}
