/*
 * Adds nothing to the generated QuestionnaireData; it only subclasses it.
 */
package dev.nortatia.sts.android.data.remote.models

import dev.nortatia.sts.android.data.remote.generated.models.QuestionnaireData as QuestionnaireDataBase

class QuestionnaireData: QuestionnaireDataBase()
