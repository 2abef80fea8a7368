/*
 * Replacement for the surveys SDK's fragment argument helpers (the SDK beyond the project's own
 * files is served by no registry), written from its callers.
 */
package com.talsano.surveys.utils.extensions

import android.os.Bundle
import com.talsano.surveys.entities.survey.SurveyPoint

const val SURVEY_POINT = "SURVEY_POINT"

/** The arguments of a point's content fragment, read back by requireSurveyPointArgument. */
fun surveyPointArguments(point: SurveyPoint) = Bundle().apply { putParcelable(SURVEY_POINT, point) }
