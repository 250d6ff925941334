/*
 * Lists the callbacks the identify screen's view must offer: show a local account, confirm a
 * successful verification, or show an error message.
 */
package dev.nortatia.sts.android.ui.authentication.identify;

import dev.nortatia.sts.android.data.models.Account;
import dev.nortatia.sts.android.ui.base.MvpView;

public interface IdentifyMvpView extends MvpView {

    void showLocalUser(Account account);

    void successfullyVerified();

    void showError(String message);
}
