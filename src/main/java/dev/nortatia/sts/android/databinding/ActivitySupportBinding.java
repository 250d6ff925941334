/*
 * Binds the activity_support layout, whose root is a ScrollView, to seven TextView fields. The
 * one-argument inflate delegates with no parent. The three-argument inflate builds the tree and
 * optionally attaches it. bind then checks the seven ids one after another and builds the holder
 * only if each is found.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ScrollView type, so callers get that type without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView support;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportEmailLabel;

  @NonNull
  public final TextView supportPhone;

  @NonNull
  public final TextView supportPhoneLabel;

  @NonNull
  public final TextView supportWeb;

  private ActivitySupportBinding(@NonNull ScrollView rootView, @NonNull TextView address,
      @NonNull TextView support, @NonNull TextView supportEmail,
      @NonNull TextView supportEmailLabel, @NonNull TextView supportPhone,
      @NonNull TextView supportPhoneLabel, @NonNull TextView supportWeb) {
    this.rootView = rootView;
    this.address = address;
    this.support = support;
    this.supportEmail = supportEmail;
    this.supportEmailLabel = supportEmailLabel;
    this.supportPhone = supportPhone;
    this.supportPhoneLabel = supportPhoneLabel;
    this.supportWeb = supportWeb;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the one combination the three-argument form can take
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the ScrollView from the layout rather than the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step first stores the id in id and then looks it up, so at any break id names the view
    // that was just missed. For example, with support_email absent, address and support pass and
    // the message names support_email.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      // Field names are camel case while layout ids use underscores, so supportEmail reads the
      // support_email id.
      id = R.id.support_email;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.support_email_label;
      TextView supportEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportEmailLabel == null) {
        break missingId;
      }

      id = R.id.support_phone;
      TextView supportPhone = ViewBindings.findChildViewById(rootView, id);
      if (supportPhone == null) {
        break missingId;
      }

      id = R.id.support_phone_label;
      TextView supportPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportPhoneLabel == null) {
        break missingId;
      }

      id = R.id.support_web;
      TextView supportWeb = ViewBindings.findChildViewById(rootView, id);
      if (supportWeb == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws a
      // ClassCastException if the layout root is not a ScrollView.
      return new ActivitySupportBinding((ScrollView) rootView, address, support, supportEmail,
          supportEmailLabel, supportPhone, supportPhoneLabel, supportWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
