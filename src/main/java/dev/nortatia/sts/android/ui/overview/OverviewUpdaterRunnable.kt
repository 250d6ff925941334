package dev.nortatia.sts.android.ui.overview

import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm

/**
 * This is a Runnable Class that is held by the Overview Presenter and is used
 * to update the label specifying the time of the next Questionnaire.
 * The Runnables there are added to the messaging queue of a handler (so it's
 * not actually a Multithreading problem).
 */
class OverviewUpdaterRunnable(private var currentQuestionnaire: LocalQuestionnaireForm?) : Runnable {

    /**
     * Must be set before the handler runs this.
     */
    private var callback: UpdaterInterface? = null

    fun setCallBack(callBack: UpdaterInterface?) {
        this.callback = callBack
    }

    override fun run() {
        // Let nullpointer exception set an error when Callback is not set
        callback!!.updateQuestionnaireAnswerSessionTime(currentQuestionnaire)
    }

    interface UpdaterInterface {
        /**
         * Call this Method to update the view which is dependent on changing time
         */
        fun updateQuestionnaireAnswerSessionTime(currentQuestionnaire: LocalQuestionnaireForm?)
    }

}
