/*
 * Replacement for the surveys SDK's survey screen (the SDK beyond the project's own files is
 * served by no registry), written from its callers: shows a survey over the current screen, one
 * point at a time in the theme's container, sends each point's answers and leads on to the
 * point they name, until the survey ends or the user closes it.
 */
package com.talsano.surveys.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.talsano.surveys.R
import com.talsano.surveys.Talsano
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.base.SurveyViewModel
import org.json.JSONObject

class SurveyFragment : DialogFragment() {

    lateinit var displayEngine: DisplayEngine
        private set

    private val survey: Survey
        get() = displayEngine.survey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayEngine = DisplayEngine(Survey(JSONObject(requireArguments().getString(SURVEY)!!)), requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_talsano_survey, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor((displayEngine.colorScheme as MicroColorScheme).background)
        view.findViewById<View>(R.id.talsano_survey_close).setOnClickListener { dismiss() }
        if (childFragmentManager.findFragmentById(R.id.talsano_survey_point) == null) {
            survey.points.firstOrNull()?.let { showPoint(it) } ?: dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /** A point was answered: sends its answers and shows the point they lead to, or ends. */
    fun onAnswer(action: SurveyAnswerAction) {
        val next = displayEngine.nextPoint(action)
        val viewModel = ViewModelProvider(this)[SurveyViewModel::class.java]
        Talsano.sendAnswer(survey.id, viewModel.responseUuid, action, finished = next == null)
        if (next == null) dismissAllowingStateLoss() else showPoint(next)
    }

    private fun showPoint(point: SurveyPoint) {
        val container = displayEngine.designFactory.createSurveyPointFragment(point.answerType)
        container.arguments = Bundle().apply { putParcelable(SurveyPointFragment.SURVEY_POINT, point) }
        childFragmentManager.beginTransaction().replace(R.id.talsano_survey_point, container).commit()
    }

    companion object {
        const val TAG = "talsano_survey"
        private const val SURVEY = "SURVEY"

        fun newInstance(survey: Survey) = SurveyFragment().apply {
            arguments = Bundle().apply { putString(SURVEY, survey.json.toString()) }
        }
    }
}
