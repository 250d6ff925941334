// Stand in for the view properties the Kotlin Android Extensions compiler plugin generated for
// item_intake_agenda (the plugin no longer exists); each looks its view up by the same id in the
// container view of a LayoutContainer.
package kotlinx.android.synthetic.main.item_intake_agenda

import android.widget.ImageView
import android.widget.TextView
import dev.nortatia.sts.android.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.dot: ImageView get() = containerView!!.findViewById(R.id.dot)
val LayoutContainer.questionnaireForm: TextView get() = containerView!!.findViewById(R.id.questionnaireForm)
val LayoutContainer.date: TextView get() = containerView!!.findViewById(R.id.date)
val LayoutContainer.canAnswerLabel: TextView get() = containerView!!.findViewById(R.id.canAnswerLabel)
val LayoutContainer.synced: TextView get() = containerView!!.findViewById(R.id.synced)
