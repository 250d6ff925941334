// Stand in for the view properties the Kotlin Android Extensions compiler plugin generated for
// item_questionnaire (the plugin no longer exists); each looks its view up by the same id.
package kotlinx.android.synthetic.main.item_questionnaire.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import dev.nortatia.sts.android.R

val View.wrapper: LinearLayout get() = findViewById(R.id.wrapper)
val View.questionnaireTitle: TextView get() = findViewById(R.id.questionnaireTitle)
val View.questionnaireInstructions: TextView get() = findViewById(R.id.questionnaireInstructions)
val View.lastAnswered: TextView get() = findViewById(R.id.lastAnswered)
val View.nextAnswerSessionTextView: TextView get() = findViewById(R.id.nextAnswerSessionTextView)
val View.startButton: Button get() = findViewById(R.id.startButton)
