package dev.nortatia.sts.android.ui.answer.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.ui.answer.QUESTION_FORM_ID
import dev.nortatia.sts.android.ui.answer.QUESTION_FORM_POSITION
import dev.nortatia.sts.android.util.CSVStringUtil

import kotlinx.android.synthetic.main.fragment_items_answer.view.*

import kotlin.math.min
import kotlin.math.roundToInt

import timber.log.Timber

private const val STATE_ANSWERS = "answers"
/**
 * Parameters stored in the questionForm parameterStringValues array:
 *   [MAX_CHARACTERS, NUMBER_OF_ITEMS, ENFORCE_NUMBER_OF_ITEMS, ITEMS]
 */
private const val MAX_CHARACTERS_PARAMETER_INDEX = 0
private const val NUMBER_OF_ITEMS_PARAMETER_INDEX = 1
private const val ITEM_NUMBER_ENFORCED_PARAMETER_INDEX = 2
private const val PREFILLED_ITEMS_START_INDEX = 3

/**
 * Question with a list of inputs, where items can optionally be filled out already when creating the questionnaire.
 * Can enforce a particular number of items being answered, or allow for additional ones to be added via an add-button.
 * Can specify maximum number of characters.
 */

@AndroidEntryPoint
class ItemsAnswerFragment : Hilt_ItemsAnswerFragment() {

    private lateinit var answersAdapter: ItemsAnswerAdapter
    // the answers currently entered, one per item
    internal var answersList = ArrayList<String>()
    internal var maxChars: Int = 0
    internal var maxItems: Int = 0
    internal var enforceItems: Boolean = false
    // the answers saved before the fragment was recreated; they replace the rows built from parameters
    private var savedAnswers: ArrayList<String>? = null

    ////////////////////
    // Lifecycle
    ///////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_items_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prevent "blinking" on edit of recycler items
        (requireView().recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The as? cast yields null when nothing was saved or the stored value is not an ArrayList.
        savedAnswers = savedInstanceState?.getSerializable(STATE_ANSWERS) as? ArrayList<String>

        savedAnswers?.let {
            Timber.d("savedInstanceState STATE_ANSWERS: ${it.joinToString(prefix = "[", separator = ",", postfix = "]")} question: $question")
        }

        view.nextButton.setOnClickListener {
            // apply answer format via util
            listener?.let {
                // Blank rows are dropped before joining, so ["a", " ", "b"] is submitted as the
                // two values "a" and "b".
                val answersString = CSVStringUtil.toCSV(answersList.filter { it.isNotBlank() })
                nextQuestion(answersString, null, existingLocalQuestionData)
            }
        }

        view.skipButton.setOnClickListener {
            listener?.let {
                // Skipping submits an empty answer string and an empty index array.
                nextQuestion("", intArrayOf(), existingLocalQuestionData)
            }
        }

        view.backButton.setOnClickListener { listener?.onBack() }
        view.questionnaireInfoButton.setOnClickListener { listener?.onInfoButtonClicked() }

        view.addItemButton.setOnClickListener {
            answersAdapter.addNewItem()
        }

    }

