/*
 * A RecyclerView adapter keeps an editable list of answer items and mirrors it to the fragment. It
 * starts from the fragment's existing answer (parsed as CSV), else from the starting items, else
 * one blank row. Each bound row gets a TextWatcher that writes its text into items and pushes the
 * whole list through updateAnswersList, as do add and remove. onViewRecycled detaches the watcher
 * stored on the holder and clears the row. A per-row count of remaining characters appears only
 * when maxChars is positive.
 */
package dev.nortatia.sts.android.ui.answer.items

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.util.CSVStringUtil
import timber.log.Timber

class ItemsAnswerAdapter(
    val itemsAnswerFragment: ItemsAnswerFragment,
    startingItems: ArrayList<String>?
) : RecyclerView.Adapter<ViewHolder>() {

    val items = ArrayList<String>()

    /**
     * These values are replaced in init with resource colors before any row is bound.
     */
    private var charCountTooLongColor = 0xFF2929
    private var charCountOkColor = 0x4F4F4F

    init {
        charCountTooLongColor =
            itemsAnswerFragment.resources.getColor(R.color.agenda_highlight_missing_answerable, null)
        charCountOkColor = itemsAnswerFragment.resources.getColor(R.color.gray, null)

        // Existing data takes precedence; if it is present but its answer is null, items stays
        // empty and neither other branch runs.
        val existingData = itemsAnswerFragment.existingLocalQuestionData
        if (existingData != null) {
            existingData.answer?.let { existingAnswer ->
                Timber.d("existingData.answer = $existingAnswer")
                val existingAnswersSplit = CSVStringUtil.csvToStringList(existingAnswer)
                Timber.d("existingAnswersSplit = ${existingAnswersSplit.joinToString("|", "[", "]")}")
                items.clear()
                items.addAll(existingAnswersSplit)
            }
        } else if (startingItems != null && startingItems.size > 0) {
            startingItems.forEach {
                items.add(it)
            }
        } else {
            items.add("")
        }
        // The fragment gets the initial list even when it is one blank entry.
        itemsAnswerFragment.updateAnswersList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_items, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clears any horizontal offset left on a reused row view.
        holder.itemView.translationX = 0f
        holder.removeItemButton.visibility =
            if (itemsAnswerFragment.enforceItems) View.GONE else View.VISIBLE
        holder.characterCountText.visibility =
            if (itemsAnswerFragment.maxChars > 0) View.VISIBLE else View.GONE

        // The hint numbers rows from one, so position 0 formats with 1.
        holder.editText.hint = itemsAnswerFragment.getString(R.string.item_hint).format(position + 1)

        // Blank items are not set, so the row shows its hint; onViewRecycled already emptied any
        // reused text.
        if (position < items.size && items[position].isNotBlank()) {
            holder.editText.setText(items[position])
            onEditTextUpdated(holder)
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The position is read when the text changes, not captured at bind, so it follows
                // rows that moved after removals.
                val adapterPosition = holder.bindingAdapterPosition
                onEditTextUpdated(holder)
                // Without a position there is no item to update.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    Timber.w("changing text on view holder with NO_POSITION")
                    return
                }
                // For example, typing "milk" into the third row sets items[2] to "milk", then the
                // whole list is sent to the fragment.
                items[adapterPosition] = s?.toString() ?: ""
                itemsAnswerFragment.updateAnswersList(items)
                Timber.d("Item[$adapterPosition] text changed: \"${itemsAnswerFragment.answersList[adapterPosition]}\"")
            }
        }
        holder.editText.addTextChangedListener(watcher)
        holder.watcher = watcher

        holder.editText.setOnFocusChangeListener { _, _ -> }

        if (!itemsAnswerFragment.enforceItems) {
            holder.removeItemButton.setOnClickListener {
                // A row already being removed has no position left to remove.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                Timber.d("Removing item: ${items[holder.bindingAdapterPosition]}")
                removeItem(holder.bindingAdapterPosition)
            }
        }
        // An empty row takes focus, so a row added by addNewItem is ready for typing.
        if (holder.editText.text.isNullOrEmpty()) {
            holder.editText.requestFocus()
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.editText.removeTextChangedListener(holder.watcher)
        holder.editText.setText("")
        holder.characterCountText.text = ""
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = items.size

    fun onEditTextUpdated(holder: ViewHolder) {
        if (itemsAnswerFragment.maxChars > 0) {
            // For example, with maxChars 10 and 12 typed characters this gives -2, shown in the
            // too-long color.
            val charactersLeft = itemsAnswerFragment.maxChars - (holder.editText.text?.length ?: 0)
            holder.characterCountText.text = charactersLeft.toString()
            holder.characterCountText.contentDescription = getCharacterCountDescription(charactersLeft)
            if (charactersLeft >= 0) {
                holder.characterCountText.setTextColor(charCountOkColor)
            } else {
                holder.characterCountText.setTextColor(charCountTooLongColor)
            }
        }
    }

    private fun getCharacterCountDescription(charactersLeft: Int): String {
        return if (charactersLeft >= 0) {
            itemsAnswerFragment.resources.getQuantityString(R.plurals.characters_left, charactersLeft, charactersLeft)
        } else {
            // Negative counts are described as an excess, so -2 reads as 2 characters over.
            val charactersOver = -charactersLeft
            itemsAnswerFragment.resources.getQuantityString(R.plurals.characters_excess, charactersOver, charactersOver)
        }
    }

    fun removeItem(position: Int) {
        // The last remaining row is emptied rather than removed, so at least one row stays; the
        // position argument is ignored here.
        if (items.size <= 1) {
            items[0] = ""
            notifyDataSetChanged()
        } else {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
        itemsAnswerFragment.updateAnswersList(items)
    }

    fun addNewItem() {
        items.add("")
        // The new blank entry is at the end, so lastIndex is its position.
        notifyItemInserted(items.lastIndex)
        itemsAnswerFragment.updateAnswersList(items)
    }
}
