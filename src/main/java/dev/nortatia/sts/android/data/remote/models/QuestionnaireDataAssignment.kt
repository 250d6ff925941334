/*
 * Adds nothing to the generated QuestionnaireDataAssignment; it only subclasses it.
 */
package dev.nortatia.sts.android.data.remote.models

import dev.nortatia.sts.android.data.remote.generated.models.QuestionnaireDataAssignment as QuestionnaireDataAssignmentBase

class QuestionnaireDataAssignment: QuestionnaireDataAssignmentBase()
