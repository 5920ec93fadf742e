package app.json;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A JSON primitive value, holding a Boolean, a Number or a String.
 */
public final class JsonPrimitive extends JsonElement {

	/**
	 * Holds a Boolean, Number or String. The constructors reject null, so a constructed primitive
	 * never holds null.
	 */
	public final Serializable value;

	/**
	 * Creates a primitive wrapper from the specified Boolean value.
	 *
	 * @param value the value to create the primitive with.
	 */
	public JsonPrimitive(Boolean value) {
		Objects.requireNonNull(value);
		this.value = value;
	}

	/**
	 * Creates a primitive wrapper from the specified Number value.
	 *
	 * @param value the value to create the primitive with.
	 */
	public JsonPrimitive(Number value) {
		Objects.requireNonNull(value);
		this.value = value;
	}

	/**
	 * Creates a primitive wrapper from the specified String value.
	 *
	 * @param value the value to create the primitive with.
	 */
	public JsonPrimitive(String value) {
		Objects.requireNonNull(value);
		this.value = value;
	}

	/**
	 * Check whether this primitive contains an integral number (BigInteger, Long, Integer, Short or Byte)
	 */
	public static boolean isIntegral(JsonPrimitive primitive) {
		// A LazilyParsedNumber made from a String is not in this list, so it is not integral and
		// compares by double value in equals.
		return primitive.value instanceof Number number
				&& (number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte);
	}

	/**
	 * Convenience method to get this value as a Number and
	 * perform the parse if it is a string.
	 *
	 * @return this primitive value as a number.
	 * @throws UnsupportedOperationException if this primitive is neither a number nor a String.
	 */
	public final Number toNumber() {
		if (value instanceof Number) {
			return (Number) value;
		} else if (value instanceof String) {
			// A String value gives a new wrapper on every call, so callers get a separate Number
			// each time.
			return new LazilyParsedNumber((String) value);
		} else {
			throw new UnsupportedOperationException("Primitive is neither a number nor a string");
		}
	}

	/**
	 * Convenience method to get this value as a String.
	 *
	 * @return this primitive value as a string.
	 */
	public final String toStringValue() {
		if (value instanceof String) {
			return (String) value;
		} else if (value instanceof Number) {
			return toNumber().toString();
		} else if (value instanceof Boolean) {
			return ((Boolean) value).toString();
		} else {
			throw new AssertionError("Unexpected value type: " + value.getClass());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		// Unlike ==, two NaN values count as equal here. An Integer 1 and a Long 1 are equal
		// because both compare as long 1.
		JsonPrimitive other = (JsonPrimitive) obj;
		if (value == null) {
			return other.value == null;
		}

		// Integral numbers compare by long value, other numbers by double value
		return isIntegral(this) && isIntegral(other)
				? toNumber().longValue() == other.toNumber().longValue()
				: value instanceof Number && other.value instanceof Number
				? Double.isNaN(toNumber().doubleValue()) && Double.isNaN(other.toNumber().doubleValue()) || toNumber().doubleValue() == other.toNumber().doubleValue()
				: value.equals(other.value);
	}

	@Override
	public int hashCode() {
		if (value == null) {
			return 31;
		}
		long value;
		// Integral values hash from their long value, so an Integer 1 and a Long 1 hash alike,
		// which matches equals.
		if (isIntegral(this)) {
			value = toNumber().longValue();
		} else {
			if (this.value instanceof Number) {
				value = Double.doubleToLongBits(toNumber().doubleValue());
			} else {
				return this.value.hashCode();
			}
		}
		// Folds the high 32 bits into the low 32 bits, the same way Long.hashCode does.
		return (int) (value ^ (value >>> 32));
	}

	// A primitive never changes, so its copy is itself.
	@Override
	public JsonPrimitive deepCopy() {
		return this;
	}
}
