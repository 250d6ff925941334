/*
 * View binding for the activity_account layout: a ScrollView root holding eight TextViews and one
 * Switch, all exposed as final public fields. inflate() builds the view tree and hands it to
 * bind(), which resolves every child by id in a fixed order and constructs the binding only when
 * all nine are present. The fields never change after construction, so a binding stays tied to one
 * inflated tree.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dailyReminder;

  /**
   * The only child that is not a TextView; the generic lookup result is cast on assignment, so a
   * view of another type under daily_reminder_switch fails at runtime with ClassCastException.
   */
  @NonNull
  public final Switch dailyReminderSwitch;

  @NonNull
  public final TextView dataSecurity;

  @NonNull
  public final TextView deleteAllData;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView linkedTo;

  @NonNull
  public final TextView support;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView version;

  private ActivityAccountBinding(@NonNull ScrollView rootView, @NonNull TextView dailyReminder,
      @NonNull Switch dailyReminderSwitch, @NonNull TextView dataSecurity,
      @NonNull TextView deleteAllData, @NonNull TextView feedback, @NonNull TextView linkedTo,
      @NonNull TextView support, @NonNull TextView termsOfUse, @NonNull TextView version) {
    this.rootView = rootView;
    this.dailyReminder = dailyReminder;
    this.dailyReminderSwitch = dailyReminderSwitch;
    this.dataSecurity = dataSecurity;
    this.deleteAllData = deleteAllData;
    this.feedback = feedback;
    this.linkedTo = linkedTo;
    this.support = support;
    this.termsOfUse = termsOfUse;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the returned view is the layout root, not the
    // parent; attaching, if requested, happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path below with id set to the view that was missing,
    // so the first absent view in this order is the one reported.
    missingId: {
      id = R.id.daily_reminder;
      TextView dailyReminder = ViewBindings.findChildViewById(rootView, id);
      if (dailyReminder == null) {
        break missingId;
      }

      id = R.id.daily_reminder_switch;
      Switch dailyReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dailyReminderSwitch == null) {
        break missingId;
      }

      id = R.id.dataSecurity;
      TextView dataSecurity = ViewBindings.findChildViewById(rootView, id);
      if (dataSecurity == null) {
        break missingId;
      }

      id = R.id.delete_all_data;
      TextView deleteAllData = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllData == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.linked_to;
      TextView linkedTo = ViewBindings.findChildViewById(rootView, id);
      if (linkedTo == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityAccountBinding((ScrollView) rootView, dailyReminder, dailyReminderSwitch,
          dataSecurity, deleteAllData, feedback, linkedTo, support, termsOfUse, version);
    }
    // For example, if support is absent, the checks stop there even when termsOfUse and version
    // are also missing, and the message names support's resource in the <package>:id/support form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
