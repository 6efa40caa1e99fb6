/*
 * Deprecated subclass of HttpBase that declares no members of its own.
 */
package legacy;

import base.HttpBase;

@Deprecated
public class LegacyHttpAlias extends HttpBase {
}