    override fun parseParametersStringList(parametersStringList: List<String>) {
        // expected array of parameters

        try {
            // With fewer than three values, the defaults 0, 0 and false stay in place, meaning no
            // character limit, no item limit and nothing enforced.
            if (parametersStringList.size < 3) {
                Timber.e("Basic parameters for Items question not present; expected at least 3 string values " +
                        "but got [${parametersStringList.joinToString()}]")
                return
            }
            // Values are parsed as doubles and then rounded, so "10.0" becomes 10 and "2.5"
            // becomes 3. A non-numeric value throws, and the catch below keeps whatever fields
            // were already assigned.
            maxChars = parametersStringList.get(MAX_CHARACTERS_PARAMETER_INDEX).toDouble().roundToInt()
            maxItems = parametersStringList.get(NUMBER_OF_ITEMS_PARAMETER_INDEX).toDouble().roundToInt()
            // Only "true", in any letter case, gives true; every other value gives false.
            enforceItems = parametersStringList.get(ITEM_NUMBER_ENFORCED_PARAMETER_INDEX).toBoolean()

            if(parametersStringList.size > PREFILLED_ITEMS_START_INDEX) {
                // Everything from index 3 on is a prefilled item, so ["50", "3", "true", "a", "b"]
                // yields ["a", "b"].
                val prefilledItems = parametersStringList.subList(PREFILLED_ITEMS_START_INDEX, parametersStringList.size)
                possibleAnswers = prefilledItems.toTypedArray()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse parametersStringList [${parametersStringList.joinToString()}]")
        }
    }

    override fun questionLoaded(questionForm: LocalQuestionForm) {
        super.questionLoaded(questionForm)

        // only show instructions if present
        requireView().questionInstruction.visibility =
            if (questionInstructions.isNullOrBlank()) View.GONE else View.VISIBLE
        requireView().questionInstruction.text = questionInstructions

        requireView().questionText.text = question
        // Stays disabled until the first updateAnswersList call re-evaluates the answer.
        requireView().nextButton.isEnabled = false

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift for
        // required questions.
        requireView().skipButton.visibility = if (questionForm.required) View.INVISIBLE else View.VISIBLE

        // Allow for adding items manually
        requireView().addItemButton.visibility = if (!enforceItems) View.VISIBLE else View.GONE

        Timber.d("possible answers: ${possibleAnswers?.joinToString()}")
        // now create the actual answers
        createAnswers()
        Timber.d("created answersList: ${answersList.joinToString( prefix = "[", postfix = "]", separator = ", ")}")
    }

    private fun createAnswers() {
        val numberOfPreDefinedItems = possibleAnswers?.size?:0
        if(maxItems > 0 && numberOfPreDefinedItems > maxItems) {
            Timber.w("pre-defined item count is $numberOfPreDefinedItems but maxItems is only $maxItems")
        }
        if(enforceItems) {
            // auto-complete predefined items and add EditTexts until the number of items is reached
            if(maxItems > 0) {
                // Always builds exactly maxItems rows. Prefilled items beyond maxItems are
                // dropped, and missing ones are padded with empty strings. For example, maxItems 3
                // with prefilled ["a"] gives ["a", "", ""].
                for(itemIndex in 0 until maxItems) {
                    if(possibleAnswers != null && itemIndex < possibleAnswers!!.size) {
                        answersList.add(possibleAnswers!!.get(itemIndex))
                    } else {
                        answersList.add("")
                    }
                }
            } else {
                // we're enforcing item numbers, so we MUST have predefined items; at least 1
                if(possibleAnswers.isNullOrEmpty()) {
                    // This is not caught here: enforcing a count needs either a positive maxItems
                    // or at least one prefilled item.
                    throw IllegalStateException("Trying to enforce number of items for question $questionFormId, " +
                            "but maxItems is $maxItems and possibleItems is ${possibleAnswers?.joinToString()}")
                } else {
                    // initialize with predefined items
                    answersList.addAll(possibleAnswers!!)
                }
            }
        } else {
            // pre-fill whatever is given
            if (maxItems > 0 && possibleAnswers?.isNotEmpty() == true) {
                // We have limited number of possible items
                // --> pre-fill with that
                for (item in 0 until min(maxItems, possibleAnswers!!.size)) {
                    // Takes at most min(maxItems, prefilled count) rows, so maxItems 2 with ["a",
                    // "b", "c"] gives ["a", "b"]. If there is a limit but nothing prefilled, the
                    // next branch adds one empty row.
                    answersList.add(possibleAnswers!![item])
                }
            } else if(possibleAnswers.isNullOrEmpty()) {
                // no specific number of items defined, and no pre-filled items
                // --> add one empty item
                answersList.add("")
            } else {
                // more items ok, but some were pre-filled
                answersList.addAll(possibleAnswers!!)
            }
        }
        // Finally, create adapter
        answersAdapter = ItemsAnswerAdapter(this, savedAnswers ?: answersList)
        requireView().recyclerView.layoutManager = LinearLayoutManager(activity)
        requireView().recyclerView.adapter = answersAdapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // ArrayList is Serializable, which is what lets the list go into the Bundle.
        outState.putSerializable(STATE_ANSWERS, answersList)
    }

    ////////////////////
    // internal answer management
    ///////////////////

    // callback by children after their item content has been changed
    internal fun updateAnswersList(updatedList: ArrayList<String>) {
        // Refills the existing list instead of replacing it, so the instance handed to the adapter
        // stays the one being edited.
        answersList.clear()
        answersList.addAll(updatedList)
        val canAddItem = itemCanBeAdded()
        val answerIsValid = isAnswerValid()
        requireView().addItemButton.isEnabled = canAddItem
        requireView().nextButton.isEnabled = answerIsValid
        Timber.d("answersList:${answersList.joinToString(prefix = "[", separator = ",", postfix = "]")} " +
                "canAddItem: $canAddItem answerIsValid: $answerIsValid answersString:${CSVStringUtil.toCSV(answersList)}")
    }

    private fun itemCanBeAdded(): Boolean {
        // A new item can only be added once all present items are filled in

        if(enforceItems) {
            // no more items can be added
            return false
        }
        val allItemsFilled = answersList.none { item: String -> item.isNullOrBlank() }
        // maxItems of 0 or less means no limit. With maxItems 3, two filled rows allow one more,
        // and three filled rows allow none.
        return if(maxItems<=0) {
            // no limit on items to add
            allItemsFilled
        } else {
            // there is a limit
            answersList.size < maxItems && allItemsFilled
        }
    }

    /**
     * Enforced items must all be non-blank and are not length-checked. Otherwise at least one
     * non-blank row is needed, and with a character limit no row may be longer than it.
     */
    private fun isAnswerValid(): Boolean {
        return if( enforceItems ) {
            answersList.none { it.isNullOrBlank() }
        } else if(maxChars <= 0) {
            // any answer given?
            answersList.any { item: String ->
                !item.isNullOrBlank()
            }
        } else {
            // any answer given, none too long
            return answersList.any { !it.isNullOrBlank() } && answersList.none { item: String ->
                item.length > maxChars
            }
        }
    }

    companion object {
        /**
         * Factory to create a new instance of this fragment given the triggering questionForm and position.
         *
         * @param questionFormId question source
         * @param position position of new question
         * @return A new instance of fragment ItemsAnswerFragment.
         */
        fun newInstance( questionFormId: String, position: Int) =
            ItemsAnswerFragment().apply {
                arguments = Bundle().apply {
                    putString(QUESTION_FORM_ID, questionFormId)
                    putInt(QUESTION_FORM_POSITION, position)
                }
            }
    }
}
