/*
 * Presenter for the questionnaire-data list. loadQuestionnaireDatas subscribes to local data for
 * the logged-in user's id and pushes every emission to the view. getQuestionnaire serves the
 * adapter's rows when they resolve form names.
 */
package dev.nortatia.sts.android.ui.questionnairedatas

import dagger.Module
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.ui.base.BasePresenter

import javax.inject.Inject

@Module
class QuestionnaireDatasPresenter @Inject constructor(private val dataManager: DataManager, private val userRepository: UserRepository) : BasePresenter<QuestionnaireDatasMvpView>() {

    /**
     * The subscription lives in compositeDisposable and calls the view on every emission. Errors
     * are only printed.
     */
    fun loadQuestionnaireDatas() {
        compositeDisposable.add(
            dataManager.getLocalQuestionnaireDataForUserAsFlowable(getLoggedInUser()).subscribe(
                {
                    mvpView.showQuestionnaireDatas(it)
                },
                {
                    it.printStackTrace()
                }
            )
        )
    }

    /**
     * A synchronous lookup that runs once per bound row.
     */
    fun getQuestionnaire(id: String): LocalQuestionnaireForm? {
        return dataManager.getLocalQuestionnaire(id)
    }

    /**
     * Null when there is no logged-in account or its id is null, and that null is passed through
     * to DataManager unchanged.
     */
    internal fun getLoggedInUser(): String? {
        return userRepository.getLoggedInAccount()?.id
    }
}
