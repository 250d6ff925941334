/*
 * Base for questionnaire answer screens. It reads a form id and position from its arguments, loads
 * the form through AnswerPresenter, and copies the form's text, instructions and answer parameters
 * into fields. It then calls questionLoaded so subclasses can fill their views. The attaching
 * context must implement OnAnswerFragmentInteractionListener, which is held between attach and
 * detach, and nextQuestion reports answers through it. Subclasses override
 * parseParametersStringList and questionLoaded to change how parameters become answers and how the
 * form is shown.
 */
package dev.nortatia.sts.android.ui.answer

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
open class BaseAnswerFragment : Hilt_BaseAnswerFragment() {

    @Inject
    lateinit var answerPresenter: AnswerPresenter
    var questionFormId: String? = null
    var questionForm: LocalQuestionForm? = null
    var existingLocalQuestionData: LocalQuestionData? = null
    var question: String? = null
    var questionInstructions: String? = null
    var possibleAnswers: Array<String>? = null
    /**
     * Overwritten from the arguments; getInt gives 0 when the key is absent.
     */
    var position: Int? = 0

    var showBackButton: Boolean = false

    interface OnAnswerFragmentInteractionListener {
        fun onAnswerGiven(answer: String, answerPosition: IntArray, answeredQuestion: LocalQuestionForm?, existingLocalQuestionData: LocalQuestionData?)

        fun onAnswerGiven(answer: String, answerPosition: IntArray, answeredQuestion: LocalQuestionForm?, existingLocalQuestionData: LocalQuestionData?, files: String)

        fun onBack()

        fun onInfoButtonClicked()
    }

    /**
     * Set in onAttach and cleared in onDetach; a null value makes both nextQuestion overloads do
     * nothing.
     */
    var listener: OnAnswerFragmentInteractionListener? = null

    var visibleToUser = false


    /**
     * This runs after onViewCreated, so questionLoaded overrides can use requireView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUserVisibleHint(false)

        super.onActivityCreated(savedInstanceState)

        // Without arguments no form is loaded and questionLoaded is never called.
        if (arguments == null) return
        this.questionFormId = this.requireArguments().getString(QUESTION_FORM_ID)
        this.position = this.requireArguments().getInt(QUESTION_FORM_POSITION)
        this.questionForm = this.answerPresenter.getLocalQuestionForm(this.questionFormId)
        this.question = this.questionForm?.displayText
        this.questionInstructions = this.questionForm?.instructions

        Timber.d(this.questionForm?.displayText)
        Timber.d("${this.questionForm}")
        Timber.d("${this.questionForm?.answerType}")
        // Returns early when the form, its answerType or the parameter list is null, so
        // possibleAnswers stays unset and questionLoaded is not called.
        val parametersStringList = this.questionForm?.answerType?.getParametersStringList() ?: return
        parseParametersStringList(parametersStringList)

        this.showBackButton = false

        this.questionForm?.let {
            questionLoaded(it)
        }
    }

    /**
     * By default each parameter string becomes one possible answer, in the same order.
     */
    protected open fun parseParametersStringList(parametersStringList: List<String>) {
        this.possibleAnswers = parametersStringList.toTypedArray()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws at attach time, so a host without the listener fails at once instead of silently
        // dropping answers.
        if (context is OnAnswerFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Both overloads do nothing while detached, because listener is null then. A missing answer is
     * given as "" and missing positions as an empty array.
     */
    fun nextQuestion(answer: String?, answerPosition: IntArray?, existingLocalQuestionData: LocalQuestionData?) {
        this.listener?.onAnswerGiven(answer ?: "", answerPosition ?: intArrayOf(), this.questionForm, existingLocalQuestionData)
    }

    /**
     * Passes the answer and positions unchanged and adds the files string.
     */
    fun nextQuestion(answer: String, answerPosition: IntArray, existingLocalQuestionData: LocalQuestionData?, files: String) {
        this.listener?.onAnswerGiven(answer, answerPosition, this.questionForm, existingLocalQuestionData, files)
    }

    /**
     * Empty hook, called from onActivityCreated only once the form and its parameters have loaded.
     */
    open fun questionLoaded(questionForm: LocalQuestionForm) {

    }
}
