/*
 * Describes a class-like shape: a label, a kind, a count and, for each element, a name, a
 * descriptor, annotations and an optional flag, copied from the holder into parallel arrays when
 * the object is built. Lookups by level index into these arrays, so a level has to be below their
 * length. Equality compares the label, the type-parameter descriptors, the count and each
 * element's label and kind. The hash code is computed once, on first use, by the shared helper.
 */
package app.kinds

import app.log.DeviceInfoUtils
import app.serialization.UniqueNamesProvider
import app.serialization.serializationDescriptorHashCode
import app.serialization.toDescriptorArray

internal class ClassDescriptor(
    override val label: String,
    override val kind: DeviceInfoUtils,
    override val count: Int,
    index: List<Descriptor>,
    uniqueLabels: MediationHolder,
) : Descriptor, UniqueNamesProvider
{
    override val uniqueNames = HashSet<String>(uniqueLabels.names)
    override val enabled: Boolean = false

    private val elementNames = uniqueLabels.names.toTypedArray()
    private val elementDescriptors = uniqueLabels.descriptors.toDescriptorArray()
    private val elementAnnotations = uniqueLabels.annotations.toTypedArray()
    private val elementOptional = uniqueLabels.optional.toBooleanArray()

    override fun nameAt(level: Int): String = elementNames[level]

    override fun withLevel(index: Int): Descriptor = elementDescriptors[index]

    // Maps each element name to its position; with a duplicate name the later position wins,
    // because toMap keeps the last pair.
    private val indexByName = elementNames.withIndex().map { it.value to it.index }.toMap()
    private val typeParameterDescriptors = index.toDescriptorArray()

    override fun supports(level: Int): Boolean = elementOptional[level]

    private val hashCodeLazy = lazy { serializationDescriptorHashCode(this) }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun equals(other: Any?): Boolean =
        this === other || (other is ClassDescriptor) && label == other.label &&
            typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
            other.count == count && (0 until count).all {
            this.withLevel(it).label == other.withLevel(it).label && this.withLevel(it).kind == other.withLevel(it).kind
        }

    override fun toString(): String =
        (0 until count).joinToString(", ", "$label(", ")") { nameAt(it) + ": " + withLevel(it).label }
}
