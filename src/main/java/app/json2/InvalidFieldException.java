/*
 * Checked exception for a JSON value of the wrong type; its message names the model class, the
 * field and the offending value.
 */
package app.json2;

import com.google.gson.JsonElement;

public class InvalidFieldException
		extends Exception {

	public InvalidFieldException(
			JsonModel model, String fieldName, JsonElement element) {
		super("Invalid value " + element.toString()
				+ " for field " + model.getClass().getSimpleName()
				+ "." + fieldName);
	}

}
