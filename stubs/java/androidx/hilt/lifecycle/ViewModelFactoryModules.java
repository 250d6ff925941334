// Stand-in for androidx.hilt.lifecycle.ViewModelFactoryModules of
// androidx.hilt:hilt-lifecycle-viewmodel, which is not served. Application_HiltComponents names
// its two nested modules in the module lists of ActivityC and FragmentC, and nothing else uses
// them: the checked-in component already holds the ViewModel factory code, so they bind nothing.
package androidx.hilt.lifecycle;

import dagger.Module;

public final class ViewModelFactoryModules {

  /** Listed in the modules of the activity component. */
  @Module
  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  /** Listed in the modules of the fragment component. */
  @Module
  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }

  private ViewModelFactoryModules() {
  }
}
