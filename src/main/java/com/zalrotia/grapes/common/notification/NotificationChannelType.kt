package com.zalrotia.grapes.common.notification

/**
 * The app's notification channels; each constant's name is its channel id.
 */
enum class NotificationChannelType {
    DOWNLOAD,
    STUDY
}
