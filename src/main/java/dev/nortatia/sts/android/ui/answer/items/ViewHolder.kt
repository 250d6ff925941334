/*
 * Holds one items-question row's views, looked up by id once when the holder is built, plus the
 * text watcher currently attached to its edit field.
 */
package dev.nortatia.sts.android.ui.answer.items

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dev.nortatia.sts.android.R

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * If the row layout lacks any of these ids, assigning the null lookup result to a non-null
     * property throws at construction.
     */
    val editText: EditText = itemView.findViewById(R.id.editText)
    val characterCountText: TextView = itemView.findViewById(R.id.characterCountText)
    val removeItemButton: ImageButton = itemView.findViewById(R.id.remove_item_button)
    // Text watcher currently attached to editText
    var watcher: TextWatcher? = null
}
