/*
 * Sealed action set for the success screen with one case, Close, which carries no data.
 */
package it.jalbedex.app.forgotpasswordsuccess.data

sealed class ForgotPasswordSuccessAction {
    object Close : ForgotPasswordSuccessAction()
}
