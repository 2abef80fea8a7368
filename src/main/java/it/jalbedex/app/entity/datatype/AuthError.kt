/*
 * Sealed Throwable family of auth failures, so each case can be thrown and matched exhaustively.
 */
package it.jalbedex.app.entity.datatype

sealed class AuthError : Throwable() {
    class Cancelled : AuthError()
    class Unknown : AuthError()

    class GoogleAuth : AuthError()
    class FacebookAuth : AuthError()
    class FirebaseUnknown : AuthError()
    class FirebaseUserNotLogged : AuthError()

}
