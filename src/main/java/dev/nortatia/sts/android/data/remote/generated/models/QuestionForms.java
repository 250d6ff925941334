/*
 * Typed collection of remote-model QuestionForm items, adding nothing beyond what
 * CollectionResourceImpl supplies.
 */
package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.models.CollectionResourceImpl;

public class QuestionForms extends CollectionResourceImpl<dev.nortatia.sts.android.data.remote.models.QuestionForm> {


}
