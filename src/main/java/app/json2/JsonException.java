/*
 * Plain checked exception that carries only the message passed in.
 */
package app.json2;

public class JsonException
		extends Exception {

	public JsonException(String detailMessage) {
		super(detailMessage);
	}

}
