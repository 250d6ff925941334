/*
 * Adds nothing to the generated ScheduledIntakeAndAnswers; it only subclasses it.
 */
package dev.nortatia.sts.android.data.remote.models

import dev.nortatia.sts.android.data.remote.generated.models.ScheduledIntakeAndAnswers as ScheduledIntakeAndAnswersBase

class ScheduledIntakeAndAnswers: ScheduledIntakeAndAnswersBase()
