/*
 * Serializable holder that tells an absent value apart from a present one, which a bare null
 * cannot do.
 */
package app.json2;

import java.io.Serializable;

public final class OptionalValue<T>
		implements Serializable {

	public final T value;
	public final boolean present;

	public OptionalValue(T value, boolean present) {
		this.value = value;
		this.present = present;
	}

	public static <T> OptionalValue<T> of(T value) {
		// of maps null to empty, so only the public constructor can produce a present value that
		// is null.
		return value != null ? new OptionalValue<>(value, true) : empty();
	}

	public static <T> OptionalValue<T> empty() {
		return new OptionalValue<>(null, false);
	}

}
