package callbacks

/** The callback NativeRatingView keeps and calls when a touch changes the rating. */
interface RatingCallback {
    fun onRatingChanged(rating: Float)
}
