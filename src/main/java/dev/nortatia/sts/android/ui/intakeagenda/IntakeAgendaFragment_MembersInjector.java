/*
 * Fills IntakeAgendaFragment's intakeAgendaPresenter field. injectMembers takes a presenter from
 * the stored provider and hands it to the static injectIntakeAgendaPresenter, which writes it into
 * the fragment.
 */
package dev.nortatia.sts.android.ui.intakeagenda;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntakeAgendaFragment_MembersInjector implements MembersInjector<IntakeAgendaFragment> {
    private final Provider<IntakeAgendaPresenter> intakeAgendaPresenterProvider;

    public IntakeAgendaFragment_MembersInjector(
            Provider<IntakeAgendaPresenter> intakeAgendaPresenterProvider) {
        this.intakeAgendaPresenterProvider = intakeAgendaPresenterProvider;
    }

    public static MembersInjector<IntakeAgendaFragment> create(
            Provider<IntakeAgendaPresenter> intakeAgendaPresenterProvider) {
        return new IntakeAgendaFragment_MembersInjector(intakeAgendaPresenterProvider);
    }

    @Override
    public void injectMembers(IntakeAgendaFragment instance) {
        // A fresh get() runs on every injection, so injecting the same fragment twice can swap in
        // a different presenter unless the provider is scoped.
        injectIntakeAgendaPresenter(instance, intakeAgendaPresenterProvider.get());
    }

    public static void injectIntakeAgendaPresenter(IntakeAgendaFragment instance,
            IntakeAgendaPresenter intakeAgendaPresenter) {
        // Direct field assignment requires intakeAgendaPresenter to be accessible from this
        // package.
        instance.intakeAgendaPresenter = intakeAgendaPresenter;
    }
}
