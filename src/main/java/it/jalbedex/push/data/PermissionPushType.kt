/*
 * Closed set of permission-push outcomes, starting from the idle value Nothing.
 */
package it.jalbedex.push.data

sealed class PermissionPushType {
    data object Nothing : PermissionPushType()
    data object SendPushAlert : PermissionPushType()
    data object Back : PermissionPushType()
}
