/*
 * Typed collection of remote-model User items; all behaviour comes from CollectionResourceImpl.
 */
package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.models.CollectionResourceImpl;

public class Users extends CollectionResourceImpl<dev.nortatia.sts.android.data.remote.models.User> {


}
