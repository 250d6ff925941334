package dev.nortatia.sts.android.ui.nextdueintake;

/**
 * Injects the members of the given
 * {@link dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeActivity}.
 */
public interface NextDueIntakeActivity_GeneratedInjector {
  /**
   * Each call fills the injected fields of the given activity.
   */
  void injectNextDueIntakeActivity(NextDueIntakeActivity nextDueIntakeActivity);
}
