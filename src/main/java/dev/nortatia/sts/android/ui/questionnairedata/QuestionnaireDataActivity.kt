/*
 * Shows one saved questionnaire submission. onCreate reads the submission id from the start intent
 * and asks the injected presenter to load it. The activity implements the MvpView, so the result
 * arrives through showQuestionnaireData. That callback looks up the form, fills the adapter with
 * the submission's question entries, and writes the form name and a relative creation time into
 * the header. attachView runs before the load is requested, so the presenter has this view to
 * report to.
 */
package dev.nortatia.sts.android.ui.questionnairedata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import javax.inject.Inject

@AndroidEntryPoint
class QuestionnaireDataActivity : Hilt_QuestionnaireDataActivity(), QuestionnaireDataMvpView {

    companion object {
        private const val QUESTIONNAIRE_DATA_ID = "QUESTIONNAIRE_DATA_ID"

        /**
         * Builds the intent under the same extra key that onCreate reads, so callers should start
         * the screen through this method.
         */
        fun getStartIntent(context: Context, questionnaireDataId: String) = Intent(context, QuestionnaireDataActivity::class.java).apply {
            putExtra(QUESTIONNAIRE_DATA_ID, questionnaireDataId)
        }
    }

    @Inject
    lateinit var questionnaireDataPresenter: QuestionnaireDataPresenter
    /**
     * Nullable until onCreate builds it, which is why the callback reaches it through safe calls.
     */
    private var questionnaireDataAdapter: QuestionnaireDataAdapter? = null
    private var questionnaire: LocalQuestionnaireForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionnaire_data)

        questionnaireDataPresenter.attachView(this)

        questionnaireDataAdapter = QuestionnaireDataAdapter(questionnaireDataPresenter)
        this.findViewById<RecyclerView>(R.id.recyclerView).adapter = questionnaireDataAdapter
        this.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        // Without extras nothing is loaded and the list stays empty. Extras without the key pass
        // an empty id to the presenter.
        intent.extras?.let { extras ->
            val questionnaireDataID = extras.getString(QUESTIONNAIRE_DATA_ID, "")
            questionnaireDataPresenter.getQuestionnaireData(questionnaireDataID)
        }

        findViewById<ImageButton>(R.id.backButton).setOnClickListener { finish() }
    }

    /**
     * Back only finishes this screen, the same as the on-screen back button.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun showQuestionnaireData(questionnaireData: LocalQuestionnaireData) {

        // questionnaireForm here and dateCreated below must be non-null, or the !! assertions
        // throw.
        this.questionnaire = questionnaireDataPresenter.getQuestionnaire(questionnaireData.questionnaireForm!!)
        // Each string becomes one row, and each row loads its own question data by that string.
        // The adapter does not notify by itself, so the notify call is needed.
        questionnaireDataAdapter?.setData(questionnaireData.getQuestionDataAsStringList())
        questionnaireDataAdapter?.notifyDataSetChanged()

        findViewById<TextView>(R.id.questionnaireForm).text = this.questionnaire?.name
        // Formats the creation time relative to now, for example "3 hours ago".
        findViewById<TextView>(R.id.timeAgo).text =
            DateUtils.getRelativeTimeSpanString(questionnaireData.dateCreated!!.time).toString()

    }
}
