/*
 * Typed collection of remote-model QuestionData items; CollectionResourceImpl supplies every
 * member it has.
 */
package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.models.CollectionResourceImpl;

public class QuestionDatas extends CollectionResourceImpl<dev.nortatia.sts.android.data.remote.models.QuestionData> {


}
