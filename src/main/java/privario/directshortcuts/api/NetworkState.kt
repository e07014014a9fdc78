/*
 * Marks which stage a Resource reports: success, error or loading.
 */
package privario.directshortcuts.api

enum class NetworkState {
    SUCCESS,
    ERROR,
    LOADING
}
