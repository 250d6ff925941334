package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.annotation.Collection;
import com.velnotro.models.HALModel;

/**
 * The collection type named here, Users, holds the remote models User rather than this class.
 * Nothing reads a field of a user, so only the HAL members of HALModel are present.
 */
@Collection(Users.class)
public class User
        extends HALModel
{

}
