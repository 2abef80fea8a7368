/*
 * Screen state that a permission change replaces with a copy.
 */
package it.jalbedex.push.data

data class PushState(
    val permissionPushCallback: PermissionPushType = PermissionPushType.Nothing
)
