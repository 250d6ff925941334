/*
 * Lists the question data of one submission. The adapter holds a list of id strings, and each
 * bound holder subscribes to the presenter's getQuestionData for its id. Every emitted item
 * rewrites that row. The layout depends on the answer's data type: separators show only a label,
 * external links show the question with a clicked or not-clicked text, and other types show
 * question and answer with their labels. setData replaces the list without notifying, so callers
 * must call notifyDataSetChanged afterwards, as the activity does.
 */
package dev.nortatia.sts.android.ui.questionnairedata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.extensions.LayoutContainer

class QuestionnaireDataAdapter(private val questionnaireDataPresenter: QuestionnaireDataPresenter) : RecyclerView.Adapter<QuestionnaireDataAdapter.QuestionnaireDataViewHolder>() {

    /**
     * Taken from the parent when a holder is created. parseLinkAnswer dereferences it, so it is
     * set before any bind can run.
     */
    private var context: Context? = null
    private val myDataset: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireDataViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_question_data, parent, false)
        return QuestionnaireDataViewHolder(v)
    }

    override fun getItemCount(): Int = myDataset.size

    override fun onBindViewHolder(holder: QuestionnaireDataViewHolder, position: Int) {
        holder.bind(myDataset[position])
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect the rows.
     */
    fun setData(dataset: List<String>) {
        myDataset.clear()
        myDataset.addAll(dataset)
    }

    /**
     * An inner class, so holders can reach the adapter's presenter and stored context.
     */
    inner class QuestionnaireDataViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Holds the subscription of this holder's current bind; a new bind disposes the earlier one.
         */
        private var compositeDisposable: CompositeDisposable = CompositeDisposable()

        fun bind(id: String) {
            // Disposes the subscription from the holder's previous bind. Without this, a recycled
            // holder could receive writes from the stream of an id it no longer shows.
            compositeDisposable.clear()

            val disposable = questionnaireDataPresenter.getQuestionData(id).subscribe { data ->

                when (data?.answerType?.dataType) {

                    "SEPARATOR" -> {
                        // A separator hides the question and answer views and shows its text in
                        // questionLabel instead.
                        containerView.findViewById<TextView>(R.id.question)?.visibility = View.GONE
                        containerView.findViewById<TextView>(R.id.answer)?.visibility = View.GONE
                        containerView.findViewById<TextView>(R.id.answerLabel)?.visibility = View.GONE
                        containerView.findViewById<TextView>(R.id.questionLabel)?.text = data.displayText
                    }

                    "EXTERNAL_LINK" -> {
                        // A link row hides the answer label and shows a derived clicked or
                        // not-clicked text instead of the raw answer.
                        containerView.findViewById<TextView>(R.id.question)?.visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.answer)?.visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.answerLabel).visibility = View.GONE
                        containerView.findViewById<TextView>(R.id.question)?.text = data.displayText
                        containerView.findViewById<TextView>(R.id.answer)?.text = parseLinkAnswer(data.answer)
                    }

                    else -> {
                        // Every view is made visible again, because a recycled holder may have
                        // been a separator or link row before.
                        containerView.findViewById<TextView>(R.id.question)?.visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.answer)?.visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.answerLabel)?.visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.question)?.text = data.displayText
                        containerView.findViewById<TextView>(R.id.answer)?.text = data.answer
                    }

                }


            }

            // Kept so the next bind can dispose this subscription.
            compositeDisposable.add(disposable)

        }
        /**
         * Only an answer of exactly "1" counts as clicked; any other value, including null, gives
         * the not-clicked text.
         */
        private fun parseLinkAnswer(answer: String?): String = if (answer.equals("1")) context!!.resources.getString(R.string.provided_link_clicked) else context!!.resources.getString(R.string.provided_link_not_clicked)
    }

}
