/*
 * Typed collection of remote-model QuestionnaireDataAssignment items, adding nothing beyond what
 * CollectionResourceImpl supplies.
 */
package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.models.CollectionResourceImpl;

public class QuestionnaireDataAssignments
    extends CollectionResourceImpl<dev.nortatia.sts.android.data.remote.models.QuestionnaireDataAssignment> {


}
