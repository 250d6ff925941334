/*
 * Adds nothing to the generated QuestionData; it only subclasses it.
 */
package dev.nortatia.sts.android.data.remote.models

import dev.nortatia.sts.android.data.remote.generated.models.QuestionData as QuestionDataBase

class QuestionData: QuestionDataBase()
