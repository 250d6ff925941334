/*
 * Shows one multiple-choice question as a list of checkbox rows and reports the chosen options
 * when the user moves on. When a question form loads, questionLoaded fills answerSet with every
 * option set to false and builds an AnswerAdapter from it. The adapter keeps its own parallel
 * lists of option text and checked flags, and copies them back into answerSet on every bind and
 * toggle. answerPositions reads answerSet, so the Next button and the submitted positions follow
 * the adapter's order. A question whose answer type is MULTIPLE_CHOICE_TEXT shows a free-text
 * field on its last row instead of a label.
 */
package dev.nortatia.sts.android.ui.answer

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionForm

@AndroidEntryPoint
class MultipleChoiceAnswerFragment : Hilt_MultipleChoiceAnswerFragment() {

    /**
     * Maps option text to its checked flag in display order; it is null until a question loads,
     * and the getters below force-unwrap it.
     */
    private var answerSet: LinkedHashMap<String, Boolean>? = null

    private lateinit var answerAdapter: AnswerAdapter

    /**
     * Holds the text typed into the free-text row, or null once that field is cleared.
     */
    var textAnswer: String? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_multiple_choice_answer, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity)

        requireView().findViewById<AppCompatButton>(R.id.nextButton).setOnClickListener {
            // Next sends the comma-joined answer text together with the checked indexes; both are
            // read from the current adapter state.
            if (listener != null) nextQuestion(
                answerAdapter.chosenAnswersString,
                answerPositions,
                existingLocalQuestionData
            )
        }

        requireView().findViewById<AppCompatButton>(R.id.skipButton).setOnClickListener {
            // Skip sends an empty answer and no positions in place of the user's selection.
            if (listener != null) nextQuestion("", intArrayOf(), existingLocalQuestionData)
        }

        requireView().findViewById<AppCompatButton>(R.id.backButton)
            .setOnClickListener { listener?.onBack() }

        requireView().findViewById<ImageView>(R.id.questionnaireInfoButton)
            .setOnClickListener { listener?.onInfoButtonClicked() }
    }

    override fun questionLoaded(questionForm: LocalQuestionForm) {
        super.questionLoaded(questionForm)

        requireView().findViewById<TextView>(R.id.questionInstruction).visibility =
            if (questionInstructions.isNullOrBlank()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.questionInstruction).text =
            questionInstructions

        requireView().findViewById<TextView>(R.id.questionText).text = question

        // Next starts disabled; updateAnswerSet enables it once at least one option is checked.
        requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled = false
        // INVISIBLE rather than GONE keeps the button's space in the layout when a required
        // question hides it.
        requireView().findViewById<AppCompatButton>(R.id.skipButton).visibility =
            if (questionForm.required) View.INVISIBLE else View.VISIBLE

        // The answer set must be rebuilt before the adapter is made, because the adapter copies
        // its entries when it is constructed.
        createAnswerSet()

        answerAdapter = AnswerAdapter(answerSet)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = answerAdapter
    }

    /**
     * Collects the index of each checked entry in iteration order; for example, {A=false, B=true,
     * C=true} yields [1, 2].
     */
    private val answerPositions: IntArray
        get() {
            val answerPositions = ArrayList<Int>()

            val answerSetSize = answerSet!!.size

            val answerSetValues = ArrayList(
                answerSet!!.values
            )

            for (i in 0 until answerSetSize) {
                val isEnabled = answerSetValues[i]

                if (isEnabled) {
                    answerPositions.add(i)
                }
            }

            return answerPositions.toIntArray()
        }

    /**
     * Starts every option unchecked; insertion order in the LinkedHashMap fixes the row order and
     * the indexes used by answerPositions.
     */
    private fun createAnswerSet() {
        answerSet = LinkedHashMap()
        for (possibleAnswer in possibleAnswers!!) {
            answerSet!![possibleAnswer] = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // LinkedHashMap is Serializable, so the answer set can be stored as-is; it is null if no
        // question has loaded yet.
        outState.putSerializable(
            STATE_ANSWER_SET, answerSet
        )
    }

    /**
     * Inflates one row holding a checkbox and an edit text; the edit text is shown only on the
     * free-text row.
     */
    class ViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.item_multiple_choice, parent, false
        )
    ) {
        val checkBox: CheckBox = itemView.findViewById(R.id.radio_button)
        val editText: EditText = itemView.findViewById(R.id.editText)
    }

    /**
     * Turns the map into two index-aligned lists so that a row position maps straight to an option
     * and its flag.
     */
    inner class AnswerAdapter(answers: HashMap<String, Boolean>?) : RecyclerView.Adapter<ViewHolder>() {

            private val answers = ArrayList<String>()
            private val answersSelected = ArrayList<Boolean>()

            /**
             * Joins the checked options with commas and adds ":text" only when the last option is
             * checked on a MULTIPLE_CHOICE_TEXT question. For example, options [A, B, Other] with
             * flags [false, true, true] and textAnswer "x" give "B,Other:x".
             */
            internal val chosenAnswersString: String
                get() {
                    val currentResponse = StringBuilder()
                    if (answers.size > 0) {
                        for (answerSetPosition in answers.indices) {
                            val isChecked = answersSelected[answerSetPosition]
                            if (isChecked) {
                                if (currentResponse.isNotEmpty()) {
                                    currentResponse.append(",")
                                }
                                currentResponse.append(answers[answerSetPosition])
                                if (answerSetPosition == (answersSelected.size - 1)) {
                                    if (questionForm!!.answerType!!
                                            .dataType == "MULTIPLE_CHOICE_TEXT"
                                    ) {
                                        currentResponse.append(":").append(textAnswer ?: "")
                                    }
                                }
                            }
                        }
                    }
                    return currentResponse.toString()
                }

            init {
                // Iterating the map in its own order keeps both lists in the same order as
                // answerSet.
                if (answers != null && answers.size > 0) {
                    for ((key, value) in answers) {
                        this.answers.add(key)
                        answersSelected.add(value)
                    }
                }
                // Previously saved positions re-check their rows; each stored position must be a
                // valid index into the list built above.
                if (existingLocalQuestionData != null) {
                    val localAnswerOptions: IntArray? =
                        existingLocalQuestionData!!.answerPositionAsArray
                    if (localAnswerOptions != null) {
                        for (pos in localAnswerOptions) {
                            answersSelected[pos] = true
                        }
                    }
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return ViewHolder(inflater, parent)
            }

            override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int
            ) {
                // A recycled row view may still carry a horizontal offset from earlier use, so it
                // is reset to zero.
                holder.itemView.translationX = 0f

                // The listener of the row this view showed before must not see the new state.
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.isChecked = answersSelected[position]

                // Set the initial state for the background transition in case
                // there is a recycled drawable with an incorrect state
                val background = holder.itemView.background

                // A zero-length transition jumps a checked row's background straight to its
                // highlighted state without animating.
                if (answersSelected[position] && background is TransitionDrawable) {
                    background.startTransition(0)
                }

                // Each toggle updates the flag for this position, animates the background in or
                // out, and then syncs answerSet and the Next button.
                holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    answersSelected[position] = isChecked

                    val background = holder.itemView.background
                    if (background is TransitionDrawable) {
                        if (isChecked) {
                            background.startTransition(BACKGROUND_TRANSITION_TIME_MS)
                        } else {
                            background.reverseTransition(BACKGROUND_TRANSITION_TIME_MS)
                        }
                    }

                    updateAnswerSet()
                }

                /*
                 * TextWatcher for multiple choice with text
                 */
                holder.editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    // Typing text checks the row's box and clearing the text unchecks it, so the
                    // free text counts as a selection only when it is non-empty.
                    override fun afterTextChanged(editable: Editable) {
                        if (holder.editText.text.length > 0) {
                            holder.checkBox.isChecked = true
                            textAnswer = holder.editText.text.toString()
                        } else {
                            holder.checkBox.isChecked = false
                            textAnswer = null
                        }
                    }
                })

                // On a MULTIPLE_CHOICE_TEXT question the last option's text becomes the field's
                // hint, and the row's click-to-toggle is removed so that taps go to the text
                // field.
                if (questionForm!!.answerType!!
                        .dataType == "MULTIPLE_CHOICE_TEXT" && position == answers.size - 1
                ) {
                    holder.checkBox.text = ""
                    holder.itemView.setOnClickListener(null)
                    holder.editText.hint = answers[position]
                    holder.editText.visibility = View.VISIBLE
                } else {
                    holder.editText.visibility = View.GONE
                    holder.checkBox.text = answers[position]

                    // Tapping anywhere on an ordinary row flips its checkbox, which fires the
                    // checked listener set above.
                    holder.itemView.setOnClickListener(View.OnClickListener {
                        holder.checkBox.isChecked = !holder.checkBox.isChecked
                    })
                }

                // Syncing on bind lets Next reflect selections restored from saved data even
                // before the user touches a row.
                updateAnswerSet()
            }

            /**
             * Clearing and refilling answerSet in list order keeps its indexes the same as the
             * adapter's, which answerPositions relies on.
             */
            private fun updateAnswerSet() {
                answerSet!!.clear()

                for (i in answers.indices) {
                    answerSet!![answers[i]] = answersSelected[i]
                }

                requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled =
                    !answerPositions.isEmpty()
            }

            override fun getItemCount(): Int {
                return answers.size
            }
        }

    companion object {
        private const val STATE_ANSWER_SET = "answerSet"
        /**
         * Duration in milliseconds of the row background fade when an option is checked or
         * unchecked.
         */
        private const val BACKGROUND_TRANSITION_TIME_MS = 100

        /**
         * Builds the fragment with the question form id and its position stored in the arguments
         * bundle, to be read when the question loads.
         */
        fun newInstance(questionFormId: String, position: Int): MultipleChoiceAnswerFragment {
            val fragment = MultipleChoiceAnswerFragment()

            val args = Bundle()
            args.putString(QUESTION_FORM_ID, questionFormId)
            args.putInt(QUESTION_FORM_POSITION, position)

            fragment.arguments = args

            return fragment
        }
    }
}
