/*
 * Base for Recorder implementations that also expose the records and dependent keys they gathered,
 * and that are told when an operation starts. The recordSet and dependentKeys fields are public
 * and mutable. NOOP offers a collector whose callbacks do nothing and whose getters return empty
 * collections.
 */
package app.results

import app.callbacks.GraphQlWriter
import app.callbacks.Operation
import app.delegate.Recorder
import app.records.Record
import app.recordset.RecordSet

abstract class ResultCollector<R> : Recorder<R> {
    @JvmField
    var recordSet = RecordSet<String, String>(1, null)

    /**
     * Starts as an empty LinkedHashSet, which keeps keys in the order they were added.
     */
    @JvmField
    var dependentKeys: Set<String> = LinkedHashSet()

    abstract fun getDependentKeys(): Set<String>

    abstract fun getRecords(): Collection<Record>

    abstract fun startOperation(operation: Operation<*, *, *>)

    companion object {
        // Collector that ignores every callback.
        @JvmField
        val NOOP: ResultCollector<*> = object : ResultCollector<Any?>() {
            override fun writeFieldValue(objectField: GraphQlWriter, value: Any?) {
            }

            override fun getDependentKeys(): Set<String> = emptySet()

            override fun startOperation(operation: Operation<*, *, *>) {
            }

            override fun getRecords(): Collection<Record> = emptyList()

            override fun writeNullValue() {
            }

            override fun writeValue(value: Any?) {
            }

            override fun writeFieldWithVariables(
                field: GraphQlWriter,
                variables: Operation.Variables,
            ) {
            }

            override fun listItemStarted(index: Int) {
            }

            override fun listItemEnded(index: Int) {
            }

            override fun writeArray(array: List<*>) {
            }

            override fun writeObjectFieldWithVariables(
                field: GraphQlWriter,
                variables: Operation.Variables,
                value: Any?,
            ) {
            }

            override fun writeObjectField(objectField: GraphQlWriter, value: Any?) {
            }

        }
    }

}
