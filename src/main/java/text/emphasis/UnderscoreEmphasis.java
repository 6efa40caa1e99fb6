package text.emphasis;

/**
 * An inline delimiter processor for the underscore (_).
 */
public class UnderscoreEmphasis extends EmphasisDelimiterProcessor {

  /**
   * Opens and closes with '_'; a run of one character is enough.
   */
  public UnderscoreEmphasis() {
    super('_');
  }

}
