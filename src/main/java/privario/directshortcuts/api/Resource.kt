/*
 * Holds a status, optional data and a message. The helpers set the status; loading always has an
 * empty message, and success has an empty one unless given.
 */
package privario.directshortcuts.api

data class Resource<out T>(val status: NetworkState, val data: T?, val message: String) {
    companion object {
        fun <T> success(data: T?, message: String = ""): Resource<T> {
            return Resource(NetworkState.SUCCESS, data, message)
        }

        fun <T> error(data: T?, message: String): Resource<T> {
            return Resource(NetworkState.ERROR, data, message)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(NetworkState.LOADING, data, "")
        }
    }
}
