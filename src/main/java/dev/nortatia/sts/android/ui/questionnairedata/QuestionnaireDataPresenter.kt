/*
 * Presenter for a single questionnaire-data screen. getQuestionnaireData subscribes to the local
 * data for one id and pushes every emission to the attached view. The other two methods hand
 * DataManager reads straight to the caller.
 */
package dev.nortatia.sts.android.ui.questionnairedata

import dagger.Module
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.ui.base.BasePresenter

import io.reactivex.Flowable

import javax.inject.Inject

@Module
class QuestionnaireDataPresenter @Inject constructor(private val dataManager: DataManager) : BasePresenter<QuestionnaireDataMvpView>() {

    /**
     * The subscription keeps delivering each new emission, not only the first, until the
     * disposables in compositeDisposable are disposed.
     */
    fun getQuestionnaireData(id: String) {
        checkViewAttached()
        compositeDisposable.add(
            dataManager.getLocalQuestionnaireDataAsFlowable(id).subscribe(
                {
                    mvpView.showQuestionnaireData(it)
                },
                {
                    // On failure the stack trace is printed and nothing reaches the view, so the
                    // screen keeps whatever it last showed.
                    it.printStackTrace()
                }
            )
        )
    }

    /**
     * The Flowable is returned unsubscribed and is not added to compositeDisposable, so the caller
     * owns both the subscription and its disposal.
     */
    fun getQuestionData(id: String): Flowable<LocalQuestionData> {
        return dataManager.getLocalQuestionDataAsFlowable(id)
    }

    /**
     * A synchronous, nullable lookup, so callers must handle a null form.
     */
    fun getQuestionnaire(id: String): LocalQuestionnaireForm? {
        return dataManager.getLocalQuestionnaire(id)
    }

}
