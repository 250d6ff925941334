/*
 * Shows a question answered by typing into one text field. onCreate reads the input type from the
 * arguments, and onViewCreated applies it with a text class as default, prefills a saved answer
 * and subscribes to the Next and record-answer buttons. Next sends the typed text, plus a
 * one-element integer array for number or phone fields whose text parses as an Int. questionLoaded
 * fills in the question and subscribes to text changes, so Next is enabled when the field is
 * non-empty or the question is optional. Subscriptions from both methods share
 * compositeDisposable, which onDetach disposes.
 */
package dev.nortatia.sts.android.ui.answer

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import dagger.hilt.android.AndroidEntryPoint

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.util.DialogFactory

import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint
class TextAnswerFragment : Hilt_TextAnswerFragment() {
    protected var compositeDisposable = CompositeDisposable()
    /**
     * Only a fallback until onCreate reads the argument.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // Bundle.getInt returns 0 when the key is absent, which onViewCreated turns into plain
            // text.
            inputType = it.getInt(INPUT_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_text_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An argument without a class, such as a missing or 0 one, is ORed with TYPE_CLASS_TEXT.
        requireView().findViewById<EditText>(R.id.editText).inputType =
            if (inputType and InputType.TYPE_MASK_CLASS == 0) InputType.TYPE_CLASS_TEXT or inputType
            else inputType
        // Prefills the field with a saved answer, if one exists.
        existingLocalQuestionData?.answer?.let {
            requireView().findViewById<EditText>(R.id.editText).setText(it)
        }
        compositeDisposable.addAll(
            RxView.clicks(requireView().findViewById(R.id.nextButton))
                .subscribe {
                    val editText = requireView().findViewById<EditText>(R.id.editText)

                    // Numeric and phone inputs also pass their integer value
                    val possibleAnswers = if ((editText.inputType == InputType.TYPE_CLASS_NUMBER
                            || editText.inputType == InputType.TYPE_CLASS_PHONE
                                ) && editText.text.toString().toIntOrNull() != null
                    ) {
                        IntArray(1) { editText.text.toString().toInt() }
                    } else {
                        null
                    }

                    nextQuestion(
                        editText.text.toString(),
                        possibleAnswers,
                        existingLocalQuestionData
                    )
                },
            RxView.clicks(requireView().findViewById(R.id.recordAnswerButton))
                .subscribe {
                    // Only the offline case is handled: an error dialog about audio answers
                    // appears, and when a network is connected the click does nothing.
                    if (!isNetworkAvailable()) {
                        DialogFactory.createSimpleOkErrorDialog(
                            activity,
                            R.string.audio_answer_unavailable_title,
                            R.string.audio_answer_unavailable_body
                        ).show()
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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<TextView>(R.id.questionText).setTypeface(
                requireView().findViewById<TextView>(R.id.questionText).typeface,
                Typeface.BOLD
            )
        }
        // A required question starts with Next disabled; an optional one can be submitted empty.
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = !questionForm.required
        requireView().findViewById<Button>(R.id.backButton).setOnClickListener {
            listener?.onBack()
        }
        compositeDisposable.addAll(
            RxTextView.afterTextChangeEvents(requireView().findViewById<EditText>(R.id.editText))
                .subscribe {
                    // afterTextChangeEvents emits once on subscription, so a prefilled answer
                    // enables Next right away.
                    requireView().findViewById<Button>(R.id.nextButton).isEnabled =
                        requireView().findViewById<EditText>(R.id.editText).text.isNotEmpty() || !questionForm.required
                }
        )
    }

    override fun onDetach() {
        // dispose stops every subscription, including the text-change one from questionLoaded, and
        // any added to the container afterwards is disposed at once.
        compositeDisposable.dispose()
        super.onDetach()
    }

    private fun isNetworkAvailable(): Boolean {
        // A null activeNetworkInfo means there is no default network, so the result is false.
        val connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    companion object {
        private const val INPUT_TYPE = "input_type"

        /**
         * An inputType without a class is ORed onto TYPE_CLASS_TEXT in onViewCreated, so 0 means
         * plain text.
         */
        fun newInstance(questionFormId: String, position: Int, inputType: Int): TextAnswerFragment {
            val fragment = TextAnswerFragment()
            val args = Bundle()
            args.putInt(INPUT_TYPE, inputType)
            args.putString(QUESTION_FORM_ID, questionFormId)
            args.putInt(QUESTION_FORM_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
