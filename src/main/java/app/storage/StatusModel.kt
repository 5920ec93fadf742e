package app.storage

/**
 * A storage figure, the key of the EnumMap from getStorageStats. MemoryStorageBinding picks its
 * label by ordinal: 4 apps, 5 audio, 6 images, 7 videos, 8 system, others "other".
 */
enum class StatusModel {
    FREE,
    TOTAL,
    USED,
    PERCENTAGE,
    APP,
    AUDIO,
    IMAGE,
    VIDEO,
    SYSTEM,
    OTHER
}
