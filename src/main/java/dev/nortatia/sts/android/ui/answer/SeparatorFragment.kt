/*
 * Shows a page of section header and instruction text that takes no answer. When a question loads,
 * questionLoaded copies the instructions and question into their text views, and the Next and Back
 * buttons hand control to nextQuestion or the listener.
 */
package dev.nortatia.sts.android.ui.answer

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionForm

/**
 * Page for section headers/instructional text.
 */
@AndroidEntryPoint
class SeparatorFragment : Hilt_SeparatorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_separator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            listener?.let {
                // A header has nothing to record, so answer, positions and existing data are all
                // passed as null; nothing happens when no listener is set.
                nextQuestion(null, null, null)
            }
        }
        requireView().findViewById<Button>(R.id.backButton).setOnClickListener {
            listener?.onBack()
        }
    }

    override fun questionLoaded(questionForm: LocalQuestionForm) {
        super.questionLoaded(questionForm)
        requireView().findViewById<TextView>(R.id.questionInstruction).text =
            questionInstructions
        requireView().findViewById<TextView>(R.id.questionText).text = question
        // On API levels before 21, the title is made bold in code while keeping its current
        // typeface family.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<TextView>(R.id.questionText).setTypeface(
                requireView().findViewById<TextView>(R.id.questionText).typeface, Typeface.BOLD)
        }
    }

    companion object {
        /**
         * Stores the form id and position as arguments so they survive re-creation of the
         * fragment.
         */
        fun newInstance(questionFormId: String, position: Int): SeparatorFragment {
            val fragment = SeparatorFragment()
            val args = Bundle()
            args.putString(QUESTION_FORM_ID, questionFormId)
            args.putInt(QUESTION_FORM_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
