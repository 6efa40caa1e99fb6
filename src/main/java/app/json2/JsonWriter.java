/*
 * Base for hand-written JSON output into a shared StringBuilder: writeQuoted emits an escaped
 * string literal, and appendSeparated puts a comma before every token except the first.
 */
package app.json2;

public abstract class JsonWriter<T extends JsonWriter> {

	public final StringBuilder builder;
	public boolean first = true;

	public JsonWriter(StringBuilder builder) {
		this.builder = builder;
	}

	public static void writeQuoted(StringBuilder builder, String value) {
		builder.append('"');
		for (char c : value.toCharArray()) {
			if (c == '\n') {
				builder.append("\\n");
			} else if (c == '\r') {
				builder.append("\\r");
			} else if (c < 0x20) {
				builder.append(String.format("\\u%04x", (int) c));
			} else {
				if (c == '"' || c == '\\') {
					builder.append('\\');
				}
				builder.append(c);
			}
		}
		builder.append('"');
	}

	public void appendSeparated(String token) {
		if (first) {
			first = false;
		} else {
			builder.append(',');
		}
		builder.append(token);
	}

}
