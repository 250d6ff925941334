/*
 * Lists the user's scheduled intakes, shows a placeholder when there are none, and opens the
 * matching questionnaire screen when an item is tapped. The injected presenter pushes lists
 * through showScheduledIntakes or showEmpty. The adapter holds the data, applies the two toggle
 * filters and reports taps back through the click methods. The presenter is attached and starts
 * loading in onCreateView and is detached in onDestroyView.
 */
package dev.nortatia.sts.android.ui.intakeagenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataActivity
import javax.inject.Inject

@AndroidEntryPoint
class IntakeAgendaFragment : Hilt_IntakeAgendaFragment(), IntakeAgendaMvpView, IntakeAgendaAdapter.IntakeActivityItemClickListener {

    @Inject
    lateinit var intakeAgendaPresenter: IntakeAgendaPresenter

    private lateinit var swipeToRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyIntakeAgenda: View
    private lateinit var intakeRecyclerView: RecyclerView
    private lateinit var filterRetroactiveButton: AppCompatToggleButton
    private lateinit var filterDueButton: AppCompatToggleButton

    /**
     * Null until onViewCreated builds it; the show methods use safe calls, so a list delivered
     * before then is set on no adapter.
     */
    var intakeAgendaAdapter: IntakeAgendaAdapter? = null

    companion object {
        fun newInstance(): IntakeAgendaFragment {
            return IntakeAgendaFragment()
        }
    }

    /**
     * Attaches the presenter before asking it to load, because the presenter's load first calls
     * checkViewAttached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_intake_agenda,container,false)
        intakeAgendaPresenter.attachView(this)
        intakeAgendaPresenter.loadScheduledIntakesAndAnswers()
        swipeToRefreshLayout = view.findViewById(R.id.agenda_swipe_to_refresh)
        filterRetroactiveButton = view.findViewById(R.id.filter_missing_toggle_btn)
        filterDueButton = view.findViewById(R.id.filter_due_toggle_btn)
        intakeRecyclerView = view.findViewById(R.id.recyclerView)
        emptyIntakeAgenda = view.findViewById(R.id.empty_intake_agenda)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built after the views are found; the toggle listeners below dereference it with !!, so
        // they are set only after this line.
        intakeAgendaAdapter = IntakeAgendaAdapter(intakeAgendaPresenter, this)
        // A toggle sets a filter on the adapter, which reapplies the filters; no presenter call is made.
        filterRetroactiveButton.setOnCheckedChangeListener { _, isChecked ->
            intakeAgendaAdapter!!.setFilterAnswerRetroactive(isChecked)
        }
        filterDueButton.setOnCheckedChangeListener { _, isChecked ->
            intakeAgendaAdapter!!.setFilterDueNow(isChecked)
        }
        // Sync results are not passed back here; the spinner stops when the intakes flowable emits
        // again and a show method runs, or when the sync fails.
        swipeToRefreshLayout.setOnRefreshListener {
            intakeAgendaPresenter.syncPerson()
        }
        // LinearLayoutManager lays the rows out as a vertical list.
        intakeRecyclerView.layoutManager = LinearLayoutManager(activity)
        intakeRecyclerView.adapter = intakeAgendaAdapter
    }

    /**
     * Pairs with attachView in onCreateView, so every new view creation attaches again.
     */
    override fun onDestroyView() {
        intakeAgendaPresenter.detachView()
        super.onDestroyView()
    }

    /**
     * A later emission, such as one following a swipe sync, also lands here, so the spinner is
     * stopped after the data is replaced and every row is redrawn.
     */
    override fun showScheduledIntakes(intakeAndAnswers: List<LocalScheduledIntakeAndAnswers>) {
        emptyIntakeAgenda.visibility = View.GONE
        intakeRecyclerView.visibility = View.VISIBLE
        intakeAgendaAdapter?.setData(intakeAndAnswers)
        intakeAgendaAdapter?.notifyDataSetChanged()
        swipeToRefreshLayout.isRefreshing = false
    }

    /**
     * The placeholder replaces the list, while the adapter keeps whatever data it last had.
     */
    override fun showEmpty() {
        emptyIntakeAgenda.visibility = View.VISIBLE
        intakeRecyclerView.visibility = View.GONE
        swipeToRefreshLayout.isRefreshing = false
    }

    override fun showError() {
        swipeToRefreshLayout.isRefreshing = false
    }

    /**
     * An answered intake opens its stored questionnaire data by local id.
     */
    override fun onAnsweredIntakeClicked(localQuestionnaireDataId: String) {
        startActivity(QuestionnaireDataActivity.getStartIntent(requireActivity(), localQuestionnaireDataId))
    }

    /**
     * A due intake opens a new questionnaire entry for its assignment.
     */
    override fun onDueIntakeClicked(questionnaireId: String, questionnaireDataAssignmentId: String) {
        startActivity(NewQuestionnaireDataActivity.getStartIntent(requireActivity(), questionnaireId, questionnaireDataAssignmentId, 0))
    }

    /**
     * Opens the same new-entry screen as a due intake and also passes the retrospective intake id.
     */
    override fun onRetroactiveIntakeClicked(questionnaireId: String, questionnaireDataAssignmentId: String, retrospectiveIntakeId: String) {
        startActivity(NewQuestionnaireDataActivity.getStartIntent(requireActivity(), questionnaireId, questionnaireDataAssignmentId, 0, retrospectiveIntakeId))
    }
}
