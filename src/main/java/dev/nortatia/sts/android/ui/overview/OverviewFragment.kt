/*
 * Shows the overview screen as a two-column grid of cards, with an adapter that holds the cards
 * and a presenter that supplies the data. In onViewCreated the fragment builds the adapter around
 * the presenter, attaches itself as the presenter's view, wires pull-to-refresh to a person sync
 * and loads data when a user is logged in. The presenter then calls the show and set methods,
 * which forward to the adapter; all except the featured list also stop the refresh spinner. Each
 * card's width comes from its view type, read as a CardType ordinal. The presenter's view is
 * detached in onDetach.
 */
package dev.nortatia.sts.android.ui.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.databinding.FragmentOverviewBinding
import dev.nortatia.sts.android.ui.account.AccountActivity
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import dev.nortatia.sts.android.ui.overview.cards.OverviewCardClickListener
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OverviewFragment :
    Hilt_OverviewFragment(),
    OverviewMvpView,
    OverviewCardClickListener {
    companion object {
        fun newInstance() = OverviewFragment()
        /**
         * The grid has FULL_SPAN_SIZE columns, so a span of 1 fills half a row and a span of 2
         * fills the whole row.
         */
        private const val NORMAL_SPAN_SIZE = 1
        private const val FULL_SPAN_SIZE = 2
    }

    @Inject
    lateinit var overviewPresenter: OverviewPresenter

    private lateinit var binding: FragmentOverviewBinding
    /**
     * Nullable and only set in onViewCreated, so presenter callbacks that arrive before then do
     * nothing because of the safe calls.
     */
    private var overviewAdapter: OverviewAdapter? = null
    private lateinit var overviewRecyclerView: RecyclerView
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The context is needed for both the adapter and the GridLayoutManager, so the view cannot
        // be set up without it.
        val context = context ?: throw Exception("Context gone")

        // The adapter is created before attachView, so callbacks that arrive once the presenter
        // has this view already find an adapter.
        overviewAdapter = OverviewAdapter(overviewPresenter, this, context)
        overviewPresenter.attachView(this)

        // Setup swipe to refresh
        swipeRefreshLayout = binding.dashboardSwipeToRefresh
        // Without a logged-in user, a pull starts no sync and the refresh indicator is hidden again.
        swipeRefreshLayout?.setOnRefreshListener {
            if (overviewPresenter.getLoggedInUser() != null) {
                // Sync person here as well
                overviewPresenter.syncPerson()
            } else {
                swipeRefreshLayout?.isRefreshing = false
            }
        }

        // Without a logged-in user, no data load is started here and the grid gets only what the
        // adapter shows by itself.
        if (overviewPresenter.getLoggedInUser() != null) {
            // Load Overview Data
            overviewPresenter.loadOverviewData()
        }
        overviewRecyclerView = binding.overviewCards

        binding.accountIcon.setOnClickListener {
            val context = this@OverviewFragment.context ?: throw Exception("Context gone")
            startActivity(
                AccountActivity.getStartIntent(context)
            )
        }

        // The grid has two columns. The span lookup decides for each position whether its card
        // takes one or both of them.
        val manager =
            GridLayoutManager(
                context,
                FULL_SPAN_SIZE
            ).apply {
                spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        // For example, a card whose type has FULL_SPAN returns 2 and sits alone in
                        // its row, while two NORMAL_SPAN cards, each returning 1, share a row.
                        override fun getSpanSize(position: Int): Int {
                            return when (getAdapterItemSpanType(position)) {
                                OverviewCardData.SpanType.FULL_SPAN -> FULL_SPAN_SIZE
                                OverviewCardData.SpanType.NORMAL_SPAN -> NORMAL_SPAN_SIZE
                            }
                        }
                    }
            }
        overviewRecyclerView.layoutManager = manager
        overviewRecyclerView.adapter = overviewAdapter
    }

    /**
     * Mirrors attachView in onViewCreated, so the presenter stops sending results to this fragment
     * once it leaves its activity.
     */
    override fun onDetach() {
        overviewPresenter.detachView()
        super.onDetach()
    }

    /**
     * Each result callback marks the end of a load or sync, so it also clears the spinner started
     * by a pull.
     */
    override fun showNextQuestionnaireAnswerSessionTime(
        localQuestionnaireForm: LocalQuestionnaireForm,
        nextIntakeTime: Long,
    ) {
        // Add next questionnaire card
        overviewAdapter?.showNextQuestionnaireAnswerSessionTime(localQuestionnaireForm, nextIntakeTime)

        // Hide progress refresh
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun showQuestionnaireNeedsAnsweringNow(
        localQuestionnaireForm: LocalQuestionnaireForm,
        questionnaireDataAssignmentId: String,
        additionalAnswerable: Int,
    ) {
        // Add questionnaire to answer card
        overviewAdapter?.showQuestionnaireNeedsAnsweringNow(
            localQuestionnaireForm,
            questionnaireDataAssignmentId,
            additionalAnswerable,
        )

        // Hide progress refresh
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun showError() {
        // Add error card
        overviewAdapter?.showError()

        // Hide progress refresh
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun showNoQuestionnaireScheduled() {
        // Add no questionnaire card
        overviewAdapter?.showNoQuestionnaireScheduled()

        // Hide progress refresh
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Unlike the other callbacks, this one leaves the refresh spinner unchanged.
     */
    override fun showFeaturedQuestionnaires(featuredQuestionnaires: List<LocalQuestionnaireForm>) {
        // Add featured questionnaires
        overviewAdapter?.setFeaturedQuestionnaires(featuredQuestionnaires)
    }

    override fun onScanQRCodeCardClicked() {
        TODO("Not yet implemented")
    }

    /**
     * Opens NewQuestionnaireDataActivity for the tapped form. The assignment id may be null, and
     * it is passed through unchanged.
     */
    override fun onQuestionnaireCardClicked(
        questionnaireFormId: String,
        questionnaireDataAssignmentId: String?,
    ) {
        startActivity(
            NewQuestionnaireDataActivity.getStartIntent(
                requireActivity(),
                questionnaireFormId,
                questionnaireDataAssignmentId,
                0,
            ),
        )
    }

    /**
     * Lets the presenter add or remove the scan prompt card through one boolean.
     */
    override fun setShowQRCodeWarning(showQRCodeWarning: Boolean) {
        if (showQRCodeWarning) {
            overviewAdapter?.showScanQRCodePrompt()
        } else {
            overviewAdapter?.hideScanQrCodePrompt()
        }
    }

    /**
     * Reads the adapter's view type as an ordinal of CardType. For example, type 2 returns the
     * spanType of the third enum value, while -1 or a value equal to the enum size is logged as an
     * error.
     */
    private fun getAdapterItemSpanType(position: Int): OverviewCardData.SpanType {
        if (overviewAdapter == null) {
            Timber.e("overviewAdapter was null when calling getAdapterSpanType")
        }
        overviewAdapter?.let {
            val type = it.getItemViewType(position)
            val enumValues = OverviewCardData.CardType.values()
            if (type < 0 || type >= enumValues.size) {
                Timber.e(
                    "ItemViewType (" + type
                        + ") is outside the range of the ordinalvalues for OverviewCardType "
                        + enumValues.indices.joinToString(
                        ", ",
                        prefix = "[",
                        postfix = "]",
                    ),
                )
            } else {
                return enumValues[type].spanType
            }
        }

        // Reached when the adapter is null or the view type falls outside CardType's range, so
        // such a card takes one column.
        Timber.w(
            "Defaulting to SpanType.NORMAL_SPAN"
        )

        return OverviewCardData.SpanType.NORMAL_SPAN
    }
}
