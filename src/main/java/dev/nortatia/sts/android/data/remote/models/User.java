/*
 * Exposes the generated remote User model under this package without adding any members.
 */
package dev.nortatia.sts.android.data.remote.models;

public class User extends dev.nortatia.sts.android.data.remote.generated.models.User {
}
