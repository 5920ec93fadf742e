package app.memory

/**
 * A RAM figure, the key of the EnumMap from getMemoryStats.
 */
enum class MemoryMetric {
    FREE,
    USED,
    TOTAL,
    LOW_MEMORY,
    THRESHOLD,
    PERCENTAGE
}
