/*
 * Supplies a pager with one fragment per question form id, choosing the fragment class from the
 * form's answer data type and passing it any saved answer from the current questionnaire. The id
 * list is the only source of positions: getCount, getItem, getPageTitle and getItemPosition all
 * read it, and the insert and remove methods shift later entries in place. Ids must be set before
 * the pager requests items, while questionnaire data is optional.
 */
package dev.nortatia.sts.android.ui.answers

import android.text.InputType
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.ui.answer.ExternalLinkAnswerFragment
import dev.nortatia.sts.android.ui.answer.MultipleChoiceAnswerFragment
import dev.nortatia.sts.android.ui.answer.RadioButtonAnswerFragment
import dev.nortatia.sts.android.ui.answer.SeparatorFragment
import dev.nortatia.sts.android.ui.answer.SliderAnswerFragment
import dev.nortatia.sts.android.ui.answer.TextAnswerFragment
import dev.nortatia.sts.android.ui.answer.items.ItemsAnswerFragment
import timber.log.Timber

class AnswersAdapter(fm: FragmentManager, private val answersPresenter: AnswersPresenter) :
        FragmentStatePagerAdapter(fm) {

    private var questionnaireData :LocalQuestionnaireData ?= null
    /**
     * Starts empty so getCount returns 0 before ids arrive; setQuestionFormIds stores the caller's
     * list itself, so the insert and remove methods also change that caller-held list.
     */
    private var questionFormIds : MutableList<String>? = ArrayList()

    override fun getCount(): Int {
        return questionFormIds?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // Position must lie within the id list, or the index lookup throws.
        val localQuestionForm = answersPresenter.getLocalQuestionForm(questionFormIds!![position])
        // Saved answers are looked up only once questionnaire data has been set; otherwise each
        // fragment receives null existing data.
        val localQuestionData = if (questionnaireData != null){
            answersPresenter.getLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(localQuestionForm, questionnaireData!!)
        } else{
            null
        }

        Timber.d("Loading Item at Position %d", position)
        Timber.d("Loading Item with Id: %s", questionFormIds!![position])
        // A form with no answer type throws here. TEXT and NUMBER share TextAnswerFragment and
        // differ only in keyboard input type; each plain and TEXT variant of ordinal scale and
        // multiple choice shares one fragment class.
        return  when(localQuestionForm.answerType!!.dataType){
            "TEXT" ->{
                TextAnswerFragment.newInstance(questionFormIds!![position], position, InputType.TYPE_TEXT_FLAG_MULTI_LINE ).also {
                    it.existingLocalQuestionData = localQuestionData }
            }
            "NUMBER" ->{
                TextAnswerFragment.newInstance(questionFormIds!![position], position, InputType.TYPE_CLASS_NUMBER).also {
                    it.existingLocalQuestionData = localQuestionData }
            }
            "ITEMS" ->{
                ItemsAnswerFragment.newInstance(questionFormIds!![position], position).also {
                    it.existingLocalQuestionData = localQuestionData }
            }
            "ORDINAL_SCALE",
            "ORDINAL_SCALE_TEXT" ->{
                RadioButtonAnswerFragment.newInstance(questionFormIds!![position], position).also {
                    it.existingLocalQuestionData = localQuestionData }
            }
            "MULTIPLE_CHOICE",
            "MULTIPLE_CHOICE_TEXT" ->{
                MultipleChoiceAnswerFragment.newInstance(questionFormIds!![position], position).also {
                  it.existingLocalQuestionData = localQuestionData}
            }
            "INTERVAL_SCALE" ->{
                SliderAnswerFragment.newInstance(questionFormIds!![position], position).also {
                    it.existingLocalQuestionData = localQuestionData }
            }
            "EXTERNAL_LINK" -> {
                ExternalLinkAnswerFragment.newInstance(questionFormIds!![position], position).also {
                    it.existingLocalQuestionData = localQuestionData }
            }
            "SEPARATOR" -> {
                SeparatorFragment.newInstance(questionFormIds!![position], position).also {
                    it.existingLocalQuestionData = localQuestionData }
            }
            // Unknown or missing data types are shown as a slider
            else -> {
                SliderAnswerFragment.newInstance(questionFormIds!![position], position).also {
                    it.existingLocalQuestionData = localQuestionData }
            }

        }
    }

    fun setQuestionFormIds(questionFormIds: MutableList<String>) {
        this.questionFormIds = questionFormIds
    }

    fun getQuestionFormIds(): List<String>? {
        return questionFormIds
    }

    fun setQuestionnaireData(localQuestionnaireData: LocalQuestionnaireData) {
        this.questionnaireData = localQuestionnaireData
    }

    /**
     * Ids go in consecutively so their order is kept, e.g. position 2 with [a, b] puts a at 2 and
     * b at 3, moving earlier entries at 2 onward up by two; position must be between 0 and the
     * list size.
     */
    fun addQuestionFormIdsAtPosition(questionFormIds: Array<String>, position: Int) {
        var currentPosition = position
        for(id in questionFormIds){
            this.questionFormIds!!.add(currentPosition, id)
            currentPosition++
        }
    }

    /**
     * The same index is removed repeatedly because each removal slides the next entry into it,
     * e.g. removing 3 at position 1 drops the former indices 1, 2 and 3.
     */
    fun removeQuestionFormIdsAtPosition(numberToRemove: Int, position: Int) {
        for(i in 0 until numberToRemove){
            questionFormIds!!.removeAt(position)
        }
    }

    /**
     * Matches the item against the id list by equality; POSITION_NONE tells the pager to drop the
     * page and build it again.
     */
    override fun getItemPosition(item: Any): Int {
        val pos = questionFormIds!!.indexOf(item)

        return if (pos == -1)
            POSITION_NONE
        else
            pos
    }

    /**
     * The title is the form's question text and may be null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val localQuestionForm = answersPresenter.getLocalQuestionForm(questionFormIds!![position])
        return  localQuestionForm.questionText
    }
}
