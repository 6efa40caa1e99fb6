/*
 * Supplies the constant Integer 4 through the ValueProvider interface; the static InstanceHolder
 * builds the single instance when first accessed.
 */
package app.events;

import java.util.List;

import providers.ValueProvider;

public final class ConstantFourProvider implements ValueProvider {
  @Override
  public Object get() {
    List<SchemaManager.Migration> migrations = SchemaManager.MIGRATIONS;
    return 4;
  }

  public static final class InstanceHolder {
    public static final ConstantFourProvider INSTANCE = new ConstantFourProvider();
  }
}
