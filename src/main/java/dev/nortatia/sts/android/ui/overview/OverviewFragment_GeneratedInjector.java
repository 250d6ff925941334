package dev.nortatia.sts.android.ui.overview;

/**
 * Injects the members of the given
 * {@link dev.nortatia.sts.android.ui.overview.OverviewFragment}.
 */
public interface OverviewFragment_GeneratedInjector {
  /**
   * Each call fills the injected fields of the given fragment.
   */
  void injectOverviewFragment(OverviewFragment overviewFragment);
}
