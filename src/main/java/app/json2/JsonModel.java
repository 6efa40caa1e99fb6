/*
 * Base for JSON-backed models. Field data lives in a values map, and an overrides map takes
 * precedence over it when get looks a key up. Each typed getter checks the kind of a Gson
 * JsonElement and either returns it converted or throws InvalidFieldException naming this model,
 * the field key and the element.
 */
package app.json2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;

public abstract class JsonModel<T extends JsonModel> implements Serializable {

	public final HashMap<String, Object> values = new HashMap<>();
	public final HashMap<String, Object> overrides = new HashMap<>();

	public Object get(String key) {
		// Uses containsKey rather than a null test, so an override explicitly set to null still
		// hides the underlying value.
		if (overrides.containsKey(key)) {
			return overrides.get(key);
		}
		return values.get(key);
	}

	/**
	 * Strips everything from the last "__" on. "price__2" gives "price". "a__b" keeps its full
	 * name because the marker must sit beyond index 1, and a key without "__" is returned
	 * unchanged.
	 */
	public String baseName(String key) {
		int index = key.lastIndexOf("__");
		return index > 1 ? key.substring(0, index) : key;
	}

	public JsonArray getArray(JsonElement element, String key)
			throws InvalidFieldException {
		if (!element.isJsonArray()) {
			throw new InvalidFieldException(this, key, element);
		}
		return element.getAsJsonArray();
	}

	public Boolean getBoolean(JsonElement element, String key)
			throws InvalidFieldException {
		if (!(element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean() )) {
			throw new InvalidFieldException(this, key, element);
		}
		return element.getAsJsonPrimitive().getAsBoolean();
	}

	/**
	 * Accepts any JSON number, integers included, and returns it as a Double.
	 */
	public Double getDouble(JsonElement element, String key)
			throws InvalidFieldException {
		if (!(element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() )) {
			throw new InvalidFieldException(this, key, element);
		}
		return element.getAsJsonPrimitive().getAsDouble();
	}

	public Integer getInt(JsonElement element, String key)
			throws InvalidFieldException {
		if (!(element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() )) {
			throw new InvalidFieldException(this, key, element);
		}
		// A number that fails integer conversion raises NumberFormatException, which is reported
		// as the same InvalidFieldException.
		try {
			return element.getAsJsonPrimitive().getAsInt();
		} catch (NumberFormatException ex) {
			throw new InvalidFieldException(this, key, element);
		}
	}

	public JsonObject getObject(JsonElement element, String key)
			throws InvalidFieldException {
		if (!element.isJsonObject()) {
			throw new InvalidFieldException(this, key, element);
		}
		return element.getAsJsonObject();
	}

	/**
	 * Only JSON strings pass; numbers and booleans are rejected even though Gson could render them
	 * as text.
	 */
	public String getString(JsonElement element, String key)
			throws InvalidFieldException {
		if (!(element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() )) {
			throw new InvalidFieldException(this, key, element);
		}
		return element.getAsJsonPrimitive().getAsString();
	}

}
