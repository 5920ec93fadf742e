package app.model

/**
 * The recommendation view variant. RecommendationAdapter picks its layout by ordinal: BASE 0,
 * A 1, B 2, C 3.
 */
enum class CalibrationLevel {
    BASE,
    A,
    B,
    C
}
