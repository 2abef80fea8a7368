/*
 * Push permission status kept in state: Nothing or Changed.
 */
package it.jalbedex.app.onboardingconfiguration.data

sealed class PermissionPushType {

    data object Nothing : PermissionPushType()

    data object Changed : PermissionPushType()
}
