/*
 * Replacement for the surveys SDK's SurveyViewModel (the SDK beyond the project's own files is
 * served by no registry), written from its callers: the state of one showing of a survey, the
 * id of its response and what each point's fragment saved.
 */
package com.talsano.surveys.presentation.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import java.util.UUID

class SurveyViewModel : ViewModel() {
    val responseUuid: String = UUID.randomUUID().toString()
    private val pointStates = HashMap<Long, Bundle>()

    fun savePointState(pointId: Long, state: Bundle) {
        pointStates[pointId] = state
    }

    fun restorePointState(pointId: Long): Bundle? = pointStates[pointId]
}
