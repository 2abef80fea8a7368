/*
 * Shows a single-choice question as a list of answers and reports the chosen answer to the survey
 * flow. bindData restores the state saved for this survey point in the survey view model (answer
 * order, selected id and comment flag), builds the adapter and publishes an initial validation
 * state. onStart makes this fragment the adapter listener, and onStop saves the UI state and
 * detaches it again. Each selection updates validation and forwards a SurveyAnswer through
 * contentListener, while validateAnswer and getAnswer read the adapter's current selection. The
 * survey point is read lazily from arguments that Factory.newInstance writes.
 */
package com.talsano.surveys.presentation.question.single.micro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler
import com.talsano.surveys.presentation.question.single.QuestionSingleFragment
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument

import java.io.Serializable

internal class MicroQuestionSingleFragment :
    QuestionSingleFragment<MicroColorScheme>(),
    MicroQuestionSingleAdapter.Listener {
    private lateinit var recyclerView: RecyclerView
    private var adapter: MicroQuestionSingleAdapter? = null
    private lateinit var colorScheme: MicroColorScheme

    /**
     * Becomes true once an answer that allows a comment is picked and is never reset here, so it
     * stays true if another answer is chosen later; it is saved and restored with the point state.
     */
    private var wasAnswerWithCommentSelectedFirst = false

    /**
     * Lazy, so the arguments bundle is read only on first use rather than at construction.
     */
    private val surveyPoint: SurveyQuestionSurveyPoint by lazy {
        requireSurveyPointArgument(SURVEY_POINT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_micro_question_single, container, false)
    }

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.question_adapter)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun bindData() {
        // Null when the point is shown for the first time, in which case the flag, the answer
        // order and the selection all fall back to their defaults.
        val savedState = getSurveyViewModel().restorePointState(surveyPoint.id)
        wasAnswerWithCommentSelectedFirst =
            savedState?.getBoolean(WAS_ANSWER_WITH_COMMENT_SELECTED_FIRST) ?: false

        val adapterList = buildAnswerList(savedState)
        val selectedAnswer = restoreSelectedItem(adapterList, savedState)

        adapter = buildAdapter(adapterList, selectedAnswer)
        recyclerView.adapter = adapter
        // With no item animator, rows that are rebound after a selection change update without
        // change animations.
        recyclerView.itemAnimator = null

        // Validation starts from the restored selection: a saved id that matches a listed answer
        // gives true, while a missing or unmatched id gives false.
        updateValidationState(selectedAnswer != null, wasAnswerWithCommentSelectedFirst)
    }

    private fun buildAdapter(
        answers: List<QuestionPointAnswer>,
        selectedItem: QuestionPointAnswer?,
    ): MicroQuestionSingleAdapter {
        return MicroQuestionSingleAdapter(answers, colorScheme).apply {
            setSelectedItem(selectedItem)
        }
    }

    private fun buildAnswerList(savedState: Bundle?): List<QuestionPointAnswer> {
        val serializable: Serializable? = savedState?.let {
            // API 33 and above uses the type-checked overload; older versions need the deprecated
            // untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(ANSWER_ITEMS, Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(ANSWER_ITEMS)
            }
        }

        // Because of erasure, as? only checks for a List and not its element type; a missing or
        // non-list value gives null.
        @Suppress("UNCHECKED_CAST")
        val adapterList = serializable as? List<QuestionPointAnswer>

        // Reusing the saved list keeps the order the user already saw, so a shuffled question is
        // not reshuffled when the fragment is recreated.
        return adapterList ?: QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint)
    }

    private fun restoreSelectedItem(
        adapterList: List<QuestionPointAnswer>,
        savedState: Bundle?,
    ): QuestionPointAnswer? {
        var selectedAnswer: QuestionPointAnswer? = null
        // The key check is needed because getLong returns 0 for a missing key, which could wrongly
        // match an answer whose id is 0.
        if (savedState?.containsKey(SELECTED_ITEM_ID) == true) {
            val selectedId = savedState.getLong(SELECTED_ITEM_ID)
            // The first answer with a matching id wins; if none matches, the selection stays null.
            for (answer in adapterList) {
                if (answer.id == selectedId) {
                    selectedAnswer = answer
                    break
                }
            }
        }
        return selectedAnswer
    }

    override fun validateAnswer(): Boolean {
        // An optional question is valid with no selection, while a mandatory one needs a selected
        // item.
        return adapter?.selectedItem != null || !surveyPoint.isMandatory
    }

    override fun getAnswer(): List<SurveyAnswer> {
        return adapter?.selectedItem?.let { answer ->
            listOf(buildSurveyAnswer(answer))
        } ?: emptyList()
    }

    override fun onStart() {
        super.onStart()
        // Attached here and cleared in onStop, so selection callbacks reach the fragment only
        // while it is started.
        adapter?.setListener(this)
    }

    override fun onAnswerSelected(answer: QuestionPointAnswer) {
        if (answer.addingCommentAvailable) {
            wasAnswerWithCommentSelectedFirst = true
        }
        // Passes the sticky flag. For example, if a comment-enabled answer is picked and then a
        // plain one, the flag stays true and the second argument below is false.
        updateValidationState(true, wasAnswerWithCommentSelectedFirst)
        contentListener.onSingleChoiceAnswerSelected(
            buildSurveyAnswer(answer),
            !wasAnswerWithCommentSelectedFirst,
        )
    }

    private fun buildSurveyAnswer(questionPointAnswer: QuestionPointAnswer) =
        SurveyAnswer().apply {
            questionAnswerId = questionPointAnswer.id
            content = questionPointAnswer.comment
            answer = questionPointAnswer.possibleAnswer
        }

    override fun onStop() {
        super.onStop()
        saveUiState()
        adapter?.setListener(null)
    }

    private fun updateValidationState(
        isAnswerProvided: Boolean,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ) {
        val state = QuestionValidationStateBuilder.buildSingleChoiceValidationState(
            surveyPoint.isMandatory,
            isAnswerProvided,
            wasAnswerWithCommentSelectedFirst,
        )

        contentListener?.notifyContentValidationStateUpdate(state)
    }

    private fun saveUiState() {
        val savedState = Bundle()
        // The items are copied into an ArrayList because putSerializable needs a Serializable
        // value and the List type does not guarantee one.
        adapter?.items?.apply { savedState.putSerializable(ANSWER_ITEMS, ArrayList(this)) }
        // When nothing is selected no key is written, which matches the containsKey check in
        // restoreSelectedItem.
        adapter?.selectedItem?.id?.apply { savedState.putLong(SELECTED_ITEM_ID, this) }
        savedState.putBoolean(
            WAS_ANSWER_WITH_COMMENT_SELECTED_FIRST,
            wasAnswerWithCommentSelectedFirst,
        )
        getSurveyViewModel().savePointState(surveyPoint.id, savedState)
    }

    /**
     * Creates the fragment with the survey point stored under SURVEY_POINT, which is where
     * surveyPoint reads it.
     */
    object Factory {
        @JvmStatic
        fun newInstance(ctaPoint: SurveyQuestionSurveyPoint): MicroQuestionSingleFragment {
            val fragment = MicroQuestionSingleFragment()
            val args = Bundle()
            args.putParcelable(SURVEY_POINT, ctaPoint)
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
        private const val ANSWER_ITEMS = "ANSWER_ITEMS"
        private const val SELECTED_ITEM_ID = "SELECTED_ITEM_ID"
        private const val WAS_ANSWER_WITH_COMMENT_SELECTED_FIRST = "WAS_ANSWER_WITH_COMMENT_SELECTED_FIRST"
    }
}
