package app.notification

/**
 * What a BatteryReceiver of the notification service forwards its broadcasts to: the
 * PushNotifier, with kind 0 for the status receiver and 1 for the package receiver.
 */
class NotificationTarget(val target: Any, val kind: Int)
