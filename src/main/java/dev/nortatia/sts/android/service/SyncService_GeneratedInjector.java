package dev.nortatia.sts.android.service;

/**
 * Hilt's service component implements this to fill the injected fields of a SyncService.
 */
public interface SyncService_GeneratedInjector {
  void injectSyncService(SyncService syncService);
}
