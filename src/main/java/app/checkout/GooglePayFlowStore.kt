/*
 * A mutable map of Google Pay flow data by string key.
 */
package app.checkout

class GooglePayFlowStore {
  val flows: MutableMap<String, GooglePayFlowData> = mutableMapOf()
}
