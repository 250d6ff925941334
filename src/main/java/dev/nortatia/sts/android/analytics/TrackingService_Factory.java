/*
 * Supplies TrackingService objects to Dagger: get() takes a Context from the held provider and
 * passes it through newInstance to the constructor, so every get() call builds a new service and
 * none is kept here.
 */
package dev.nortatia.sts.android.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingService_Factory implements Factory<TrackingService> {
  private final Provider<Context> contextProvider;

  public TrackingService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingService get() {
    return newInstance(contextProvider.get());
  }

  public static TrackingService_Factory create(Provider<Context> contextProvider) {
    return new TrackingService_Factory(contextProvider);
  }

  public static TrackingService newInstance(Context context) {
    return new TrackingService(context);
  }
}
