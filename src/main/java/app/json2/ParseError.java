/*
 * Serializable error read from a JSON object. It keeps only the message string and falls back to
 * "Unknown error" when the message is missing or is not a string.
 */
package app.json2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ParseError
		implements Serializable {

	public final String message;

	public ParseError(JsonObject object) {
		JsonElement element;
		element = object.get("message");
		// The null check covers an absent key, because JsonObject.get returns null in that case.
		if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
			message = element.getAsString();
		} else {
			message = "Unknown error";
		}
		// line and column are read but not kept
		element = object.get("line");
		if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
			element.getAsInt();
		}
		element = object.get("column");
		if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
			element.getAsInt();
		}
	}

	@Override
	public String toString() {
		return message;
	}

}
