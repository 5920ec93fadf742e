package callbacks

/**
 * The callback NativeRatingView takes and returns. NativeRatingView keeps none and calls nothing
 * on it.
 */
interface RatingCallback
