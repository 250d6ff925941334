/*
 * Shows a single-choice question as a list of radio buttons and reports the pick to the question
 * flow. When a question loads, questionLoaded fills the texts and calls createAnswerSet, which
 * builds answerSet from possibleAnswers and an AnswerAdapter that copies it into answers and the
 * shared answersSelected list, then restores any earlier answer. Checking a button runs
 * selectSingleAndGetChanges, mirrors the result into answerSet and rebinds the rows that changed.
 * For ORDINAL_SCALE_TEXT forms the last row is a text field whose text is joined to that answer as
 * "label:text". Next, Skip and Back hand control to nextQuestion or the listener.
 */
package dev.nortatia.sts.android.ui.answer

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionForm

/**
 * Fragment for answers in a multiple-choice question form.
 */
@AndroidEntryPoint
class RadioButtonAnswerFragment : Hilt_RadioButtonAnswerFragment() {

    /**
     * Rebuilt by createAnswerSet for each loaded question; the click handlers assert it is set, so
     * they must not fire before a question has loaded.
     */
    private var answerAdapter: AnswerAdapter? = null

    /**
     * A hashmap of possible answers (as defined by the question form) to whether they are selected
     */
    private var answerSet: LinkedHashMap<String, Boolean>? = null

    /**
     * Stores whether each answer is selected, in the original ordering of possible answers.
     */
    private val answersSelected = ArrayList<Boolean>()

    /**
     * Text Answer for ORDINAL_SCALE_TEXT question types
     */
    private var textAnswer: String? = null

    /**
     * Saves answerSet, a LinkedHashMap and so Serializable, which updateAnswerSet keeps current on
     * each selection.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_ANSWER_SET, answerSet)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ordinal_scale_answer, container, false)
    }

    /**
     * Wires the buttons once per view; change animations are turned off so the notifyItemChanged
     * calls made on each selection rebind rows in place rather than cross-fading them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            listener?.let {
                val answer: String
                val positions: IntArray?
                val adapter = answerAdapter!!
                answer = adapter.getChosenAnswersString()

                // indexOfLast returns -1 when nothing is checked; for example [false, true, false]
                // gives 1, sent as positions [1].
                positions = intArrayOf(answersSelected.indexOfLast { isSelected -> isSelected }) // Can only be one selected answer

                if (positions[0] == -1) { // No answer has been selected
                    // An unanswered Next sends an empty answer with null positions, unlike Skip,
                    // which sends an empty array.
                    nextQuestion("", null, existingLocalQuestionData)
                    return@setOnClickListener
                }

                nextQuestion(answer, positions, existingLocalQuestionData)
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.skipButton)
            .setOnClickListener {
                // Skip passes an empty positions array, and the button is only visible for forms
                // that are not required.
                listener?.let { nextQuestion("", intArrayOf(), existingLocalQuestionData) }
            }
        requireView().findViewById<AppCompatButton>(R.id.backButton)
            .setOnClickListener { listener?.onBack() }

        requireView().findViewById<ImageView>(R.id.questionnaireInfoButton)
            .setOnClickListener { listener?.onInfoButtonClicked() }
    }

    override fun questionLoaded(questionForm: LocalQuestionForm) {
        super.questionLoaded(questionForm)
        // Builds the rows; the adapter's init also applies any stored positions and text before
        // binding starts.
        createAnswerSet()
        requireView().findViewById<TextView>(R.id.questionInstruction).visibility =
            if (questionInstructions.isNullOrBlank()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.questionInstruction).text =
            questionInstructions
        requireView().findViewById<TextView>(R.id.questionText).text = question
        // Default our Next Button to not able to be pressed, user must click at least one answer
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
        // INVISIBLE rather than GONE keeps the skip button's space in the layout for required
        // forms.
        requireView().findViewById<AppCompatButton>(R.id.skipButton).visibility =
            if (questionForm.required) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets the [answerAdapter] and answers for a question.
     */
    private fun createAnswerSet() {
        // A LinkedHashMap keeps possibleAnswers in their given order, which the adapter relies on
        // when it turns keys into positions; a repeated answer string collapses into one row.
        answerSet = LinkedHashMap()
        possibleAnswers!!.forEach { answerString -> answerSet!![answerString] = false }
        answerAdapter = AnswerAdapter(answerSet)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = answerAdapter
    }

