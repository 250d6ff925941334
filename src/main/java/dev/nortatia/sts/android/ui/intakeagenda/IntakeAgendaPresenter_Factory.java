/*
 * Builds IntakeAgendaPresenter instances for Dagger from three providers: a DataManager, a
 * UserRepository and a ScheduledIntakeRepository. get() resolves all three on each call and
 * forwards them to newInstance, which calls the constructor in the same order. create() is the
 * static way to wire a factory from providers, and the factory keeps no state of its own beyond
 * them.
 */
package dev.nortatia.sts.android.ui.intakeagenda;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class IntakeAgendaPresenter_Factory implements Factory<IntakeAgendaPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

    public IntakeAgendaPresenter_Factory(Provider<DataManager> dataManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
    }

    @Override
    public IntakeAgendaPresenter get() {
        // Providers are queried in argument order: data manager, user repository, then scheduled
        // intake repository. Each call produces a new presenter, whether or not its dependencies
        // are shared.
        return newInstance(dataManagerProvider.get(), userRepositoryProvider.get(), scheduledIntakeRepositoryProvider.get());
    }

    public static IntakeAgendaPresenter_Factory create(Provider<DataManager> dataManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
        return new IntakeAgendaPresenter_Factory(dataManagerProvider, userRepositoryProvider, scheduledIntakeRepositoryProvider);
    }

    /**
     * Constructs straight from ready dependencies, skipping the providers and any scoping they
     * apply.
     */
    public static IntakeAgendaPresenter newInstance(DataManager dataManager,
            UserRepository userRepository, ScheduledIntakeRepository scheduledIntakeRepository) {
        return new IntakeAgendaPresenter(dataManager, userRepository, scheduledIntakeRepository);
    }
}
