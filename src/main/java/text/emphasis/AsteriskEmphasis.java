package text.emphasis;

/**
 * An inline delimiter processor for the asterisk (*).
 */
public class AsteriskEmphasis extends EmphasisDelimiterProcessor {

  /**
   * Opens and closes with '*'; a run of one character is enough.
   */
  public AsteriskEmphasis() {
    super('*');
  }

}
