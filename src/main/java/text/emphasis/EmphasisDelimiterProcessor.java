package text.emphasis;

import org.commonmark.node.Text;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Emphasis;

import org.commonmark.parser.delimiter.DelimiterProcessor;

import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * An inline delimiter processor for emphasis.
 */
public abstract class EmphasisDelimiterProcessor implements DelimiterProcessor {

  /**
   * The same character both opens and closes, so each subclass fixes one character.
   */
  public final char delimiter;

  public EmphasisDelimiterProcessor(char delimiter) {
    this.delimiter = delimiter;
  }

  @Override
  public char getOpeningCharacter() {
    return delimiter;
  }

  @Override
  public char getClosingCharacter() {
    return delimiter;
  }

  @Override
  public int getMinLength() {
    // A run of a single delimiter character can already form emphasis.
    return 1;
  }

  @Override
  public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
    // "multiple of 3" rule for internal delimiter runs
    if ((opener.canClose() || closer.canOpen()) && (opener.originalLength() + closer.originalLength()) % 3 == 0) {
      // Zero means this pair cannot match, e.g. original lengths 1 and 2 sum to 3.
      return 0;
    }
      // calculate actual number of delimiters used from this closer
      if (opener.length() >= 2 && closer.length() >= 2) {
        // Two are used only when both runs have two or more, e.g. 3 and 2 give 2, and 3 and 1 give
        // 1.
        return 2;
      } else {
        return 1;
      }
  }

  @Override
  public void process(Text opener, Text closer, int delimiterCount) {
    Node emphasis;
    String delimiterString = String.valueOf(delimiter);
    // Insert emphasis-like span and move nodes between opener and closer there
    if (delimiterCount == 1) {
      emphasis = new Emphasis(delimiterString);
    } else {
      emphasis = new StrongEmphasis(delimiterString + delimiterString);
    }

    // Walk the siblings after opener, stopping before closer.
    Node tmp = opener.getNext();
    while (tmp != null && tmp != closer) {
      // Read next before appendChild, since moving tmp may relink its siblings.
      Node next = tmp.getNext();
      emphasis.appendChild(tmp);
      tmp = next;
    }
    emphasis.unlink();
    // Link the new node in directly after the opener
    opener.insertAfter(emphasis);
  }

}
