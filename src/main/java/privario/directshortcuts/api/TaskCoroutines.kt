/*
 * Lets callers of Play services Tasks write a plain await() in sequence. A failure rethrows the
 * task's exception at the call site, and cancellation resumes with a CancellationException.
 */
package privario.directshortcuts.api

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Suspends until the task succeeds, fails or is cancelled.
suspend fun <T> Task<T>.await(): T {
    return suspendCancellableCoroutine { continuation ->
        addOnSuccessListener { result ->
            continuation.resume(result)
        }
        addOnFailureListener { exception ->
            continuation.resumeWithException(exception)
        }
        addOnCanceledListener {
            continuation.cancel()
        }
    }
}
