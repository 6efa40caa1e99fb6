/*
 * Wraps a single token string with value-based equality and a readable string form.
 */
package firebase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;


public class Token {
    public String value;

    public Token(String paramString) {
        this.value = paramString;
    }

    @Override
    public boolean equals(Object paramObject) {
        // Null and other types are unequal; two tokens with null values are equal through
        // Objects.equals.
        if (!(paramObject instanceof Token))
            return false;
        Token other = (Token) paramObject;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array: 31 plus the value's hash, or 31 when the value is null,
        // which stays consistent with equals.
        return Arrays.hashCode(new Object[] { this.value });
    }

    @Override
    public String toString() {
        Objects.requireNonNull(this, "null reference");
        List<String> list = new ArrayList<>();
        String str = this.value;
        Objects.requireNonNull("token", "null reference");
        // String.valueOf turns a null value into "null", so a null value prints instead of
        // failing.
        String str1 = String.valueOf(str);
        StringBuilder stringBuilder = new StringBuilder(String.valueOf("token").length() + 1 + str1.length());
        stringBuilder.append("token");
        stringBuilder.append("=");
        stringBuilder.append(str1);
        list.add(stringBuilder.toString());
        StringBuilder stringBuilder1 = new StringBuilder(100);
        // Uses the runtime class name, so value "abc" prints as Token{token=abc} and a subclass
        // shows its own name.
        stringBuilder1.append(getClass().getSimpleName());
        stringBuilder1.append('{');
        int size = list.size();
        for (int i1 = 0; i1 < size; i1++) {
            stringBuilder1.append(list.get(i1));
            // With one entry the separator is never added.
            if (i1 < size - 1)
                stringBuilder1.append(", ");
        }
        stringBuilder1.append('}');
        return stringBuilder1.toString();
    }
}
