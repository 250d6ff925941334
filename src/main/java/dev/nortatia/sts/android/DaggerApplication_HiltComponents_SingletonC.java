/*
 * Builds the application's object graph for Hilt. A root component holds the application-wide
 * shared objects, and nested builder and implementation classes create the retained-activity,
 * activity, fragment, view, ViewModel and service components, each of which keeps references back
 * to its parents. The root constructor assigns every shared provider as a DoubleCheck around a
 * SwitchingProvider whose integer id selects a private factory method, so an object is built on
 * its first get and reused afterwards. Presenters and ViewModels are built fresh on each request,
 * but they receive the shared objects through the root's provider fields. Android entry points
 * reach the graph through the inject methods, which hand the objects to the members injectors.
 */
package dev.nortatia.sts.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dev.nortatia.sts.android.analytics.TrackingService;
import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.local.DatabaseHelper;
import dev.nortatia.sts.android.data.local.PreferencesHelper;
import dev.nortatia.sts.android.data.local.keystore.KeyStoreHelper;
import dev.nortatia.sts.android.data.repositories.GoogleFitRepository;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;
import dev.nortatia.sts.android.notifications.broadcastreciever.DailyReminderNotificationBroadcastReceiver;
import dev.nortatia.sts.android.notifications.broadcastreciever.DailyReminderNotificationBroadcastReceiver_MembersInjector;
import dev.nortatia.sts.android.notifications.broadcastreciever.DefaultNotificationBroadcastReceiver;
import dev.nortatia.sts.android.notifications.broadcastreciever.DefaultNotificationBroadcastReceiver_MembersInjector;
import dev.nortatia.sts.android.service.SyncService;
import dev.nortatia.sts.android.service.SyncService_MembersInjector;
import dev.nortatia.sts.android.ui.account.AccountActivity;
import dev.nortatia.sts.android.ui.account.AccountViewModel;
import dev.nortatia.sts.android.ui.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import dev.nortatia.sts.android.ui.account.FeedbackActivity;
import dev.nortatia.sts.android.ui.account.SupportActivity;
import dev.nortatia.sts.android.ui.answer.AnswerPresenter;
import dev.nortatia.sts.android.ui.answer.BaseAnswerFragment;
import dev.nortatia.sts.android.ui.answer.BaseAnswerFragment_MembersInjector;
import dev.nortatia.sts.android.ui.answer.ExternalLinkAnswerFragment;
import dev.nortatia.sts.android.ui.answer.MultipleChoiceAnswerFragment;
import dev.nortatia.sts.android.ui.answer.RadioButtonAnswerFragment;
import dev.nortatia.sts.android.ui.answer.SeparatorFragment;
import dev.nortatia.sts.android.ui.answer.SliderAnswerFragment;
import dev.nortatia.sts.android.ui.answer.TextAnswerFragment;
import dev.nortatia.sts.android.ui.answer.items.ItemsAnswerFragment;
import dev.nortatia.sts.android.ui.answers.AnswersActivity;
import dev.nortatia.sts.android.ui.answers.AnswersActivity_MembersInjector;
import dev.nortatia.sts.android.ui.answers.AnswersPresenter;
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountActivity;
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountViewModel;
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinActivity;
import dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinViewModel;
import dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinViewModel_HiltModules_KeyModule_ProvideFactory;
import dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinActivity;
import dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinViewModel;
import dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinViewModel_HiltModules_KeyModule_ProvideFactory;
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity;
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity_MembersInjector;
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyPresenter;
import dev.nortatia.sts.android.ui.authentication.login.LoginActivity;
import dev.nortatia.sts.android.ui.authentication.login.LoginViewModel;
import dev.nortatia.sts.android.ui.authentication.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import dev.nortatia.sts.android.ui.home.HomeActivity;
import dev.nortatia.sts.android.ui.home.HomeActivity_MembersInjector;
import dev.nortatia.sts.android.ui.home.HomePresenter;
import dev.nortatia.sts.android.ui.intakeagenda.IntakeAgendaFragment;
import dev.nortatia.sts.android.ui.intakeagenda.IntakeAgendaFragment_MembersInjector;
import dev.nortatia.sts.android.ui.intakeagenda.IntakeAgendaPresenter;
import dev.nortatia.sts.android.ui.main.MainActivity;
import dev.nortatia.sts.android.ui.main.MainViewModel;
import dev.nortatia.sts.android.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity;
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity_MembersInjector;
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataPresenter;
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeActivity;
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeViewModel;
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeViewModel_HiltModules_KeyModule_ProvideFactory;
import dev.nortatia.sts.android.ui.overview.OverviewFragment;
import dev.nortatia.sts.android.ui.overview.OverviewFragment_MembersInjector;
import dev.nortatia.sts.android.ui.overview.OverviewPresenter;
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataActivity;
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataActivity_MembersInjector;
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataPresenter;
import dev.nortatia.sts.android.ui.questionnairedatas.QuestionnaireDatasFragment;
import dev.nortatia.sts.android.ui.questionnairedatas.QuestionnaireDatasFragment_MembersInjector;
import dev.nortatia.sts.android.ui.questionnairedatas.QuestionnaireDatasPresenter;
import dev.nortatia.sts.android.ui.questionnaireforms.QuestionnaireFormsFragment;
import dev.nortatia.sts.android.ui.questionnaireforms.QuestionnaireFormsFragment_MembersInjector;
import dev.nortatia.sts.android.ui.questionnaireforms.QuestionnaireFormsPresenter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component for the whole application. Its constructor is private, so the only way to get one
 * is Builder.build(), which guarantees applicationContextModule is non-null before initialize
 * runs.
 */
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
  /**
   * Supplies both the Context (through provideContext) and the Application (through
   * provideApplication). It is kept as a field because factory methods here, and ActivityCImpl,
   * read it long after construction, whenever a provider first runs.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference passed to every nested provider and child component, so they all call back into
   * this one instance and share its cached objects.
   */
  private final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * The eight provider fields below are assigned only in initialize and stay null until the
   * constructor returns. Every factory method reads them, so no get may happen before construction
   * completes.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<KeyStoreHelper> keyStoreHelperProvider;

  /**
   * DatabaseHelper is read by the scheduled-intake, user and GoogleFit repositories and by
   * DataManager. Going through this provider is what makes all of them share one instance.
   */
  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TrackingService> trackingServiceProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<GoogleFitRepository> googleFitRepositoryProvider;

  /**
   * Stores the module before calling initialize. The order matters only in principle, because
   * initialize itself builds nothing; the module is first read when some provider's get reaches a
   * factory method.
   */
  private DaggerApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Only wraps providers here. No PreferencesHelper, database or repository is created until
    // something asks for it, so constructing the component stays cheap.
    initialize(applicationContextModuleParam);

  }

  /**
   * Entry point for creating the component: set applicationContextModule on the returned Builder,
   * then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Leaf of the dependency chain, needing only the Context. SwitchingProvider id 0 routes here,
   * and the DoubleCheck wrapper ensures this runs at most once per component.
   */
  private PreferencesHelper preferencesHelper() {
    return new PreferencesHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Takes PreferencesHelper through preferencesHelperProvider rather than by calling
   * preferencesHelper() directly. Calling the method would construct a second, separate
   * PreferencesHelper instead of reusing the cached one.
   */
  private KeyStoreHelper keyStoreHelper() {
    return new KeyStoreHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), preferencesHelperProvider.get());
  }

  /**
   * The first get on databaseHelperProvider goes id 2 → this method → keyStoreHelperProvider (id
   * 3) → preferencesHelperProvider (id 0). That builds PreferencesHelper, then KeyStoreHelper,
   * then DatabaseHelper, in that order. Later calls return the cached objects without rebuilding.
   */
  private DatabaseHelper databaseHelper() {
    return new DatabaseHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), keyStoreHelperProvider.get());
  }

  /**
   * Depends on both DatabaseHelper and PreferencesHelper. Because both come from cached providers,
   * it shares them with UserRepository and DataManager instead of holding copies.
   */
  private ScheduledIntakeRepository scheduledIntakeRepository() {
    return new ScheduledIntakeRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), databaseHelperProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Reached through id 5. It is used by almost every presenter, ViewModel, the sync service and
   * DataManager, so the same instance is seen across the whole application.
   */
  private UserRepository userRepository() {
    return new UserRepository(databaseHelperProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Needs only the Context and has no dependency on the other shared objects. It is built on first
   * demand, which in the shown code happens only through DataManager.
   */
  private TrackingService trackingService() {
    return new TrackingService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Widest dependency set here. A first dataManagerProvider.get() on a fresh component triggers,
   * in order, UserRepository (which builds DatabaseHelper, KeyStoreHelper and PreferencesHelper),
   * then ScheduledIntakeRepository reusing those, then TrackingService, before DataManager itself.
   */
  private DataManager dataManager() {
    return new DataManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userRepositoryProvider.get(), scheduledIntakeRepositoryProvider.get(), preferencesHelperProvider.get(), databaseHelperProvider.get(), trackingServiceProvider.get());
  }

  /**
   * Reached through id 7. In the shown code its only consumer is NewQuestionnaireDataPresenter, so
   * it is not built until that presenter is first created.
   */
  private GoogleFitRepository googleFitRepository() {
    return new GoogleFitRepository(databaseHelperProvider.get(), preferencesHelperProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // The assignment order here differs from the id order (0, 3, 2, 1, 5, 6, 4, 7), which is
    // harmless because nothing is built yet. What must hold is that each id matches the case in
    // SwitchingProvider.get that returns the declared type; for example, id 3 must map to
    // keyStoreHelper().
    this.preferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesHelper>(singletonC, 0));
    this.keyStoreHelperProvider = DoubleCheck.provider(new SwitchingProvider<KeyStoreHelper>(singletonC, 3));
    this.databaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseHelper>(singletonC, 2));
    this.scheduledIntakeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScheduledIntakeRepository>(singletonC, 1));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, 5));
    this.trackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<TrackingService>(singletonC, 6));
    // DataManager is wrapped in DoubleCheck like the others, so concurrent first calls from
    // different threads still produce a single instance.
    this.dataManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataManager>(singletonC, 4));
    this.googleFitRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GoogleFitRepository>(singletonC, 7));
  }

  @Override
  public void injectApplication(Application application) {
  }

  /**
   * Each call returns a new builder, and each build() creates a separate ActivityRetainedCImpl
   * with its own lifecycle object. Only the root is shared between those retained components.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Returns a fresh builder on each call. The service component built from it holds only the root
   * and reads the shared objects from it.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Delegates to a private helper that sets the receiver's fields. The helper returns the same
   * object, and that return value is ignored here.
   */
  @Override
  public void injectDailyReminderNotificationBroadcastReceiver(
      DailyReminderNotificationBroadcastReceiver dailyReminderNotificationBroadcastReceiver) {
    injectDailyReminderNotificationBroadcastReceiver2(dailyReminderNotificationBroadcastReceiver);
  }

  @Override
  public void injectDefaultNotificationBroadcastReceiver(
      DefaultNotificationBroadcastReceiver defaultNotificationBroadcastReceiver) {
    injectDefaultNotificationBroadcastReceiver2(defaultNotificationBroadcastReceiver);
  }

  /**
   * Member injection writes into an object that already exists rather than constructing it. Both
   * values come from cached providers, so every receiver shares the same PreferencesHelper and
   * ScheduledIntakeRepository.
   */
  private DailyReminderNotificationBroadcastReceiver injectDailyReminderNotificationBroadcastReceiver2(
      DailyReminderNotificationBroadcastReceiver instance) {
    DailyReminderNotificationBroadcastReceiver_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    DailyReminderNotificationBroadcastReceiver_MembersInjector.injectScheduledIntakeRepository(instance, scheduledIntakeRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the scheduled-intake repository. This receiver type gets no PreferencesHelper in
   * this graph.
   */
  private DefaultNotificationBroadcastReceiver injectDefaultNotificationBroadcastReceiver2(
      DefaultNotificationBroadcastReceiver instance) {
    DefaultNotificationBroadcastReceiver_MembersInjector.injectScheduledIntakeRepository(instance, scheduledIntakeRepositoryProvider.get());
    return instance;
  }

  /**
   * One class serves all eight root bindings, and the id picks the factory method. It keeps no
   * cache of its own; reuse comes entirely from the DoubleCheck wrapper that initialize places
   * around each instance.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The cast to T is erased at runtime, so a mismatched id and type in initialize would not
      // fail here. It would surface as a ClassCastException where the caller uses the result.
      switch (id) {
        case 0: // dev.nortatia.sts.android.data.local.PreferencesHelper 
        return (T) singletonC.preferencesHelper();

        case 1: // dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository 
        return (T) singletonC.scheduledIntakeRepository();

        case 2: // dev.nortatia.sts.android.data.local.DatabaseHelper 
        return (T) singletonC.databaseHelper();

        case 3: // dev.nortatia.sts.android.data.local.keystore.KeyStoreHelper 
        return (T) singletonC.keyStoreHelper();

        case 4: // dev.nortatia.sts.android.data.DataManager 
        return (T) singletonC.dataManager();

        case 5: // dev.nortatia.sts.android.data.repositories.UserRepository 
        return (T) singletonC.userRepository();

        case 6: // dev.nortatia.sts.android.analytics.TrackingService 
        return (T) singletonC.trackingService();

        case 7: // dev.nortatia.sts.android.data.repositories.GoogleFitRepository 
        return (T) singletonC.googleFitRepository();

        // Only ids 0 to 7 are ever passed by initialize. Any other value is a wiring error and
        // throws AssertionError carrying the bad id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no seed value. build() just ties a new retained component to the root.
   */
  private static final class ActivityRetainedCBuilder implements Application_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public Application_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Collects the Activity before building. activity() rejects null with NullPointerException, and
   * build() throws IllegalStateException through checkBuilderRequirement if activity() was never
   * called.
   */
  private static final class ActivityCBuilder implements Application_HiltComponents.ActivityC.Builder {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityC build() {
      // The requirement check must come before construction, so a component can never exist for a
      // missing activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a view component under a specific activity. It carries the retained and activity
   * components along so the new component can reach them.
   */
  private static final class ViewCBuilder implements Application_HiltComponents.ViewC.Builder {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Like ViewCBuilder but also carries a FragmentCImpl, so a view built here sits under a fragment
   * rather than directly under the activity.
   */
  private static final class ViewWithFragmentCBuilder implements Application_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Requires a non-null Fragment set through fragment(), with the same NullPointerException and
   * IllegalStateException rules as the activity builder.
   */
  private static final class FragmentCBuilder implements Application_HiltComponents.FragmentC.Builder {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public Application_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Parented by the retained component, not by an activity. The ViewModel graph therefore reaches
   * the root and the retained component but no activity-level object.
   */
  private static final class ViewModelCBuilder implements Application_HiltComponents.ViewModelC.Builder {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The handle is mandatory: null is rejected here, and build() fails if this was never called.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builds a service component from a non-null Service. The component itself keeps only the root
   * reference.
   */
  private static final class ServiceCBuilder implements Application_HiltComponents.ServiceC.Builder {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public Application_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * View-level component. It holds references to its parents and adds no bindings of its own.
   */
  private static final class ViewCImpl extends Application_HiltComponents.ViewC {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * One per activity. The presenters it provides are built fresh on each inject call, while their
   * repository and manager dependencies come from the root's cached providers.
   */
  private static final class ActivityCImpl extends Application_HiltComponents.ActivityC {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each call creates a new factory holder and a new ViewModelCBuilder, always over the same
     * retained component. ViewModels therefore draw on the root's shared objects regardless of
     * which activity asked for them.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Seven keys, one per ViewModel type in ViewModelCImpl. ImmutableSet.of silently drops
     * duplicates, so a repeated key would shrink the set instead of failing.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateNewPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EnterRescuePinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NextDueIntakeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Returns a fresh builder each time. The caller must supply a SavedStateHandle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Fragment components built from here share this activity component and its retained parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectAccountActivity(AccountActivity accountActivity) {
    }

    /**
     * Delegates to injectAnswersActivity2, which creates a new AnswersPresenter for this
     * particular activity instance.
     */
    @Override
    public void injectAnswersActivity(AnswersActivity answersActivity) {
      injectAnswersActivity2(answersActivity);
    }

    @Override
    public void injectCreateAccountActivity(CreateAccountActivity createAccountActivity) {
    }

    @Override
    public void injectCreateNewPinActivity(CreateNewPinActivity createNewPinActivity) {
    }

    @Override
    public void injectEnterRescuePinActivity(EnterRescuePinActivity enterRescuePinActivity) {
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void injectIdentifyActivity(IdentifyActivity identifyActivity) {
      injectIdentifyActivity2(identifyActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectNextDueIntakeActivity(NextDueIntakeActivity nextDueIntakeActivity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectSupportActivity(SupportActivity supportActivity) {
    }

    @Override
    public void injectNewQuestionnaireDataActivity(NewQuestionnaireDataActivity newQuestionnaireDataActivity) {
      injectNewQuestionnaireDataActivity2(newQuestionnaireDataActivity);
    }

    @Override
    public void injectQuestionnaireDataActivity(QuestionnaireDataActivity questionnaireDataActivity) {
      injectQuestionnaireDataActivity2(questionnaireDataActivity);
    }

    /**
     * Creates a new presenter on every call, but its three arguments are the root's cached
     * instances. Two AnswersActivity instances thus get distinct presenters over the same
     * repositories.
     */
    private AnswersPresenter answersPresenter() {
      return new AnswersPresenter(singletonC.dataManagerProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.scheduledIntakeRepositoryProvider.get());
    }

    /**
     * Gets the Context from the application module, so the presenter holds the application context
     * rather than the activity.
     */
    private IdentifyPresenter identifyPresenter() {
      return new IdentifyPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.dataManagerProvider.get(), singletonC.userRepositoryProvider.get());
    }

    /**
     * Needs four inputs. Three are shared objects from the root and the fourth is the application
     * Context.
     */
    private HomePresenter homePresenter() {
      return new HomePresenter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.dataManagerProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.preferencesHelperProvider.get());
    }

    /**
     * The only consumer of googleFitRepositoryProvider in the shown code, so the first call here
     * is what builds that repository.
     */
    private NewQuestionnaireDataPresenter newQuestionnaireDataPresenter() {
      return new NewQuestionnaireDataPresenter(singletonC.dataManagerProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.googleFitRepositoryProvider.get());
    }

    private QuestionnaireDataPresenter questionnaireDataPresenter() {
      return new QuestionnaireDataPresenter(singletonC.dataManagerProvider.get());
    }

    /**
     * Builds the presenter and sets it in one step. The return value exists for chaining and is
     * ignored by injectAnswersActivity.
     */
    private AnswersActivity injectAnswersActivity2(AnswersActivity instance) {
      AnswersActivity_MembersInjector.injectAnswersPresenter(instance, answersPresenter());
      return instance;
    }

    private IdentifyActivity injectIdentifyActivity2(IdentifyActivity instance) {
      IdentifyActivity_MembersInjector.injectIdentifyPresenter(instance, identifyPresenter());
      return instance;
    }

    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      HomeActivity_MembersInjector.injectHomePresenter(instance, homePresenter());
      return instance;
    }

    private NewQuestionnaireDataActivity injectNewQuestionnaireDataActivity2(
        NewQuestionnaireDataActivity instance) {
      NewQuestionnaireDataActivity_MembersInjector.injectNewQuestionnaireDataPresenter(instance, newQuestionnaireDataPresenter());
      return instance;
    }

    private QuestionnaireDataActivity injectQuestionnaireDataActivity2(
        QuestionnaireDataActivity instance) {
      QuestionnaireDataActivity_MembersInjector.injectQuestionnaireDataPresenter(instance, questionnaireDataPresenter());
      return instance;
    }
  }

  /**
   * One per fragment. It keeps the activity component so ViewModel lookups and child views resolve
   * through the hosting activity.
   */
  private static final class FragmentCImpl extends Application_HiltComponents.FragmentC {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegating means a fragment uses the same application and ViewModel key set as its host
     * activity, though each call still builds a new factory holder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Creates views scoped under this fragment by passing this component as the fragment parent.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each answer fragment type has its own inject entry, but every one of them routes to an
     * injector that sets an AnswerPresenter.
     */
    @Override
    public void injectBaseAnswerFragment(BaseAnswerFragment baseAnswerFragment) {
      injectBaseAnswerFragment2(baseAnswerFragment);
    }

    @Override
    public void injectExternalLinkAnswerFragment(
        ExternalLinkAnswerFragment externalLinkAnswerFragment) {
      injectExternalLinkAnswerFragment2(externalLinkAnswerFragment);
    }

    @Override
    public void injectMultipleChoiceAnswerFragment(
        MultipleChoiceAnswerFragment multipleChoiceAnswerFragment) {
      injectMultipleChoiceAnswerFragment2(multipleChoiceAnswerFragment);
    }

    @Override
    public void injectRadioButtonAnswerFragment(
        RadioButtonAnswerFragment radioButtonAnswerFragment) {
      injectRadioButtonAnswerFragment2(radioButtonAnswerFragment);
    }

    @Override
    public void injectSeparatorFragment(SeparatorFragment separatorFragment) {
      injectSeparatorFragment2(separatorFragment);
    }

    @Override
    public void injectSliderAnswerFragment(SliderAnswerFragment sliderAnswerFragment) {
      injectSliderAnswerFragment2(sliderAnswerFragment);
    }

    @Override
    public void injectTextAnswerFragment(TextAnswerFragment textAnswerFragment) {
      injectTextAnswerFragment2(textAnswerFragment);
    }

    @Override
    public void injectItemsAnswerFragment(ItemsAnswerFragment itemsAnswerFragment) {
      injectItemsAnswerFragment2(itemsAnswerFragment);
    }

    @Override
    public void injectIntakeAgendaFragment(IntakeAgendaFragment intakeAgendaFragment) {
      injectIntakeAgendaFragment2(intakeAgendaFragment);
    }

    @Override
    public void injectOverviewFragment(OverviewFragment overviewFragment) {
      injectOverviewFragment2(overviewFragment);
    }

    @Override
    public void injectQuestionnaireDatasFragment(
        QuestionnaireDatasFragment questionnaireDatasFragment) {
      injectQuestionnaireDatasFragment2(questionnaireDatasFragment);
    }

    @Override
    public void injectQuestionnaireFormsFragment(
        QuestionnaireFormsFragment questionnaireFormsFragment) {
      injectQuestionnaireFormsFragment2(questionnaireFormsFragment);
    }

    /**
     * Called once per injected fragment. Two answer fragments on screen therefore never share a
     * presenter, though both reach the same cached DataManager.
     */
    private AnswerPresenter answerPresenter() {
      return new AnswerPresenter(singletonC.dataManagerProvider.get());
    }

    /**
     * Same three shared dependencies as OverviewPresenter, in the same order. Each fragment
     * injection still gets its own presenter object.
     */
    private IntakeAgendaPresenter intakeAgendaPresenter() {
      return new IntakeAgendaPresenter(singletonC.dataManagerProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.scheduledIntakeRepositoryProvider.get());
    }

    private OverviewPresenter overviewPresenter() {
      return new OverviewPresenter(singletonC.dataManagerProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.scheduledIntakeRepositoryProvider.get());
    }

    /**
     * Takes only DataManager and UserRepository, and no scheduled-intake repository.
     */
    private QuestionnaireDatasPresenter questionnaireDatasPresenter() {
      return new QuestionnaireDatasPresenter(singletonC.dataManagerProvider.get(), singletonC.userRepositoryProvider.get());
    }

    /**
     * The argument order differs from the overview and agenda presenters: the scheduled-intake
     * repository comes before the user repository here.
     */
    private QuestionnaireFormsPresenter questionnaireFormsPresenter() {
      return new QuestionnaireFormsPresenter(singletonC.dataManagerProvider.get(), singletonC.scheduledIntakeRepositoryProvider.get(), singletonC.userRepositoryProvider.get());
    }

    /**
     * The subclasses below all inject through BaseAnswerFragment_MembersInjector, so the presenter
     * lands in the same field for all eight answer fragment types.
     */
    private BaseAnswerFragment injectBaseAnswerFragment2(BaseAnswerFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    private ExternalLinkAnswerFragment injectExternalLinkAnswerFragment2(
        ExternalLinkAnswerFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    private MultipleChoiceAnswerFragment injectMultipleChoiceAnswerFragment2(
        MultipleChoiceAnswerFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    private RadioButtonAnswerFragment injectRadioButtonAnswerFragment2(
        RadioButtonAnswerFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    private SeparatorFragment injectSeparatorFragment2(SeparatorFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    private SliderAnswerFragment injectSliderAnswerFragment2(SliderAnswerFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    private TextAnswerFragment injectTextAnswerFragment2(TextAnswerFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    private ItemsAnswerFragment injectItemsAnswerFragment2(ItemsAnswerFragment instance) {
      BaseAnswerFragment_MembersInjector.injectAnswerPresenter(instance, answerPresenter());
      return instance;
    }

    /**
     * Sets a fresh IntakeAgendaPresenter. Re-injecting the same fragment would replace its
     * presenter with a new one.
     */
    private IntakeAgendaFragment injectIntakeAgendaFragment2(IntakeAgendaFragment instance) {
      IntakeAgendaFragment_MembersInjector.injectIntakeAgendaPresenter(instance, intakeAgendaPresenter());
      return instance;
    }

    private OverviewFragment injectOverviewFragment2(OverviewFragment instance) {
      OverviewFragment_MembersInjector.injectOverviewPresenter(instance, overviewPresenter());
      return instance;
    }

    private QuestionnaireDatasFragment injectQuestionnaireDatasFragment2(
        QuestionnaireDatasFragment instance) {
      QuestionnaireDatasFragment_MembersInjector.injectQuestionnaireDatasPresenter(instance, questionnaireDatasPresenter());
      return instance;
    }

    private QuestionnaireFormsFragment injectQuestionnaireFormsFragment2(
        QuestionnaireFormsFragment instance) {
      QuestionnaireFormsFragment_MembersInjector.injectQuestionnaireFormsPresenter(instance, questionnaireFormsPresenter());
      return instance;
    }
  }

  /**
   * View component under a fragment. It keeps the whole parent chain and adds no bindings.
   */
  private static final class ViewWithFragmentCImpl extends Application_HiltComponents.ViewWithFragmentC {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Created per ViewModel request through ViewModelCBuilder. Its seven providers are not wrapped
   * in DoubleCheck, so each get builds a new ViewModel; any reuse has to come from whoever holds
   * the returned object.
   */
  private static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    private Provider<CreateNewPinViewModel> createNewPinViewModelProvider;

    private Provider<EnterRescuePinViewModel> enterRescuePinViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NextDueIntakeViewModel> nextDueIntakeViewModelProvider;

    /**
     * initialize must run here, before anyone calls getHiltViewModelMap. Unassigned providers
     * would be null values, and ImmutableMap rejects null values with NullPointerException.
     */
    private ViewModelCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * The three arguments are shared objects from the root, so every AccountViewModel sees the
     * same user, data and preferences state.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(singletonC.userRepositoryProvider.get(), singletonC.dataManagerProvider.get(), singletonC.preferencesHelperProvider.get());
    }

    private CreateAccountViewModel createAccountViewModel() {
      return new CreateAccountViewModel(singletonC.userRepositoryProvider.get());
    }

    private CreateNewPinViewModel createNewPinViewModel() {
      return new CreateNewPinViewModel(singletonC.userRepositoryProvider.get());
    }

    private EnterRescuePinViewModel enterRescuePinViewModel() {
      return new EnterRescuePinViewModel(singletonC.userRepositoryProvider.get());
    }

    /**
     * Needs both UserRepository and DataManager, which are read from the root on each
     * construction. After their first creation they are the cached objects.
     */
    private LoginViewModel loginViewModel() {
      return new LoginViewModel(singletonC.userRepositoryProvider.get(), singletonC.dataManagerProvider.get());
    }

    /**
     * The only ViewModel here that receives a Context, and it is the application context from the
     * module.
     */
    private MainViewModel mainViewModel() {
      return new MainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get());
    }

    private NextDueIntakeViewModel nextDueIntakeViewModel() {
      return new NextDueIntakeViewModel(singletonC.scheduledIntakeRepositoryProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.dataManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 6 must line up with the cases in the nested SwitchingProvider.get. The diamond
      // infers each T from the field's declared type.
      this.accountViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.createAccountViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.createNewPinViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.enterRescuePinViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.nextDueIntakeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
    }

    /**
     * Keys are fully qualified class names. The raw Provider casts are needed because
     * Provider<AccountViewModel> is not a Provider<ViewModel> under Java generics. Seven puts
     * match the expected size of 7, and a repeated key would make build() throw
     * IllegalArgumentException. A new map is built per call, but it wraps the same providers.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(7).put("dev.nortatia.sts.android.ui.account.AccountViewModel", ((Provider) accountViewModelProvider)).put("dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountViewModel", ((Provider) createAccountViewModelProvider)).put("dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinViewModel", ((Provider) createNewPinViewModelProvider)).put("dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinViewModel", ((Provider) enterRescuePinViewModelProvider)).put("dev.nortatia.sts.android.ui.authentication.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("dev.nortatia.sts.android.ui.main.MainViewModel", ((Provider) mainViewModelProvider)).put("dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeViewModel", ((Provider) nextDueIntakeViewModelProvider)).build();
    }

    /**
     * Holds viewModelCImpl because the factory methods it dispatches to are instance methods of
     * that component. The other two references are carried along without being read in get.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dev.nortatia.sts.android.ui.account.AccountViewModel 
          return (T) viewModelCImpl.accountViewModel();

          case 1: // dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountViewModel 
          return (T) viewModelCImpl.createAccountViewModel();

          case 2: // dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinViewModel 
          return (T) viewModelCImpl.createNewPinViewModel();

          case 3: // dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinViewModel 
          return (T) viewModelCImpl.enterRescuePinViewModel();

          case 4: // dev.nortatia.sts.android.ui.authentication.login.LoginViewModel 
          return (T) viewModelCImpl.loginViewModel();

          case 5: // dev.nortatia.sts.android.ui.main.MainViewModel 
          return (T) viewModelCImpl.mainViewModel();

          case 6: // dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeViewModel 
          return (T) viewModelCImpl.nextDueIntakeViewModel();

          // Only ids 0 to 6 are assigned in initialize. Any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Survives for the retained scope of an activity. It owns one lifecycle object and acts as the
   * parent for activity and ViewModel components.
   */
  private static final class ActivityRetainedCImpl extends Application_HiltComponents.ActivityRetainedC {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the lifecycle a single object per retained component. Repeated
      // getActivityRetainedLifecycle calls therefore return the same instance.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * A single binding, the lifecycle, sits behind id 0. get delegates to
     * ActivityRetainedComponentManager_Lifecycle_Factory.newInstance on the first, cached call.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. Its constructor keeps only the root, which is enough because SyncService's
   * inputs are all root-level shared objects.
   */
  private static final class ServiceCImpl extends Application_HiltComponents.ServiceC {
    private final DaggerApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApplication_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectSyncService(SyncService syncService) {
      injectSyncService2(syncService);
    }

    /**
     * Sets DataManager first and then UserRepository, both from the root's cached providers. The
     * service therefore shares them with every activity and fragment.
     */
    private SyncService injectSyncService2(SyncService instance) {
      SyncService_MembersInjector.injectDataManager(instance, singletonC.dataManagerProvider.get());
      SyncService_MembersInjector.injectUserRepository(instance, singletonC.userRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the modules for the root component. Only applicationContextModule is required and
   * stored.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null immediately with NullPointerException, instead of failing later in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Checks that the argument is non-null and then discards it. Passing a module here changes
     * nothing in the built component.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set. Otherwise it
     * constructs the root, which assigns all shared providers before returning.
     */
    public Application_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