    /**
     * Holds the labels in answers, parallel to the fragment's answersSelected, and keeps both in
     * step with answerSet; isOnBind marks code run from onBindViewHolder so listeners it triggers
     * skip adapter notifications and text capture.
     */
    private inner class AnswerAdapter(answerSet: HashMap<String, Boolean>?) :
        RecyclerView.Adapter<ViewHolder>() {

        private val answers: ArrayList<String> = ArrayList()
        var isOnBind = false
            private set

        init {

            // A null or empty answerSet leaves the adapter with no rows.
            if (answerSet != null && answerSet.size > 0) {
                answerSet.forEach { (key, value) ->
                    answers.add(key)
                    answersSelected.add(value)
                }
            }
            // Stored positions index straight into answersSelected, so each must lie between 0 and
            // answers.size - 1. The text is what the stored answer holds after the last label and
            // its ":".
            if (existingLocalQuestionData != null) {
                existingLocalQuestionData!!.answerPositionAsArray
                    ?.forEach { answersSelected[it] = true }
                // Example: with last label "Other" and stored answer "Other:late", textAnswer
                // becomes "late"; a stored answer without that prefix gives an empty string.
                existingLocalQuestionData!!.answer
                    ?.let { textAnswer = it.substringAfter("${answers.lastOrNull()}:", "") }
            }
        }

        /**
         * Joins the labels of selected rows, normally just one; for ORDINAL_SCALE_TEXT the last
         * row adds ":" and the typed text, so picking "Other" with text "late" gives "Other:late",
         * and nothing selected gives an empty string.
         */
        internal fun getChosenAnswersString(): String {
            val chosenAnswers = StringBuilder()
            if (answers.size > 0) {
                for (i in answers.indices) {
                    if (answersSelected[i]) {
                        chosenAnswers.append(answers[i])
                        if (i == answersSelected.size - 1) {
                            // last item should be concatenated with user-input answer
                            when (questionForm!!.answerType!!.dataType) {
                                "ORDINAL_SCALE_TEXT" -> {
                                    chosenAnswers.append(":").append(textAnswer ?: "")
                                }
                            }
                        }
                    }
                }
            }
            return chosenAnswers.toString()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ordinal_scale, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Clears any horizontal offset a reused view might carry.
            holder.itemView.translationX = 0f
            // Setting isChecked here fires the holder's checked listener, so a preselected answer
            // still enables Next; isOnBind stops that listener from notifying the adapter, which
            // RecyclerView does not allow while it is computing a layout.
            isOnBind = true
            holder.checkBox.isChecked = answersSelected[position]
            isOnBind = false

            // Only the last row of an ORDINAL_SCALE_TEXT form becomes a text input, with its label
            // shown as the hint.
            if (questionForm!!.answerType!!.dataType == "ORDINAL_SCALE_TEXT" && position == answers.size - 1) {
                // last position answer, will display as text input
                holder.checkBox.text = ""
                holder.editText.hint = answers[position]
                holder.editText.visibility = View.VISIBLE
                // Guards setText so afterTextChanged neither overwrites textAnswer nor re-checks
                // the row during binding.
                isOnBind = true
                holder.editText.setText(textAnswer)
                // Focus and a cursor at the end of the text go to the field only when its row is
                // the chosen one.
                if (answersSelected[position]) {
                    holder.editText.requestFocus()
                    holder.editText.setSelection(holder.editText.text.length)
                }
                isOnBind = false
            } else {
                // Other rows hide the field and select themselves when the row is tapped; a
                // checked row stays checked, since a tap never clears it.
                holder.editText.visibility = View.GONE
                holder.checkBox.text = answers[position]
                holder.itemView.setOnClickListener {
                    if (!holder.checkBox.isChecked) {
                        holder.checkBox.isChecked = true
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return answers.size
        }

        /**
         * @param selectedAnswer position of single answer to select
         * @return list of changed elements
         */
        fun selectSingleAndGetChanges(selectedAnswer: Int): ArrayList<Int> {
            // Example: answers A, B, C with B selected and selectedAnswer 2 clear index 1 and set
            // index 2, returning [1, 2]; selecting B again returns only [1].
            val changedElements = ArrayList<Int>()
            for (i in answers.indices) {
                if (i == selectedAnswer) {
                    answersSelected[i] = selectedAnswer == i
                    changedElements.add(i)
                } else if (answersSelected[i]) {
                    answersSelected[i] = false
                    changedElements.add(i)
                }
            }
            return changedElements
        }

        fun updateAnswerSet() {
            // Rebuilds answerSet from answers and answersSelected so the saved state matches the
            // current pick; clearing and refilling in index order keeps the original key order.
            answerSet!!.clear()
            for (i in answers.indices) {
                answerSet!![answers[i]] = answersSelected[i]
            }
        }
    }

    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var checkBox: RadioButton
        var editText: EditText

        init {
            checkBox = itemView.findViewById(R.id.radio_button)
            editText = itemView.findViewById(R.id.editText)

            // Checking a row enables Next, starts its background transition, clears every other
            // selection and rebinds the rows that changed; unchecking, as when a row is rebound as
            // unselected, reverses the transition.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                val position = bindingAdapterPosition
                if (isChecked) {
                    requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
                    val transition = itemView.background as? TransitionDrawable
                    transition?.startTransition(BACKGROUND_TRANSITION_TIME_MS)
                    val adapter = answerAdapter!!
                    val changedElements =
                        adapter.selectSingleAndGetChanges(position)
                    adapter.updateAnswerSet()
                    if (!adapter.isOnBind) {
                        for (index in changedElements) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                } else {
                    val transition = itemView.background as? TransitionDrawable
                    transition?.reverseTransition(BACKGROUND_TRANSITION_TIME_MS)
                }
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Outside binding, each edit is stored in textAnswer; the first non-empty text
                // auto-selects this row, and focus is requested again because checking it rebinds
                // the row.
                override fun afterTextChanged(editable: Editable) {
                    val adapter = answerAdapter!!
                    if (!adapter.isOnBind) {
                        textAnswer = editText.text.toString()

                        val length = editText.text.length
                        if (length > 0 && !checkBox.isChecked) {
                            // set focus on last edittext
                            checkBox.isChecked = true
                            editText.requestFocus()
                        }
                    }
                }
            })
        }
    }

    companion object {

        /**
         * Key under which [answerSet] is saved in the instance state.
         */
        private const val STATE_ANSWER_SET = "answerSet"
        /**
         * Duration in milliseconds passed to the row background's TransitionDrawable.
         */
        private const val BACKGROUND_TRANSITION_TIME_MS = 100

        /**
         * Puts the form id and position in the arguments, which Android restores when it
         * re-creates the fragment.
         */
        fun newInstance(questionFormId: String, position: Int): RadioButtonAnswerFragment {
            val fragment = RadioButtonAnswerFragment()
            val args = Bundle()
            args.putString(QUESTION_FORM_ID, questionFormId)
            args.putInt(QUESTION_FORM_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
