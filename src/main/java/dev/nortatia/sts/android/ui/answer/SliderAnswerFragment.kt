/*
 * Shows a question answered with a slider and reports the chosen number. onViewCreated inflates
 * nothing more; it starts the SeekBar at 50 and subscribes to user drags, the Next button and the
 * Skip button. questionLoaded fills in the question text, shows the first and last possible
 * answers as end labels, hides Skip for required questions and restores a saved numeric answer.
 * Next is disabled when a question loads and enabled only by a drag or a restored answer.
 * questionLoaded uses requireView, so it needs the view to exist; all subscriptions live in
 * compositeDisposable until onDetach.
 */
package dev.nortatia.sts.android.ui.answer

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar

import dagger.hilt.android.AndroidEntryPoint

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionForm

import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint
class SliderAnswerFragment : Hilt_SliderAnswerFragment() {
    /**
     * Holds the subscriptions from onViewCreated so onDetach can release them together.
     */
    protected var compositeDisposable = CompositeDisposable()
    /**
     * Single-element array so it can be passed to nextQuestion as the numeric answer. It holds the
     * restored answer or the last value the user dragged to, and stays 1 until then.
     */
    private var sliderValue: IntArray = intArrayOf(1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_slider_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A parseable saved answer in questionLoaded overrides this starting position, and an
        // unparseable one sets it back to 50.
        requireView().findViewById<SeekBar>(R.id.seekBar).progress = 50
        compositeDisposable.addAll(
            // Skip the initial value emitted on subscription
            RxSeekBar.userChanges(requireView().findViewById(R.id.seekBar))
                .skip(1)
                .subscribe { progress ->
                    requireView().findViewById<ConstraintLayout>(R.id.sliderLayout).alpha = 1.0F
                    // Besides a restored answer, a drag is the only thing that brings the layout
                    // to full opacity, shows the number and enables Next.
                    requireView().findViewById<TextView>(R.id.sliderValueTextField).text =
                        progress.toString()
                    requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
                    // Writes into the existing array, so the same object is what the Next click
                    // passes on.
                    sliderValue[0] = progress
                },
            RxView.clicks(requireView().findViewById(R.id.nextButton))
                .subscribe {
                    // Sends the position as text and, through sliderValue, as a number; both agree
                    // after a drag or a restore, since each sets progress and sliderValue to the
                    // same value.
                    nextQuestion(
                        requireView().findViewById<SeekBar>(R.id.seekBar).progress.toString(),
                        sliderValue,
                        existingLocalQuestionData
                    )
                },
            RxView.clicks(requireView().findViewById<Button>(R.id.skipButton))
                .subscribe {
                    // A skip sends empty text and no numeric value, and does nothing while
                    // listener is null.
                    if (listener != null) {
                        nextQuestion("", null, existingLocalQuestionData)
                    }
                }
        )
        this.requireView().findViewById<ImageView>(R.id.questionnaireInfoButton)
            .setOnClickListener {
                listener?.onInfoButtonClicked()
            }
    }

    override fun questionLoaded(questionForm: LocalQuestionForm) {
        super.questionLoaded(questionForm)
        requireView().findViewById<TextView>(R.id.questionInstruction).text =
            questionInstructions
        requireView().findViewById<TextView>(R.id.questionInstruction).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.questionText).text = question
        // Below Lollipop the question text is made bold by reapplying its current typeface with
        // the BOLD style.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<TextView>(R.id.questionText).setTypeface(
                requireView().findViewById<TextView>(R.id.questionText).typeface,
                Typeface.BOLD
            )
        }
        // Next starts disabled for every loaded question.
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
        // Required questions cannot be skipped, so their Skip button is removed from the layout.
        requireView().findViewById<Button>(R.id.skipButton).visibility =
            if (questionForm.required) View.GONE else View.VISIBLE
        requireView().findViewById<Button>(R.id.backButton).setOnClickListener {
            listener?.onBack()
        }
        // With at least two entries, only the ends are shown: for "Never", "Sometimes", "Always"
        // the labels read "Never" and "Always". With one entry or none, the labels keep their
        // space but are hidden.
        if (possibleAnswers != null && possibleAnswers!!.size > 1) {
            requireView().findViewById<TextView>(R.id.seekBarMinimum).text = possibleAnswers!![0]
            requireView().findViewById<TextView>(R.id.seekBarMaximum).text =
                possibleAnswers!![possibleAnswers!!.size - 1]
            requireView().findViewById<TextView>(R.id.seekBarMinimum).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.seekBarMaximum).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.seekBarMinimum).visibility =
                View.INVISIBLE
            requireView().findViewById<TextView>(R.id.seekBarMaximum).visibility =
                View.INVISIBLE
        }

        // A saved answer of "72" puts the slider at 72, stores 72, shows "72" and enables Next.
        existingLocalQuestionData?.answer?.let { answer ->
            try {
                requireView().findViewById<SeekBar>(R.id.seekBar).progress = answer.toInt()
                sliderValue[0] = answer.toInt()
                requireView().findViewById<ConstraintLayout>(R.id.sliderLayout).alpha = 1.0F
                requireView().findViewById<TextView>(R.id.sliderValueTextField).text = answer
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            } catch (nfe: NumberFormatException) {
                // For a non-integer answer such as "abc", Next stays disabled and sliderValue
                // keeps its earlier value.
                requireView().findViewById<SeekBar>(R.id.seekBar).progress = 50
            }
        }
    }

    companion object {
        fun newInstance(questionFormId: String, position: Int): SliderAnswerFragment {
            val fragment = SliderAnswerFragment()
            val args = Bundle()
            args.putString(QUESTION_FORM_ID, questionFormId)
            args.putInt(QUESTION_FORM_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable for later
     * additions.
     */
    override fun onDetach() {
        compositeDisposable.clear()
        super.onDetach()
    }
}
