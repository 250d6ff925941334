/*
 * Binds the card_scan_qr_code layout: a CardView root with a LinearLayoutCompat, a message
 * TextView and a scan Button. inflate inflates the layout and passes it to bind. bind resolves the
 * three ids in order and either returns the holder or throws a NullPointerException naming the
 * first missing id.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class CardScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The linearLayout id is looked up like the others, so it must exist in the layout even if
   * callers never use this field.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final TextView newQrCodeMessage;

  @NonNull
  public final Button scanQrCodeButton;

  private CardScanQrCodeBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull TextView newQrCodeMessage,
      @NonNull Button scanQrCodeButton) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.newQrCodeMessage = newQrCodeMessage;
    this.scanQrCodeButton = scanQrCodeButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root stays the card itself. Attaching, when asked, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.card_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScanQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is linearLayout, new_qr_code_message, scan_qr_code_button, so a layout missing
      // both the message and the button fails on the message.
      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.new_qr_code_message;
      TextView newQrCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (newQrCodeMessage == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_button;
      Button scanQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a CardView.
      return new CardScanQrCodeBinding((CardView) rootView, linearLayout, newQrCodeMessage,
          scanQrCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
