/*
 * Handles a question that asks the user to open a link. The link is the first answer-type
 * parameter; it is shown in a label and opened with a view intent when its button is tapped.
 * Tapping the link sets linkClicked, which enables Next on resume and makes Next report "1" at
 * position 1. Skip, shown for optional questions or a blank link, reports "0". Click streams go
 * into a CompositeDisposable that is cleared on detach, and linkClicked is saved to and restored
 * from the instance state.
 */
package dev.nortatia.sts.android.ui.answer

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.jakewharton.rxbinding2.view.RxView
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [ExternalLinkAnswerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class ExternalLinkAnswerFragment : Hilt_ExternalLinkAnswerFragment() {

    /**
     * Collects click subscriptions from onViewCreated and questionLoaded so that onDetach can
     * dispose them together.
     */
    protected var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set by tapping the link button or by an existing answer of 1; it decides whether Next is
     * enabled and which value Next sends.
     */
    private var linkClicked = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_external_link_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.compositeDisposable.addAll(
                RxView.clicks(this.requireView().findViewById<AppCompatButton>(R.id.nextButton))
                        .subscribe {
                            // After the link is tapped, Next sends "1" with positions [1];
                            // otherwise it sends "0" with [0].
                            val nextAnswerPosition = if (linkClicked) 1 else 0
                            nextQuestion(nextAnswerPosition.toString(), intArrayOf(nextAnswerPosition), this@ExternalLinkAnswerFragment.existingLocalQuestionData)
                        },

                RxView.clicks(this.requireView().findViewById<AppCompatButton>(R.id.skipButton))
                        .subscribe {
                            // Returns early while detached; nextQuestion would also do nothing
                            // then.
                            if (this@ExternalLinkAnswerFragment.listener == null) return@subscribe

                            // Skip always records 0, the same value as leaving the link unopened.
                            val nextAnswerPosition = 0
                            nextQuestion(nextAnswerPosition.toString(), intArrayOf(nextAnswerPosition), this@ExternalLinkAnswerFragment.existingLocalQuestionData)
                        }
        )

        this.requireView().findViewById<ImageView>(R.id.questionnaireInfoButton).setOnClickListener {
            this.listener?.onInfoButtonClicked()
        }

        // restore fields
        this.linkClicked = savedInstanceState?.getBoolean(LINK_CLICKED) ?: false
    }


    /**
     * Called from onActivityCreated, after the view exists. Next starts disabled here, and the
     * onResume that follows re-enables it from linkClicked.
     */
    override fun questionLoaded(questionForm: LocalQuestionForm) {
        super.questionLoaded(questionForm)

        this.requireView().findViewById<AppCompatButton>(R.id.nextButton).let { nextButton ->
            nextButton.isEnabled = false
        }
        // INVISIBLE keeps the button's space in the layout while hiding it for required questions.
        this.requireView().findViewById<AppCompatButton>(R.id.skipButton).visibility = when  {
            // we need to show this button
            !questionForm.required -> View.VISIBLE
            else -> View.INVISIBLE
        }
        this.requireView().findViewById<AppCompatButton>(R.id.backButton).let { backButton ->
            backButton.setOnClickListener {
                this.listener?.onBack()

            }
        }
        // Only the first parameter is used as the link; a null list or value skips the label and
        // link button entirely.
        questionForm.answerType?.parameters?.get(0)?.value?.let { link ->
            if (link.isNotBlank()) {
                val label = this.requireView().findViewById<TextView>(R.id.providedLinkLabel)
                label.text = String.format(requireContext().resources.getString(R.string.provided_link_label), link)
                this.compositeDisposable.add(
                        RxView.clicks(this.requireView().findViewById<AppCompatButton>(R.id.providedLinkButton))
                                .subscribe {
                                    this.linkClicked = true
                                    openExternalLink(link)

                                }
                )
            } else {
                // A blank link shows Skip even for required questions, since the disabled Next
                // would otherwise leave no way forward.
                Timber.e("Link was blank!")
                this.requireView().findViewById<AppCompatButton>(R.id.skipButton).visibility = View.VISIBLE
            }

        }
        this.requireView().findViewById<TextView>(R.id.questionInstruction).let { questionInstruction ->
            questionInstruction.visibility = when {
                // Instructions that are null or blank hide the view rather than leaving an empty
                // line.
                this.questionInstructions.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
            this.requireView().findViewById<TextView>(R.id.questionInstruction).text = questionInstructions
        }
        this.requireView().findViewById<TextView>(R.id.questionText).text = question
        // Adds bold on top of the existing typeface, keeping its font family.
        this.requireView().findViewById<TextView>(R.id.questionText).setTypeface(this.requireView().findViewById<TextView>(R.id.questionText).typeface, Typeface.BOLD)
        // A stored answer of "1" counts as the link already opened, so Next is enabled at the next
        // resume.
        this.existingLocalQuestionData?.let { existingLocalQuestionData ->
            existingLocalQuestionData.answer?.toIntOrNull()?.let { answer ->
                if (answer == 1) {
                    this.linkClicked = true
                    this.requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause with link clicked:$linkClicked")
    }

    /**
     * Returning from the opened link resumes this fragment, and that is when Next becomes enabled.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume with link clicked:$linkClicked")
        this.requireView().findViewById<AppCompatButton>(R.id.nextButton).let { nextButton ->
            nextButton.isEnabled = this.linkClicked
        }
    }

    override fun onDetach() {
        // clear disposes the subscriptions but keeps the container usable for later additions.
        this.compositeDisposable.clear()
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // save fields
        outState.putBoolean(LINK_CLICKED, this.linkClicked)
        super.onSaveInstanceState(outState)
    }

    private fun openExternalLink(url: String) {
        var uri = Uri.parse(url)
        // A link with no scheme is read as host and path behind http:// so that ACTION_VIEW has
        // something to resolve.
        if (uri.scheme.isNullOrBlank()) {
            Timber.d("blank scheme")
            uri = Uri.parse("http://$url")
        }
        Timber.d("Opening link: $uri")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Errors such as no app being able to handle the URI are logged here instead of reaching
        // the caller.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e, "Failed opening link to: $url")
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment
         * using the provided parameters.
         *
         * @param questionFormId the question form id
         * @param position the position of this fragment in the questionnaire.
         * @return A new instance of fragment ExternalLinkAnswerFragment.
         */
        @JvmStatic
        fun newInstance(questionFormId: String, position: Int): ExternalLinkAnswerFragment {
            val fragment = ExternalLinkAnswerFragment()
            val args = Bundle()
            args.putString(QUESTION_FORM_ID, questionFormId)
            args.putInt(QUESTION_FORM_POSITION, position)
            fragment.arguments = args
            return fragment
        }

        /**
         * Bundle key that keeps linkClicked across recreation.
         */
        const val LINK_CLICKED = "LINK_CLICKED"
    }
}
