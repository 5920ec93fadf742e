package app.notification2

import android.content.Intent

/**
 * What one notification shows: the collapsed and expanded layouts with their texts, the intent
 * a tap starts, and, for the battery notifications, the accent colour, the long details and the
 * action text.
 */
data class NotificationConfig(
    val title: String,
    val text: String,
    val pendingIntentWithPermission: Intent,
    val contentView: Int,
    val expandedView: Int,
    val color: Int = 0,
    val details: String = text,
    val action: String = ""
)
