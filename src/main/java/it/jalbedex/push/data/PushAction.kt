/*
 * Actions the push screen passes to PushViewModel.dispatch, one coroutine each.
 */
package it.jalbedex.push.data

sealed class PushAction {
    data object ScreenViewed : PushAction()

    data class ChangePermissionType(
        val permissionPushType: PermissionPushType
    ) : PushAction()
}
