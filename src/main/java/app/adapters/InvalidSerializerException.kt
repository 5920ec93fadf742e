package app.adapters

/**
 * Subclass of IllegalArgumentException, so catching that type also catches this.
 */
class InvalidSerializerException(msg: String): IllegalArgumentException(msg)
