package app.licenses

/**
 * A value posted once through LiveData. A LiveData hands its last value again to each new
 * observer, so getContent gives the content only the first time and null after that.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContent(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
