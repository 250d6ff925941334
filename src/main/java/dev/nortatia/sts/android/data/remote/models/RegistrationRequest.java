package dev.nortatia.sts.android.data.remote.models;

/**
 * Request body of Api.registerAnonymous. No caller builds one, so it holds no fields and is sent
 * as an empty JSON object.
 */
public class RegistrationRequest {
}
