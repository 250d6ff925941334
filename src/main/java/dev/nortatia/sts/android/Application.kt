package dev.nortatia.sts.android

import dagger.hilt.android.HiltAndroidApp

/**
 * The app's Application. Its Hilt base holds the singleton component that every activity,
 * fragment, service and receiver is injected from.
 */
@HiltAndroidApp
class Application : Hilt_Application()
