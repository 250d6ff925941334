// Stand in for the view properties the Kotlin Android Extensions compiler plugin generated for
// fragment_items_answer (the plugin no longer exists); each looks its view up by the same id.
package kotlinx.android.synthetic.main.fragment_items_answer.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.R

val View.questionnaireInfoButton: ImageView get() = findViewById(R.id.questionnaireInfoButton)
val View.questionText: TextView get() = findViewById(R.id.questionText)
val View.questionInstruction: TextView get() = findViewById(R.id.questionInstruction)
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.addItemButton: AppCompatButton get() = findViewById(R.id.addItemButton)
val View.backButton: AppCompatButton get() = findViewById(R.id.backButton)
val View.skipButton: AppCompatButton get() = findViewById(R.id.skipButton)
val View.nextButton: AppCompatButton get() = findViewById(R.id.nextButton)
