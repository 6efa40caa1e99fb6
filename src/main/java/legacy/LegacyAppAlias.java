/*
 * Deprecated subclass of AppBase that declares no members of its own.
 */
package legacy;

import current.AppBase;

@Deprecated
public class LegacyAppAlias extends AppBase {
}
