/*
 * Shows a multiple-choice question's options as a list, tracks which ones are ticked and reports
 * whether the question is validly answered. applyColorScheme must run before bindData, because the
 * adapter is built with the stored scheme. bindData takes the option order and the selected ids
 * from state the view model kept for this point, or shuffles fresh options when nothing was kept.
 * Each click toggles an option, redraws that row and pushes a new validation state to
 * contentListener. onStop stores the order and the selection back in the view model, and getAnswer
 * turns the selected options into SurveyAnswer objects.
 */
package com.talsano.surveys.presentation.question.multiple.micro

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleFragment
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument
import java.io.Serializable

class MicroQuestionMultipleFragment : QuestionMultipleFragment<MicroColorScheme>() {

    /**
     * Read lazily from the arguments that Factory.newInstance puts under SURVEY_POINT.
     */
    private val surveyPoint: SurveyQuestionSurveyPoint by lazy {
        requireSurveyPointArgument(SURVEY_POINT)
    }

    /**
     * Accessing this before applyColorScheme throws UninitializedPropertyAccessException.
     */
    private lateinit var colorScheme: MicroColorScheme
    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until bindData, so selectedItems and saveUiState must allow for a missing
     * adapter.
     */
    private var adapter: MicroQuestionMultipleAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_micro_question_multiple, container, false)

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.multiple_question_recycler)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun bindData() {
        val pointState = surveyViewModel.restorePointState(surveyPoint.id)
        val answerItems = buildAnswerList(surveyPoint, pointState)
        // If the stored value is missing or is not a list, this yields null and nothing starts
        // selected.
        val selectedIds: List<Long?>? = (pointState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(SELECTED_ITEM_IDS, Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(SELECTED_ITEM_IDS)
            }
        } as? List<*>) as List<Long?>?
        val selectedItems = answerItems.filter { selectedIds?.contains(it.id) == true }
        adapter = buildAdapter(answerItems, selectedItems)
        recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged rebinds the row without a change animation.
        recyclerView.itemAnimator = null
        // Reports the state right away, so a restored selection counts before any click.
        updateValidationState()
    }

    private fun buildAnswerList(
        point: SurveyQuestionSurveyPoint,
        savedState: Bundle?
    ): List<QuestionPointAnswer> {
        val restoredItems: List<QuestionPointAnswer>? = savedState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ANSWER_ITEMS, Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(ANSWER_ITEMS)
            }
        } as? List<QuestionPointAnswer>
        // The kept order is reused, so a shuffled list keeps the same order when the fragment is
        // shown again.
        if (restoredItems != null) {
            return restoredItems
        }
        return QuestionOptionsShuffler.shuffleListIfNecessary(point)
    }

    private fun buildAdapter(
        answers: List<QuestionPointAnswer>,
        initialSelectedItems: List<QuestionPointAnswer>
    ) = MicroQuestionMultipleAdapter(answers, colorScheme).apply {
        selectedItems = initialSelectedItems
        setOnItemClick {
            // Toggles the option by building a new list. For example, with [A] selected, clicking
            // A gives [] and clicking B gives [A, B].
            selectedItems = if (selectedItems.contains(it)) {
                selectedItems - it
            } else {
                selectedItems + it
            }
            // The index comes from the same list the adapter shows, so it points at the row that
            // was clicked.
            notifyItemChanged(answers.indexOf(it))
            updateValidationState()
        }
    }

    private fun updateValidationState() {
        contentListener?.notifyContentValidationStateUpdate(currentValidationState)
    }

    /**
     * Worked out again on every read from the mandatory flag and whether anything is selected.
     */
    private val currentValidationState: QuestionValidationState
        get() = QuestionValidationStateBuilder.buildMultipleChoiceValidationState(
            surveyPoint.isMandatory,
            selectedItems.isNotEmpty()
        )

    private val selectedItems: List<QuestionPointAnswer>
        get() = adapter?.selectedItems ?: emptyList()

    override fun validateAnswer(): Boolean = currentValidationState.isSuccess

    /**
     * Gives one answer per selected option, in click order, and an empty list when nothing is
     * selected.
     */
    override fun getAnswer(): List<SurveyAnswer> = selectedItems.map {
        SurveyAnswer().apply {
            questionAnswerId = it.id
            content = it.comment
            answer = it.possibleAnswer
        }
    }

    override fun onStop() {
        super.onStop()
        saveUiState()
    }

    /**
     * Selected ids are stored only when there are some; a missing key later restores to no
     * selection.
     */
    private fun saveUiState() {
        val state = Bundle()
        adapter?.items?.let { state.putSerializable(ANSWER_ITEMS, ArrayList(it)) }
        val selectedIds = selectedItems.map { it.id }
        if (selectedIds.isNotEmpty()) {
            state.putSerializable(SELECTED_ITEM_IDS, ArrayList(selectedIds))
        }
        surveyViewModel.savePointState(surveyPoint.id, state)
    }

    object Factory {

        @JvmStatic
        fun newInstance(point: SurveyQuestionSurveyPoint): MicroQuestionMultipleFragment {
            val fragment = MicroQuestionMultipleFragment()
            Bundle().apply {
                // Throws ClassCastException if the point does not implement Parcelable.
                putParcelable(SURVEY_POINT, point as Parcelable)
                fragment.arguments = this
            }
            return fragment
        }
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
        private const val ANSWER_ITEMS = "ANSWER_ITEMS"
        private const val SELECTED_ITEM_IDS = "SELECTED_ITEM_IDS"
    }
}
