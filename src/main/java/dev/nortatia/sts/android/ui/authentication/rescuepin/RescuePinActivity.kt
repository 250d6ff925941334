/*
 * Shows a rescue PIN passed in through the launching intent and keeps the continue button disabled
 * until the notedPIN checkbox is checked. The button then opens MainActivity. Callers build the
 * intent with getStartIntent, because the extra key is private.
 */
package dev.nortatia.sts.android.ui.authentication.rescuepin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dev.nortatia.sts.android.databinding.ActivityRescuePinBinding
import dev.nortatia.sts.android.ui.main.MainActivity

class RescuePinActivity : AppCompatActivity() {

    companion object {
        private const val RESCUE_PIN = "RESCUE_PIN"

        fun getStartIntent(context: Context, rescuePin: String): Intent {
            val intent = Intent(context, RescuePinActivity::class.java)
            intent.putExtra(RESCUE_PIN, rescuePin)
            return intent
        }
    }

    private lateinit var binding: ActivityRescuePinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRescuePinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras: Bundle? = intent.extras
        var rescuePin = ""

        // Without extras the text view keeps its layout text. With extras but no PIN, the ""
        // default is shown, so the !! never fails.
        extras?.let {
            rescuePin = it.getString(RESCUE_PIN, "")!!
            binding.rescuePinTextView.text = rescuePin
        }

        binding.rescuePinButton.isEnabled = false

        // Mirrors the checked state both ways, so unchecking the box disables the button again.
        binding.notedPIN.setOnCheckedChangeListener { _, _ ->
            binding.rescuePinButton.isEnabled = binding.notedPIN.isChecked
        }

        binding.rescuePinButton.setOnClickListener{
            startActivity(MainActivity.getStartIntent(this))
        }
    }
}
