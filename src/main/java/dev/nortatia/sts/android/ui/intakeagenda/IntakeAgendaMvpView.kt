package dev.nortatia.sts.android.ui.intakeagenda

import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.ui.base.MvpView

interface IntakeAgendaMvpView : MvpView {
    fun showScheduledIntakes(intakeAndAnswers: List<LocalScheduledIntakeAndAnswers>)
    /**
     * Shown instead of the list when the loaded intakes are empty.
     */
    fun showEmpty()
    /**
     * The person sync failed; the intakes shown stay.
     */
    fun showError()
}
