/*
 * Declares the method through which a Dagger component injects an IntakeAgendaFragment's fields.
 */
package dev.nortatia.sts.android.ui.intakeagenda;

public interface IntakeAgendaFragment_GeneratedInjector {
    void injectIntakeAgendaFragment(IntakeAgendaFragment intakeAgendaFragment);
}
