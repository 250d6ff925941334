/*
 * Adds nothing to the generated QuestionForm; it only subclasses it.
 */
package dev.nortatia.sts.android.data.remote.models

import dev.nortatia.sts.android.data.remote.generated.models.QuestionForm as QuestionFormBase

class QuestionForm: QuestionFormBase()
