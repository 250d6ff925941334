/*
 * Runs a questionnaire session one question per page, in a pager whose swiping is turned off,
 * while AnswersPresenter does the loading and saving. onCreate attaches the view, sets up the
 * adapter and asks the presenter to load the session; the loaded person, form and questionnaire
 * data arrive through showQuestionnaire and are kept for later callbacks. Fragments report each
 * answer through onAnswerGiven, which fills in a question-data record and passes it to the
 * presenter to save. Paging comes only through gotoNextQuestion, gotoNestedQuestion and onBack,
 * and they share the presenter's backwards flag. Stepping past the last page files the data to a
 * regular or a retrospective intake and finishes.
 */
package dev.nortatia.sts.android.ui.answers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.nortatia.sts.android.R;
import dev.nortatia.sts.android.data.models.LocalPerson;
import dev.nortatia.sts.android.data.models.LocalQuestionData;
import dev.nortatia.sts.android.data.models.LocalQuestionForm;
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData;
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm;
import dev.nortatia.sts.android.data.models.RealmString;
import dev.nortatia.sts.android.ui.answer.BaseAnswerFragment;
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeActivity;
import dev.nortatia.sts.android.util.CustomViewPager;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.bson.types.ObjectId;

import timber.log.Timber;

@dagger.hilt.android.AndroidEntryPoint
public class AnswersActivity extends Hilt_AnswersActivity implements AnswersMvpView,
    BaseAnswerFragment.OnAnswerFragmentInteractionListener {

  /**
   * Intent extra keys. getStartIntent writes them and onCreate reads them, so both sides must use
   * these same constants.
   */
  private static final String QUESTIONNAIRE_ANSWER_SESSION_ID = "QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_ANSWER_SESSION_ID";
  private static final String QUESTIONNAIRE_TOKEN =
      "QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_TOKEN";
  private static final String RETROSPECTIVE_INTAKE_ID = "QuestionnaireAnswerSessionActivity.RETROSPECTIVE_INTAKE_ID";

  @BindView(R.id.container)
  CustomViewPager viewPager;

  @Inject
  AnswersPresenter answersPresenter;

  /**
   * Null until showQuestionnaire runs. onInfoButtonClicked, onBack, nextPage and onAnswerGiven all
   * dereference these session fields, so they need it to have run first.
   */
  private LocalQuestionnaireForm questionnaire;
  private LocalQuestionnaireData localQuestionnaireData;
  private LocalPerson person;

  private AnswersAdapter answersAdapter;
  /**
   * Null unless the four-argument start intent supplied it. nextPage treats null as a regular
   * session.
   */
  private String retrospectiveIntakeId;

  /**
   * Start intent for a regular session. With no retrospective intake id, completion files to the
   * regular intake and opens the next-due-intake screen.
   */
  public static Intent getStartIntent(Context context, String questionnaireToken,
                                      String questionnaireAnswerSessionId) {
    Intent intent = new Intent(context, AnswersActivity.class);
    intent.putExtra(QUESTIONNAIRE_TOKEN, questionnaireToken);
    intent.putExtra(QUESTIONNAIRE_ANSWER_SESSION_ID, questionnaireAnswerSessionId);
    return intent;
  }

  /**
   * Adds a retrospective intake id. Completion then files the answers to that intake and opens no
   * further screen.
   */
  public static Intent getStartIntent(Context context, String questionnaireToken,
                                      String questionnaireAnswerSessionId,
                                      String retrospectiveIntakeId) {
    Intent intent = new Intent(context, AnswersActivity.class);
    intent.putExtra(QUESTIONNAIRE_TOKEN, questionnaireToken);
    intent.putExtra(QUESTIONNAIRE_ANSWER_SESSION_ID, questionnaireAnswerSessionId);
    intent.putExtra(RETROSPECTIVE_INTAKE_ID, retrospectiveIntakeId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_answers);
    ButterKnife.bind(this);


    // Attached before anything else uses the presenter. detachView in onDestroy undoes it.
    answersPresenter.attachView(this);

    answersAdapter = new AnswersAdapter(getSupportFragmentManager(), answersPresenter);
    viewPager.setAdapter(answersAdapter);
    // Swiping is off, so pages change only through nextPage and onBack, which keep the backwards
    // flag and the stored answers in step with the page.
    viewPager.setPagingEnabled(false);

    Bundle extras = getIntent().getExtras();
    // Without extras nothing is loaded, and the adapter keeps its initial empty state.
    if (extras != null) {
      String questionnaireAnswerSessionId = extras.getString(QUESTIONNAIRE_ANSWER_SESSION_ID);
      String questionnaireToken = extras.getString(QUESTIONNAIRE_TOKEN);
      // The null default means a missing extra selects the regular-intake path.
      retrospectiveIntakeId = extras.getString(RETROSPECTIVE_INTAKE_ID, null);
      answersPresenter.loadQuestionnaireAndParticipantAndQuestionnaireData(
          questionnaireToken, questionnaireAnswerSessionId);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Paired with attachView in onCreate.
    answersPresenter.detachView();
  }

  @Override
  public void showError() {

  }

  @Override
  public void gotoNextQuestion() {
    nextPage();
  }

  /**
   * Inserts the given question form ids right after the current page, then advances so the first
   * nested question shows next. Example: on page 2 with ids {a, b}, those become pages 3 and 4 and
   * the pager moves to 3.
   */
  @Override
  public void gotoNestedQuestion(String[] questionFormIds) {
    Timber.d(String.valueOf(viewPager.getCurrentItem()));
    Timber.d("Before adding nested question: %d", viewPager.getCurrentItem());
    answersAdapter.addQuestionFormIdsAtPosition(questionFormIds, viewPager.getCurrentItem() + 1);
    // Notified before nextPage so the pager already knows the new page count when it is asked to
    // move.
    answersAdapter.notifyDataSetChanged();
    Timber.d("After adding nested question: %d", viewPager.getCurrentItem());
    nextPage();
  }


  /**
   * Stores the session state used by later callbacks and loads the top-level question form ids
   * into the adapter. The action bar title is taken from the first question form, so an empty
   * question list fails at get(0).
   */
  @Override
  public void showQuestionnaire(LocalPerson person, LocalQuestionnaireForm questionnaire,
                                LocalQuestionnaireData questionnaireData) {
    this.questionnaire = questionnaire;
    this.person = person;
    this.localQuestionnaireData = questionnaireData;
    answersAdapter.setQuestionnaireData(questionnaireData);
    answersAdapter.setQuestionFormIds(questionnaire.getQuestionFormsAsStringList());
    answersAdapter.notifyDataSetChanged();
    List<RealmString> firstQuestionIds = questionnaire.getQuestionForms();
    LocalQuestionForm firstQuestion =
        answersPresenter.getLocalQuestionForm(firstQuestionIds.get(0).getValue());
    setQuestionTextView(firstQuestion.getQuestionText());
  }

  @Override
  public void onInfoButtonClicked() {
    // Shows the questionnaire instructions in a dialog whose OK button only dismisses it.
    new AlertDialog.Builder(this)
        .setTitle(R.string.questionnaire_instructions_title)
        .setMessage(questionnaire.getInstructions())
        .setNeutralButton(R.string.dialog_action_ok, null)
        .create().show();
  }

  /**
   * Hides the keyboard, then steps back one page. The backwards flag is set before the move
   * because onAnswerGiven reads it to drop the nested pages of a revised answer.
   */
  @Override
  public void onBack() {
    View view = this.getCurrentFocus();
    if (view != null) {
      view.clearFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // On page 0 nothing happens: no flag change and no data removal.
    if (viewPager.getCurrentItem() > 0) {
      answersPresenter.setBackwards(true);
      // The last stored question data is removed so that the page being revisited is answered
      // afresh.
      answersPresenter.removeLastLocalQuestionDataFromQuestionnaireData(localQuestionnaireData);
      answersAdapter.notifyDataSetChanged();
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }
  }

  /**
   * Clears the backwards flag and hides the keyboard, then either advances one page or, on the
   * last page, completes the session.
   */
  private void nextPage() {
    answersPresenter.setBackwards(false);
    View view = getCurrentFocus();
    if (view != null) {
      view.clearFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    // Example: with 5 pages and current item 3, 5 > 4, so the pager moves to 4; on item 4, 5 > 5
    // is false and the session completes.
    if (answersAdapter.getCount() > viewPager.getCurrentItem() + 1) {
      Timber.d("Before scroll: %d", viewPager.getCurrentItem());
      viewPager.setCurrentItem(viewPager.getCurrentItem()+ 1, true);
      Timber.d("After scroll:  %d", viewPager.getCurrentItem());
    } else {
      if(retrospectiveIntakeId == null) {
        // Regular session: the data goes into the intake for this questionnaire form, that form's
        // intake notification is cancelled, and the next-due-intake screen opens.
        answersPresenter.addQuestionnaireDataToIntake(localQuestionnaireData.getId(),
            localQuestionnaireData.getQuestionnaireForm());
        answersPresenter.cancelIntakeNotification(this, localQuestionnaireData.getQuestionnaireForm());
        Intent intent = NextDueIntakeActivity.Companion.getStartIntent(this);
        startActivity(intent);
      } else {
        // Retrospective session: the data is attached to the given intake instead; no notification
        // is cancelled and no screen opens.
        answersPresenter.addQuestionnaireDataToRetrospectiveIntake(localQuestionnaireData.getId(),
            retrospectiveIntakeId);
      }
      // Both paths close this screen after filing.
      finish();
    }
  }

  /**
   * Replaces the action bar title with a custom layout and then sets its title view. Without an
   * action bar, nothing is shown.
   */
  private void setQuestionTextView(String text) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setCustomView(R.layout.action_bar_title_layout);
      TextView mTitleTextView = findViewById(R.id.title);
      mTitleTextView.setText(text);
    }
  }

  /**
   * Builds and saves the record for one answer. A null localQuestionData means a first answer, so
   * a fresh record with a new ObjectId hex id is used; otherwise the existing record is updated in
   * place. When moving backwards and the earlier answer had nested questions, their pages after
   * the current one are removed first. Example: on page 2 with two nested ids, it passes count 2
   * and position 3.
   */
  @Override
  public void onAnswerGiven(String answer, int[] answerPosition,
                            LocalQuestionForm localQuestionForm,
                            LocalQuestionData localQuestionData) {
    // Created on every call, but used only when no record exists yet.
    LocalQuestionData localQuestionDataSave = new LocalQuestionData();
    if (localQuestionData != null) {
      if (answersPresenter.getBackwards()
          && answersPresenter.getNestedQuestionsForAnswer(localQuestionData,
          localQuestionForm).size() > 0) {
        answersAdapter.removeQuestionFormIdsAtPosition(
            answersPresenter.getNestedQuestionsForAnswer(localQuestionData, localQuestionForm).size(),
            viewPager.getCurrentItem() + 1);
        answersAdapter.notifyDataSetChanged();
      }
    } else {
      localQuestionDataSave.setId(new ObjectId().toHexString());
      localQuestionData = localQuestionDataSave;
    }
    // Every field is rewritten on each save. That includes the creation date, which ends up as the
    // time of the latest answer.
    localQuestionData.setQuestionnaireForm(questionnaire.getId());
    localQuestionData.setQuestionForm(localQuestionForm.getId());
    localQuestionData.setAnswer(answer);
    localQuestionData.setAnswerPositionAsArray(answerPosition);
    localQuestionData.setCreatedBy(person.getId());
    localQuestionData.setDateCreated(new Date());
    localQuestionData.setQuestionnaireData(localQuestionnaireData.getId());
    localQuestionData.setAnswerType(localQuestionForm.getAnswerType());
    localQuestionData.setQuestionText(localQuestionForm.getQuestionText());
    localQuestionData.setDisplayText(localQuestionForm.getDisplayText());
    localQuestionData.setAnonymous(localQuestionnaireData.getAnonymous());
    localQuestionData.setAlias(person.getAlias());
    answersPresenter.saveAnswer(localQuestionData, localQuestionForm, localQuestionnaireData);
  }

  /**
   * Same flow as the other overload, with the files value also stored. Unlike that overload, it
   * does not copy the question form's display text.
   */
  @Override
  public void onAnswerGiven(String answer, int[] answerPosition,
                            LocalQuestionForm localQuestionForm, LocalQuestionData localQuestionData,
                            String files) {
    LocalQuestionData localQuestionDataSave = new LocalQuestionData();
    if (localQuestionData != null) {
      if (answersPresenter.getBackwards()
          && answersPresenter.getNestedQuestionsForAnswer(localQuestionData,
          localQuestionForm).size() > 0) {
        answersAdapter.removeQuestionFormIdsAtPosition(
            answersPresenter.getNestedQuestionsForAnswer(localQuestionData, localQuestionForm).size(),
            viewPager.getCurrentItem() + 1);
        answersAdapter.notifyDataSetChanged();
      }
    } else {
      localQuestionDataSave.setId(new ObjectId().toHexString());
      localQuestionData = localQuestionDataSave;
    }
    localQuestionData.setQuestionnaireForm(questionnaire.getId());
    localQuestionData.setQuestionForm(localQuestionForm.getId());
    localQuestionData.setAnswer(answer);
    localQuestionData.setAnswerPositionAsArray(answerPosition);
    localQuestionData.setCreatedBy(person.getId());
    localQuestionData.setDateCreated(new Date());
    localQuestionData.setQuestionnaireData(localQuestionnaireData.getId());
    localQuestionData.setAnswerType(localQuestionForm.getAnswerType());
    localQuestionData.setQuestionText(localQuestionForm.getQuestionText());
    localQuestionData.setAnonymous(localQuestionnaireData.getAnonymous());
    localQuestionData.setAlias(person.getAlias());
    localQuestionData.setFiles(files);
    answersPresenter.saveAnswer(localQuestionData, localQuestionForm, localQuestionnaireData);
  }
}
