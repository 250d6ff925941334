/*
 * Describes the notification for one scheduled intake, taking its time, title text and ids from
 * the intake record. The notification id is derived from the form and the time in whole seconds,
 * so one intake always maps to the same id. getPendingIntent uses that id to build the intent that
 * opens questionnaire entry for the intake's form and assignment.
 */
package dev.nortatia.sts.android.notifications

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.notifications.support.AbstractNotification
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import java.util.Date

class IntakeNotification(
    private val context: Context,
    private val intake: LocalScheduledIntakeAndAnswers
) : AbstractNotification(context) {

    /**
     * This channel id differs from the daily reminder's, so intake alerts get their own channel
     * settings.
     */
    override val channelId: String = "status_channel_01"

    override val channelName: String = context.getString(R.string.status_channel_01)

    override val channelDescription: String =
        context.getString(R.string.status_channel_01_description)

    /**
     * This date also feeds notificationId.
     */
    override val date: Date = intake.date

    // Hash of the form id followed by the intake time in seconds
    override val notificationId: Int
        get() = "${intake.questionnaireForm}${intake.date.time / 1000}".hashCode()

    override val notificationTitle: String =
        context.getString(R.string.questionnaire_notification_title)

    /**
     * The body shows the form name, while the title is the generic questionnaire string.
     */
    override val notificationText: String = intake.questionnaireFormName

    init {
        importance = NotificationManagerCompat.IMPORTANCE_MAX
    }

    override fun getPendingIntent(): PendingIntent {
        // The same id serves as notificationId, action, identifier and request code, so all of them
        // match for one intake.
        val resultIntent = NewQuestionnaireDataActivity.getStartIntent(
            context,
            questionnaireId = intake.questionnaireForm,
            questionnaireDataAssignmentId = intake.questionnaireDataAssignment,
            notificationId = notificationId
        )
        // Example id: form "7" at time 90500 ms gives "790".hashCode(). Milliseconds are
        // truncated, so two times within the same second share an id.
        resultIntent.action = notificationId.toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resultIntent.identifier = notificationId.toString()
        }
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        // Using the id as the request code keeps the pending intents for different intakes
        // separate.
        return stackBuilder.getPendingIntent(
            notificationId,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
