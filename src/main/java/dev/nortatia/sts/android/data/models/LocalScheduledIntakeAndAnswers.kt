/*
 * A Realm-stored scheduled questionnaire intake whose answers sit in questionnaireData. The
 * scheduled time in date is widened by gracePeriod seconds on both sides into a window.
 * isUpcoming, isDue and isLate compare a time against that window, and isDue also requires that no
 * answers exist yet. The overloads without arguments use the current time.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

@Suppress("PropertyName")
open class LocalScheduledIntakeAndAnswers(
        @PrimaryKey
        var id: String = UUID.randomUUID().toString(),
        var date: Date = Date(),
        var questionnaireDataAssignment: String = "",
        var questionnaireForm: String = "",
        var questionnaireFormName: String = "",
        var gracePeriod: Long = 0,
        var questionnaireData: RealmList<String>? = null,
        var allowRetrospectiveAnswers: Boolean = false,
        ): RealmObject() {

    /**
     * gracePeriod is in seconds, so a date of 10:00:00 with gracePeriod 300 gives a window from
     * 09:55:00 to 10:05:00.
     */
    fun getGracePeriodStartTime(): Long {
        return date.time + ( -1 * gracePeriod * 1000L)
    }

    fun getGracePeriodEndTime(): Long {
        return date.time + ( 1 * gracePeriod * 1000L)
    }


    @Suppress("NAME_SHADOWING")
    fun isUpcoming(now: Date): Boolean {
        return now.time < getGracePeriodStartTime()
    }

    fun isUpcoming(): Boolean {
        return isUpcoming(Date())
    }

    @Suppress("NAME_SHADOWING")
    fun isDue(now: Date): Boolean {
        val graceStart = getGracePeriodStartTime()
        val graceEnd = getGracePeriodEndTime()
        val nowTimestamp = now.time

        // Both ends of the window are inclusive, so a time exactly at either end counts as due
        // while unanswered.
        return ((graceStart <= nowTimestamp && nowTimestamp <= graceEnd) && getNotAnswered())
    }

    fun isDue(): Boolean {
        return isDue(Date())
    }

    @Suppress("NAME_SHADOWING")
    fun isLate(now: Date): Boolean {
        val graceEnd = getGracePeriodEndTime()
        // Lateness ignores answers, so an answered intake past the window still reports late.
        return now.time > graceEnd
    }

    fun isLate(): Boolean {
        return isLate(Date())
    }

    fun isNotLate(): Boolean {
        return !isLate()
    }

    fun getNotAnswered(): Boolean  {
        return (questionnaireData == null || questionnaireData!!.isEmpty())
    }

    fun getHasAnswers(): Boolean  {
        return !(questionnaireData == null || questionnaireData!!.isEmpty())
    }
}
