/*
 * Declares the Dagger component tree that Hilt injection runs through, with SingletonC at the
 * root. Each nested module names one child component and binds that child's Builder to a Hilt
 * builder type, and installing the module in a parent is what makes the child a child. SingletonC
 * owns ActivityRetainedC and ServiceC, ActivityRetainedC owns ActivityC and ViewModelC, ActivityC
 * owns FragmentC and ViewC, and FragmentC owns ViewWithFragmentC. A child resolves bindings from
 * every ancestor but not from siblings or descendants, so a parent instance must exist before a
 * child builder can be had from it.
 */
package dev.nortatia.sts.android;

import androidx.hilt.lifecycle.ViewModelFactoryModules;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dev.nortatia.sts.android.notifications.broadcastreciever.DailyReminderNotificationBroadcastReceiver_GeneratedInjector;
import dev.nortatia.sts.android.notifications.broadcastreciever.DefaultNotificationBroadcastReceiver_GeneratedInjector;
import dev.nortatia.sts.android.service.SyncService_GeneratedInjector;
import dev.nortatia.sts.android.ui.account.AccountActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.account.AccountViewModel_HiltModules;
import dev.nortatia.sts.android.ui.account.FeedbackActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.account.SupportActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.AnswerPresenter;
import dev.nortatia.sts.android.ui.answer.BaseAnswerFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.ExternalLinkAnswerFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.MultipleChoiceAnswerFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.RadioButtonAnswerFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.SeparatorFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.SliderAnswerFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.TextAnswerFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answer.items.ItemsAnswerFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.answers.AnswersActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.answers.AnswersPresenter;
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountViewModel_HiltModules;
import dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinViewModel_HiltModules;
import dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinViewModel_HiltModules;
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyPresenter;
import dev.nortatia.sts.android.ui.authentication.login.LoginActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.authentication.login.LoginViewModel_HiltModules;
import dev.nortatia.sts.android.ui.home.HomeActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.home.HomePresenter;
import dev.nortatia.sts.android.ui.intakeagenda.IntakeAgendaFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.intakeagenda.IntakeAgendaPresenter;
import dev.nortatia.sts.android.ui.main.MainActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.main.MainViewModel_HiltModules;
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataPresenter;
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeViewModel_HiltModules;
import dev.nortatia.sts.android.ui.overview.OverviewFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.overview.OverviewPresenter;
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataActivity_GeneratedInjector;
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataPresenter;
import dev.nortatia.sts.android.ui.questionnairedatas.QuestionnaireDatasFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.questionnairedatas.QuestionnaireDatasPresenter;
import dev.nortatia.sts.android.ui.questionnaireforms.QuestionnaireFormsFragment_GeneratedInjector;
import dev.nortatia.sts.android.ui.questionnaireforms.QuestionnaireFormsPresenter;

import javax.inject.Singleton;

public final class Application_HiltComponents {

