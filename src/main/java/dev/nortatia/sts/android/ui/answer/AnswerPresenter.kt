/*
 * Injected into answer fragments, it passes question-form lookups by id on to DataManager and adds
 * no logic of its own.
 */
package dev.nortatia.sts.android.ui.answer

import dagger.Module
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import javax.inject.Inject

@Module
class AnswerPresenter @Inject constructor(
        private val dataManager: DataManager
) {
    fun getLocalQuestionForm(id: String?): LocalQuestionForm? {
        return this.dataManager.getLocalQuestionForm(id)
    }
}
