/*
 * Orders scheduled intakes by date, earliest first; both dates must be non-null, or compare
 * throws.
 */
package dev.nortatia.sts.android.data.local

import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import java.util.Date

class IntakeDateComparator : Comparator<LocalScheduledIntakeAndAnswers>{

    override fun compare(first: LocalScheduledIntakeAndAnswers, second: LocalScheduledIntakeAndAnswers) = Date(first.date!!.time).compareTo(Date(second.date!!.time))
}
