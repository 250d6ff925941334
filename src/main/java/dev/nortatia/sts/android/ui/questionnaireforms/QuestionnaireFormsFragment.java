/*
 * Lists the logged-in user's questionnaire forms under two tabs with pull-to-refresh, and opens an
 * entry screen when a form is started. onCreateView binds the views, attaches this fragment to the
 * injected presenter, installs the adapter and asks for a load. The presenter answers through
 * showQuestionnaires, showEmpty or showError. The tab filter lives in showOnlyActive and is passed
 * to the adapter on each tab change, each resume and each new list.
 */
package dev.nortatia.sts.android.ui.questionnaireforms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import dev.nortatia.sts.android.R;
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm;
import dev.nortatia.sts.android.data.remote.models.QuestionnaireForm;
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@dagger.hilt.android.AndroidEntryPoint
public class QuestionnaireFormsFragment extends Hilt_QuestionnaireFormsFragment
        implements QuestionnaireFormsMvpView,
        QuestionnaireFormsAdapter.QuestionnaireItemClickListener {

    @BindView(R.id.questionnaire_recycler_view) RecyclerView questionnaireRecyclerView;
    @BindView(R.id.questionnaire_swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.empty_questionnaires) View emptyQuestionnaires;

    /**
     * Hilt injects this field before onCreateView runs; it is not private so the members injector
     * in this package can write it.
     */
    @Inject
    QuestionnaireFormsPresenter questionnaireFormsPresenter;

    /**
     * Starts true to match tab 0, and is stored so onResume and showQuestionnaires can pass the
     * same choice again.
     */
    boolean showOnlyActive = true;

    private QuestionnaireFormsAdapter questionnaireFormsAdapter;

    public static QuestionnaireFormsFragment newInstance() {
        return new QuestionnaireFormsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_questionnaires, container, false);
        // Must run before any bound view is used below, since it fills the four @BindView fields
        // from rootView.
        ButterKnife.bind(this, rootView);

        // Attached before the load so the presenter has a view to report results to.
        questionnaireFormsPresenter.attachView(this);

        // The adapter exists before loadQuestionnaires because showQuestionnaires dereferences it
        // and would fail if results arrived first.
        questionnaireFormsAdapter = new QuestionnaireFormsAdapter(this, questionnaireFormsPresenter);
        questionnaireRecyclerView.setAdapter(questionnaireFormsAdapter);
        questionnaireRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionnaireFormsPresenter.loadQuestionnaires(questionnaireFormsPresenter.getLoggedInUser());


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Timber.d("Position: %s", tab.getPosition());
                // Position 0 keeps only active forms and position 1 shows all of them. The
                // assignment inside each call also updates showOnlyActive, and any other position
                // changes nothing.
                switch (tab.getPosition()) {
                    case 0:
                        questionnaireFormsAdapter.onlyShowActive(showOnlyActive = true);
                        break;
                    case 1:
                        questionnaireFormsAdapter.onlyShowActive(showOnlyActive = false);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // The spinner is cleared by showQuestionnaires, showEmpty and showError, so it stays visible
        // until one of them is called.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            questionnaireFormsPresenter.syncPerson(questionnaireFormsPresenter.getLoggedInUser());
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the stored filter when the fragment returns to the foreground.
        questionnaireFormsAdapter.onlyShowActive(showOnlyActive);
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in onCreateView, which runs again each time the view is recreated.
        questionnaireFormsPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showQuestionnaires(List<LocalQuestionnaireForm> questionnaireForms) {
        emptyQuestionnaires.setVisibility(View.GONE);
        questionnaireRecyclerView.setVisibility(View.VISIBLE);
        questionnaireFormsAdapter.setDataset(questionnaireForms);
        // Passed again after the new list is set, so the chosen tab carries over to refreshed
        // data.
        questionnaireFormsAdapter.onlyShowActive(showOnlyActive);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        // Swaps the list for the empty-state view, and showQuestionnaires swaps them back.
        emptyQuestionnaires.setVisibility(View.VISIBLE);
        questionnaireRecyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // The list and empty views keep whatever state they already had.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showQuestionnaire(QuestionnaireForm questionnaireForm) {

    }

    @Override
    public void onStartQuestionnaireSelected(String questionnaireFormId, String questionnaireDataAssignmentId) {
        // Opens a new entry screen for the chosen form and assignment.
        startActivity(NewQuestionnaireDataActivity.getStartIntent(requireActivity(), questionnaireFormId, questionnaireDataAssignmentId, 0, null));
    }

}
