/*
 * Wraps a class descriptor for one KClass and passes all element lookups to it. Its label is the
 * original label with the class's simple name added in angle brackets.
 */
package app.kinds

import kotlin.reflect.KClass

internal class ContextDescriptor(val original: ClassDescriptor, val kClass: KClass<*>) : Descriptor
{
    override val kind = original.kind
    override val count = original.count
    override val label = original.label + "<" + kClass.simpleName + ">"
    override val enabled: Boolean = false

    override fun nameAt(level: Int): String = original.nameAt(level)
    override fun withLevel(index: Int): Descriptor = original.withLevel(index)
    override fun supports(level: Int): Boolean = original.supports(level)

    // Uses the kClass hash, then 31 times that plus the label hash; equal wrappers share the same
    // original and kClass, so their hashes match.
    override fun hashCode(): Int {
        var result = kClass.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        val otherDescriptor = other as? ContextDescriptor
        return otherDescriptor != null &&
            original == otherDescriptor.original &&
            otherDescriptor.kClass == kClass
    }

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
