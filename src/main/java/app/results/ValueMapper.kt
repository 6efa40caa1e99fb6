/*
 * Empty generic interface over types T and R that declares no members.
 */
package app.results

interface ValueMapper<T, R> {
}
