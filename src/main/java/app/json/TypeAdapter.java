package app.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Converts a Java value to and from exactly one JSON value. Callers expect each call to consume or
 * produce that single value and nothing more.
 */
public abstract class TypeAdapter {

	/**
	 * Writes one JSON value (an array, object, string, number, boolean or
	 * null) for {@code value}.
	 *
	 * @param out the stream to write the JSON value to.
	 * @param value the Java object to write.
	 * @throws IOException if writing fails
	 */
	public abstract void write(JsonWriter out, Object value) throws IOException;

	/**
	 * Reads one JSON value (an array, object, string, number, boolean or null)
	 * and converts it to a Java object. Returns the converted object.
	 *
	 * @param in the stream to read the JSON from.
	 * @return the converted Java object.
	 * @throws MalformedJsonException if the incoming JSON is malformed
	 */
	public abstract Object read(JsonReader in) throws MalformedJsonException, MalformedURLException, UnknownHostException;
}
