/*
 * Binds the card that asks the user to scan a new QR code. The companion factory inflates the
 * layout. bind fills the message with the person's alias and sends button taps to the
 * OverviewCardClickListener.
 */
package dev.nortatia.sts.android.ui.overview.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.databinding.CardScanQrCodeBinding

class ScanQRCodeCardViewHolder(val binding: CardScanQrCodeBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): ScanQRCodeCardViewHolder {
            return ScanQRCodeCardViewHolder(CardScanQrCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }


    fun bind(context: Context?, personAlias: String?, overviewCardClickListener: OverviewCardClickListener) {

        // With a null context the message is left unchanged, but the button listener below is
        // still set.
        context?.let {
            // The string resource is used as a format pattern, and a null or blank alias becomes
            // "your account". Styling from getText is dropped by toString, and the formatted
            // result is then parsed as HTML, so markup comes from the resource text itself.
            val htmlText = it.resources.getText(R.string.scan_new_qr_code_message).toString().format(if (personAlias.isNullOrBlank()) "your account" else personAlias)
            binding.newQrCodeMessage.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        binding.scanQrCodeButton.setOnClickListener {
            overviewCardClickListener.onScanQRCodeCardClicked()
        }
    }
}
