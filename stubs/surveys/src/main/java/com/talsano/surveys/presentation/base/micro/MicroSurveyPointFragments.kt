/*
 * Replacement for the surveys SDK's micro theme containers (the SDK beyond the project's own files
 * is served by no registry), written from their callers: a point in a scrolling view, or, for a
 * matrix, in one that doesn't take part in nested scrolling.
 */
package com.talsano.surveys.presentation.base.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.SurveyPointFragment

class MicroSurveyPointNestedScrollFragment : SurveyPointFragment<MicroColorScheme>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_survey_point, container, false)
}

class MicroSurveyPointNoNestedScrollFragment : SurveyPointFragment<MicroColorScheme>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_survey_point, container, false).apply {
            findViewById<NestedScrollView>(R.id.talsano_point_scroll).isNestedScrollingEnabled = false
        }
}
