/*
 * Fragment that shows the current user's questionnaire data as a vertical list. Hilt injects the
 * presenter. onCreateView attaches this view and starts loading, onViewCreated builds the adapter,
 * and onDestroyView detaches. Each list the presenter emits replaces the adapter's contents.
 */
package dev.nortatia.sts.android.ui.questionnairedatas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData

import javax.inject.Inject

@AndroidEntryPoint
class QuestionnaireDatasFragment : Hilt_QuestionnaireDatasFragment(), QuestionnaireDatasMvpView {
    companion object {
        fun newInstance(): Fragment {
            return QuestionnaireDatasFragment()
        }
    }

    /**
     * Null until onViewCreated, and a new instance is built each time the view is created.
     */
    var questionnaireDatasAdapter: QuestionnaireDatasAdapter? = null

    @Inject
    lateinit var questionnaireDatasPresenter: QuestionnaireDatasPresenter

    /**
     * If data arrives before onViewCreated creates the adapter, the safe calls drop it. Otherwise
     * the list is replaced and fully redrawn.
     */
    override fun showQuestionnaireDatas(questionnaireDatas: List<LocalQuestionnaireData>) {
        questionnaireDatasAdapter?.setData(questionnaireDatas)
        questionnaireDatasAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_questionnaire_datas, container, false)
        // The view is attached before loading begins, so the presenter has a target for the first
        // emission.
        questionnaireDatasPresenter.attachView(this)
        questionnaireDatasPresenter.loadQuestionnaireDatas()
        return view
    }

    override fun onDestroyView() {
        // Detaching before super.onDestroyView keeps the presenter from pushing data into a view
        // that is being torn down.
        questionnaireDatasPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        questionnaireDatasAdapter = QuestionnaireDatasAdapter(questionnaireDatasPresenter)
        // The layout manager is set before the adapter so the RecyclerView can lay out its rows.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = questionnaireDatasAdapter
    }
}