    @Component(modules = {ApplicationContextModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, HiltWrapper_WorkerFactoryModule.class})
    @Singleton
    public abstract static class SingletonC implements Application_GeneratedInjector, DailyReminderNotificationBroadcastReceiver_GeneratedInjector, DefaultNotificationBroadcastReceiver_GeneratedInjector, SingletonComponent, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    }

    /**
     * Declaring ServiceC here, and installing this module in SingletonC, is what makes ServiceC a
     * child of the root.
     */
    @dagger.Module(subcomponents = {ServiceC.class})
    interface ServiceCBuilderModule {

        // Lets a request for ServiceComponentBuilder in SingletonC, such as the one behind the
        // service entry point it implements, be met by ServiceC.Builder; without it that type has
        // no binding.
        @Binds
        ServiceComponentBuilder bind(final ServiceC.Builder builder);
    }

    /**
     * Installs no modules and has no scope annotation, so it sees only SingletonC's bindings and
     * caches nothing of its own; its one injector interface covers SyncService.
     */
    @Subcomponent
    public abstract static class ServiceC implements SyncService_GeneratedInjector, ServiceComponent, GeneratedComponent {

        /**
         * Declares nothing itself, so every method Dagger implements for it comes from
         * ServiceComponentBuilder.
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * Installed in SingletonC, which places ActivityRetainedC directly under the root.
     */
    @dagger.Module(subcomponents = {ActivityRetainedC.class})
    interface ActivityRetainedCBuilderModule {

        // Satisfies the ActivityRetainedComponentBuilder request made through the retained-builder
        // entry point on SingletonC.
        @Binds
        ActivityRetainedComponentBuilder bind(final ActivityRetainedC.Builder builder);
    }

    /**
     * Sits above both ActivityC and ViewModelC, so bindings installed here are shared by the
     * activity and view-model components made from the same instance. It installs the KeyModule of
     * seven view models, and the same seven appear by BindsModule in ViewModelC; adding a view
     * model to one list and not the other leaves the two halves out of step.
     */
    @Subcomponent(modules = {AccountViewModel_HiltModules.KeyModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class, CreateAccountViewModel_HiltModules.KeyModule.class, CreateNewPinViewModel_HiltModules.KeyModule.class, EnterRescuePinViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, LoginViewModel_HiltModules.KeyModule.class, MainViewModel_HiltModules.KeyModule.class, NextDueIntakeViewModel_HiltModules.KeyModule.class})
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Installed in ActivityRetainedC, so each ActivityC is built from, and reads bindings of, an
     * ActivityRetainedC.
     */
    @dagger.Module(subcomponents = {ActivityC.class})
    interface ActivityCBuilderModule {

        // Backs the ActivityComponentBuilder that ActivityRetainedC exposes through its
        // activity-builder entry point.
        @Binds
        ActivityComponentBuilder bind(final ActivityC.Builder builder);
    }

    /**
     * Per-activity component: it installs the builder modules that hang FragmentC and ViewC
     * beneath it, the activity module and the two view-model factory modules. Each of its fourteen
     * activity injector interfaces adds a members-injection method, so an activity whose interface
     * is absent from this list cannot be injected through it.
     */
    @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, ViewModelFactoryModules.ActivityModule.class})
    public abstract static class ActivityC implements ActivityComponent, AccountActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector, SupportActivity_GeneratedInjector, AnswersActivity_GeneratedInjector, CreateAccountActivity_GeneratedInjector, CreateNewPinActivity_GeneratedInjector, EnterRescuePinActivity_GeneratedInjector, IdentifyActivity_GeneratedInjector, LoginActivity_GeneratedInjector, HomeActivity_GeneratedInjector, MainActivity_GeneratedInjector, NewQuestionnaireDataActivity_GeneratedInjector, NextDueIntakeActivity_GeneratedInjector, QuestionnaireDataActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC: it reads
     * retained and singleton bindings but nothing bound only in ActivityC or below.
     */
    @dagger.Module(subcomponents = {ViewModelC.class})
    interface ViewModelCBuilderModule {

        // Resolves ViewModelComponentBuilder inside ActivityRetainedC to ViewModelC.Builder.
        @Binds
        ViewModelComponentBuilder bind(final ViewModelC.Builder builder);
    }

    /**
     * Holds the BindsModule half for the seven view models keyed in ActivityRetainedC, the
     * view-model factory module, and ten presenter classes listed as modules. Because those
     * presenters are installed only here, whatever they bind is visible inside ViewModelC and not
     * to ActivityC, FragmentC or the root.
     */
    @Subcomponent(modules = {AccountViewModel_HiltModules.BindsModule.class, AnswerPresenter.class, AnswersPresenter.class, CreateAccountViewModel_HiltModules.BindsModule.class, CreateNewPinViewModel_HiltModules.BindsModule.class, EnterRescuePinViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, HomePresenter.class, IdentifyPresenter.class, IntakeAgendaPresenter.class, LoginViewModel_HiltModules.BindsModule.class, MainViewModel_HiltModules.BindsModule.class, NewQuestionnaireDataPresenter.class, NextDueIntakeViewModel_HiltModules.BindsModule.class, OverviewPresenter.class, QuestionnaireDataPresenter.class, QuestionnaireDatasPresenter.class, QuestionnaireFormsPresenter.class})
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Per-fragment component under ActivityC, so it can draw on activity, retained and singleton
     * bindings. It installs the ViewWithFragmentC builder module and the fragment view-model
     * factory module, and its twelve fragment injector interfaces decide which fragment classes it
     * can inject.
     */
    @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class, ViewModelFactoryModules.FragmentModule.class})
    public abstract static class FragmentC implements BaseAnswerFragment_GeneratedInjector, ExternalLinkAnswerFragment_GeneratedInjector, MultipleChoiceAnswerFragment_GeneratedInjector, RadioButtonAnswerFragment_GeneratedInjector, SeparatorFragment_GeneratedInjector, SliderAnswerFragment_GeneratedInjector, TextAnswerFragment_GeneratedInjector, ItemsAnswerFragment_GeneratedInjector, IntakeAgendaFragment_GeneratedInjector, OverviewFragment_GeneratedInjector, QuestionnaireDatasFragment_GeneratedInjector, QuestionnaireFormsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Installed in ActivityC, which is why FragmentC is a child of an activity component rather
     * than of the root.
     */
    @dagger.Module(subcomponents = {FragmentC.class})
    interface FragmentCBuilderModule {

        // Binds the builder that ActivityC hands out through its fragment-builder entry point.
        @Binds
        FragmentComponentBuilder bind(final FragmentC.Builder builder);
    }

    /**
     * Installs no modules and injects no listed class; it exists as the child of ActivityC that
     * ViewComponentBuilder produces.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Installed in ActivityC beside FragmentCBuilderModule, so ViewC and FragmentC are siblings.
     */
    @dagger.Module(subcomponents = {ViewC.class})
    interface ViewCBuilderModule {

        // Backs the ViewComponentBuilder that ActivityC exposes through its view-builder entry
        // point.
        @Binds
        ViewComponentBuilder bind(final ViewC.Builder builder);
    }

    /**
     * Child of FragmentC, so unlike ViewC it sees fragment bindings as well as every ancestor's;
     * it installs no modules of its own.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Installed in FragmentC rather than ActivityC, which is what gives ViewWithFragmentC its
     * fragment parent.
     */
    @dagger.Module(subcomponents = {ViewWithFragmentC.class})
    interface ViewWithFragmentCBuilderModule {

        // Serves the ViewWithFragmentComponentBuilder request from the entry point FragmentC
        // implements.
        @Binds
        ViewWithFragmentComponentBuilder bind(final ViewWithFragmentC.Builder builder);
    }

    /**
     * Private and never called, since the class only holds static nested declarations.
     */
    private Application_HiltComponents() {
    }
}
