/*
 * Typed collection of remote-model QuestionnaireForm items, adding nothing beyond what
 * CollectionResourceImpl supplies.
 */
package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.models.CollectionResourceImpl;

public class QuestionnaireForms
    extends CollectionResourceImpl<dev.nortatia.sts.android.data.remote.models.QuestionnaireForm> {


}
