package dev.nortatia.sts.android.util

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Scans one barcode with the device camera (the CAMERA permission must already be granted) and answers its
 * text under SCAN_RESULT. SCAN_MODE in the start intent picks the formats looked for, QR_CODE_MODE: QR codes only.
 */
class BarcodeScannerActivity : AppCompatActivity(), BarcodeCallback {

    private lateinit var barcodeView: DecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcodeView = DecoratedBarcodeView(this)
        barcodeView.initializeFromIntent(intent)
        setContentView(barcodeView)
        barcodeView.decodeSingle(this)
    }

    override fun onResume() {
        super.onResume()
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun barcodeResult(result: BarcodeResult) {
        setResult(RESULT_OK, Intent().putExtra(SCAN_RESULT, result.text))
        finish()
    }

    companion object {
        const val SCAN_ACTION = Intents.Scan.ACTION
        const val SCAN_MODE = Intents.Scan.MODE
        const val QR_CODE_MODE = Intents.Scan.QR_CODE_MODE
        const val SCAN_RESULT = Intents.Scan.RESULT
        // Nothing keeps a scan history here; the extra is accepted and ignored.
        const val SAVE_HISTORY = "SAVE_HISTORY"
    }
}
