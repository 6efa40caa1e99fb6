package app.json

import kotlinx.serialization.json.Json

/**
 * JSON-configuration used for all JSON-serialization & -deserialization needs.
 *
 * Parsing is lenient, unknown keys are ignored and invalid values are coerced to their defaults.
 */
val JsonSettings = Json {
  // Unknown keys are skipped rather than failing, so newer payloads with extra fields still
  // decode.
  ignoreUnknownKeys = true
  isLenient = true
  coerceInputValues = true
}
