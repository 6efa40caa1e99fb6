/*
 * Exception whose message includes the unparsed data and where parsing failed.
 */
package app.dispatch2

class ApiParseException(location: String, data: Any?) :
  Exception("Error Parsing API data \nDATA=$data \nLOCATION=$location")
