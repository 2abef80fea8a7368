/*
 * Closed set of two payload-free actions, Close and GetData.
 */
package it.jalbedex.app.expert.data

sealed class ExpertAction {

    data object Close : ExpertAction()
    data object GetData : ExpertAction()
}
