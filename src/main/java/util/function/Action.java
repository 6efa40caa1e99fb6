/*
 * Callback with no argument or result whose run method may throw checked exceptions.
 */
package util.function;

public interface Action {
  public void run() throws Exception;
}
