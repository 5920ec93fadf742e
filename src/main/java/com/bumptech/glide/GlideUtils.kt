/*
 * These helpers are small and independent. readParcelable reads a nullable Bundle using the same
 * int-flag layout that writeBundleOrNull writes, so each read must follow the matching write.
 * Argument checks throw IllegalArgumentException, or NullPointerException for firstNonNull, when
 * their preconditions fail. The CoroutineContext.Element extensions treat a single element as a
 * whole context for fold, key lookup, removal and addition. The remaining helpers resolve a Hilt
 * entry point through the Application, convert a KClass to its Java class, read Cursor columns,
 * interleave strings and write bytes through a lookup table.
 */
package com.bumptech.glide

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

const val UNSET_A = 0
const val UNSET_B = 0
const val UNSET_C = 0
const val UNSET_D = 0
const val UNSET_E = 0
const val UNSET_F = 0

fun readParcelable(parcel: Parcel): Any? {
    val creator: Parcelable.Creator<Bundle> = Bundle.CREATOR
    return if (parcel.readInt() != 0) {
        creator.createFromParcel(parcel)
    } else {
        null
    }
}

fun Parcel.writeBundleOrNull(value: Bundle?, parcelableFlags: Int) {
    if (value == null) {
        // The flag 0 marks null, and no Bundle data follows it.
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, parcelableFlags)
    }
}

fun checkHasHypenAt(index: Int, `input`: String) {
    // An index outside the string fails in input[index] with an index exception rather than the
    // IllegalArgumentException.
    if (input[index] != '-') {
        throw IllegalArgumentException(
            "Expected '-' (hyphen) at index $index, but was '${input[index]}'"
        )
    }
}

fun requireNonNegative(name: String, value: Long) {
    require(value >= 0) { "$name ($value) must be >= 0" }
}

fun firstNonNull(a: Any?, b: Any?): Any = when {
    // If both arguments are non-null, a is returned.
    a != null -> a
    b != null -> b
    else -> throw NullPointerException("Both parameters are null")
}

fun <R> CoroutineContext.Element.fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
    // A single element has nothing else to combine, so the operation runs exactly once.
    return operation(initial, this)
}

/**
 * Writes the bytes of [value] from [startIndex] up to [endIndex] (most significant first) into
 * [destination] at [offset], two output bytes per input byte taken from the lookup table.
 */
fun formatBytesInto(value: Long, destination: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
    var destinationIndex = offset
    // Byte positions are counted from the least significant byte, so startIndex 0 selects the top
    // byte (shift 7 * 8 = 56 bits).
    var shiftIndex = 7 - startIndex
    val lastShiftIndex = 8 - endIndex
    // When endIndex <= startIndex, nothing is written. For example, startIndex 6 and endIndex 8
    // write bytes 1 and 0, giving four output bytes, so destination needs 2 * (endIndex -
    // startIndex) bytes from offset.
    if (lastShiftIndex <= shiftIndex) {
        while (true) {
            val byteValue = (value shr (shiftIndex shl 3) and 0xffL).toInt()
            val packedPair = ga.c.a[byteValue]
            // Each table entry supplies two output bytes: the high byte first, then the low byte.
            destination[destinationIndex] = (packedPair shr 8).toByte()
            destination[destinationIndex + 1] = packedPair.toByte()
            destinationIndex += 2
            if (shiftIndex == lastShiftIndex) {
                return
            }
            shiftIndex--
        }
    }
}

fun fromApplication(context: Context, entryPoint: Class<*>): Any? {
    val applicationContext = context.applicationContext
    val application: Application
    if (applicationContext is Application) {
        application = applicationContext
    } else {
        // Unwrap context wrappers until the Application is reached
        var current: Context? = applicationContext
        // The loop follows baseContext from the application context until it reaches an
        // Application; a null or non-wrapper context on the way throws IllegalStateException.
        do {
            if (current !is ContextWrapper) {
                throw IllegalStateException(
                    "Could not find an Application in the given context: $applicationContext"
                )
            }
            current = current.baseContext
        } while (current !is Application)
        application = current as Application
    }
    return dagger.hilt.EntryPoints.get(application, entryPoint)
}

@Suppress("UNCHECKED_CAST")
fun <E : CoroutineContext.Element> CoroutineContext.Element.getElement(key: CoroutineContext.Key<E>): E? {
    // The cast is safe only because keys are compared first; a different key gives null.
    return if (this.key == key) {
        this as E
    } else {
        null
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    // This depends on the KClass implementation being a ClassBasedDeclarationContainer; for
    // Int::class it returns the primitive int class.
    return (this as ClassBasedDeclarationContainer).jClass as Class<T>
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getBoxedJavaClass(): Class<T> {
    val javaClass = (this as ClassBasedDeclarationContainer).jClass
    // Primitive classes are swapped for their wrapper types, so Int::class yields
    // java.lang.Integer and void yields java.lang.Void; every other class is returned unchanged.
    if (javaClass.isPrimitive) {
        when (javaClass.name) {
            "double" -> return Double::class.javaObjectType as Class<T>
            "int" -> return Int::class.javaObjectType as Class<T>
            "byte" -> return Byte::class.javaObjectType as Class<T>
            "char" -> return Char::class.javaObjectType as Class<T>
            "long" -> return Long::class.javaObjectType as Class<T>
            "void" -> return Void::class.java as Class<T>
            "boolean" -> return Boolean::class.javaObjectType as Class<T>
            "float" -> return Float::class.javaObjectType as Class<T>
            "short" -> return Short::class.javaObjectType as Class<T>
        }
    }
    return javaClass as Class<T>
}

fun Cursor.getLongColumn(columnName: String): Long {
    // The column index is looked up by name on each call and passed to getLong without checking.
    return getLong(getColumnIndex(columnName))
}

fun Cursor.getStringColumn(columnName: String): String? {
    return getString(getColumnIndex(columnName))
}

fun interleave(first: String, second: String): String {
    val difference = first.length - second.length
    // first must be as long as second or exactly one character longer; any other length difference
    // throws.
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }

    // Alternate characters, starting with the first string
    val builder = StringBuilder(first.length + second.length)
    var i = 0
    // For example, "ace" and "bd" give "abcde", with the extra last character of first appended
    // alone.
    while (i < first.length) {
        builder.append(first[i])
        if (second.length > i) {
            builder.append(second[i])
        }
        i++
    }

    return builder.toString()
}

fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
    if (this.key == key) EmptyCoroutineContext else this

// Adds every element of the given context on top of this element
operator fun CoroutineContext.Element.plus(context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, element -> acc + element }
