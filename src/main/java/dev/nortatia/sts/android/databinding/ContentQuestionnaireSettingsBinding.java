/*
 * Binds the content_questionnaire_settings layout: a ConstraintLayout root with an on/off Switch,
 * seven weekday ToggleButtons and four TextViews. inflate builds the tree and passes it to bind,
 * which resolves twelve ids in a fixed order and returns the holder only when each is present.
 * ActivityQuestionnaireSettingsBinding.bind calls this bind on its included view. As a result, any
 * id missing here surfaces while that activity layout is being bound, before its toolbar is
 * checked.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ContentQuestionnaireSettingsBinding implements ViewBinding {
  /**
   * When reached through ActivityQuestionnaireSettingsBinding, this is the included view that the
   * activity binding's include field wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch activeSwitch;

  @NonNull
  public final TextView notificationTimeLabel;

  /**
   * Field and lookup order is alphabetical by id, with Friday first and Wednesday last, not
   * calendar order.
   */
  @NonNull
  public final ToggleButton tbFriday;

  @NonNull
  public final ToggleButton tbMonday;

  @NonNull
  public final ToggleButton tbSaturday;

  @NonNull
  public final ToggleButton tbSunday;

  @NonNull
  public final ToggleButton tbThursday;

  @NonNull
  public final ToggleButton tbTuesday;

  @NonNull
  public final ToggleButton tbWednesday;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView weekdays;

  /**
   * Private, so a holder exists only after bind has found all twelve views. Several arguments
   * share a type, so swapping two ToggleButtons in the call at the end of bind would still compile
   * and silently bind the wrong day.
   */
  private ContentQuestionnaireSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch activeSwitch, @NonNull TextView notificationTimeLabel,
      @NonNull ToggleButton tbFriday, @NonNull ToggleButton tbMonday,
      @NonNull ToggleButton tbSaturday, @NonNull ToggleButton tbSunday,
      @NonNull ToggleButton tbThursday, @NonNull ToggleButton tbTuesday,
      @NonNull ToggleButton tbWednesday, @NonNull TextView textView, @NonNull TextView time,
      @NonNull TextView weekdays) {
    this.rootView = rootView;
    this.activeSwitch = activeSwitch;
    this.notificationTimeLabel = notificationTimeLabel;
    this.tbFriday = tbFriday;
    this.tbMonday = tbMonday;
    this.tbSaturday = tbSaturday;
    this.tbSunday = tbSunday;
    this.tbThursday = tbThursday;
    this.tbTuesday = tbTuesday;
    this.tbWednesday = tbWednesday;
    this.textView = textView;
    this.time = time;
    this.weekdays = weekdays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentQuestionnaireSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentQuestionnaireSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the ConstraintLayout itself, which bind then casts; a given
    // parent only lends layout parameters here.
    View root = inflater.inflate(R.layout.content_questionnaire_settings, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentQuestionnaireSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The twelve lookups run activeSwitch, notificationTimeLabel, the seven tb_ ids from friday to
    // wednesday, then textView, time and weekdays. id is set before each one, so if tb_monday and
    // weekdays are both absent, the break comes at tb_monday and only it is named.
    missingId: {
      id = R.id.activeSwitch;
      Switch activeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activeSwitch == null) {
        break missingId;
      }

      id = R.id.notificationTimeLabel;
      TextView notificationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimeLabel == null) {
        break missingId;
      }

      id = R.id.tb_friday;
      ToggleButton tbFriday = ViewBindings.findChildViewById(rootView, id);
      if (tbFriday == null) {
        break missingId;
      }

      id = R.id.tb_monday;
      ToggleButton tbMonday = ViewBindings.findChildViewById(rootView, id);
      if (tbMonday == null) {
        break missingId;
      }

      id = R.id.tb_saturday;
      ToggleButton tbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tbSaturday == null) {
        break missingId;
      }

      id = R.id.tb_sunday;
      ToggleButton tbSunday = ViewBindings.findChildViewById(rootView, id);
      if (tbSunday == null) {
        break missingId;
      }

      id = R.id.tb_thursday;
      ToggleButton tbThursday = ViewBindings.findChildViewById(rootView, id);
      if (tbThursday == null) {
        break missingId;
      }

      id = R.id.tb_tuesday;
      ToggleButton tbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tbTuesday == null) {
        break missingId;
      }

      id = R.id.tb_wednesday;
      ToggleButton tbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tbWednesday == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // CardScheduledQuestionnaireBinding also uses a time id, but this lookup is scoped to this
      // root, so the two layouts' views stay apart.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.weekdays;
      TextView weekdays = ViewBindings.findChildViewById(rootView, id);
      if (weekdays == null) {
        break missingId;
      }

      // Only reached when all twelve views exist; throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new ContentQuestionnaireSettingsBinding((ConstraintLayout) rootView, activeSwitch,
          notificationTimeLabel, tbFriday, tbMonday, tbSaturday, tbSunday, tbThursday, tbTuesday,
          tbWednesday, textView, time, weekdays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
