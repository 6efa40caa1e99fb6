/*
 * Serializable string wrapper whose equality, hash code and string form all come from the wrapped
 * value.
 */
package app.json2;

import java.io.Serializable;

public class TextValue
	implements Serializable {

	public final String value;

	public TextValue(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object object) {
		// Checks identity first; otherwise any TextValue holding an equal string matches.
		if (super.equals(object)) {
			return true;
		}
		return object instanceof TextValue && value.equals(((TextValue) object).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}

}
