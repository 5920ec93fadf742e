package app.wrap

import java.io.Serializable

/** A value that SystemUtils.toSerializable turns into one that can be saved. */
interface ValueWrapper

/** Holds a value that is Serializable itself. */
class SerializableWrapper(val value: ValueWrapper) : ValueWrapper, Serializable

/** Holds a value that is not Serializable. */
class ParcelWrapper : ValueWrapper {
    var delegate: ValueWrapper? = null
}
