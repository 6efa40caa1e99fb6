/*
 * Functional interface that turns records plus a ResolverContext into a set of key strings.
 */
package app.results

import app.context.ResolverContext
import app.records.Record

fun interface KeyResolver {
    fun resolveDependentKeys(
        record: Collection<Record>,
        resolver: ResolverContext,
    ): Set<String>
}
