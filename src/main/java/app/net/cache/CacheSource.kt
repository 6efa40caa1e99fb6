/*
 * Wraps a response body so each byte read is also copied into a cache sink, closing the sink at
 * end of stream and aborting the cache entry on a read error or an incomplete close.
 */
package app.net.cache

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.discard
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout

class CacheSource(
    source: BufferedSource,
    cacheRequest: CacheRequest,
    private val snapshot: BufferedSink
) : Source {

    val source: BufferedSource
    private val cacheRequest: CacheRequest

    private var closed = false

    @Throws(IOException::class)
    override fun close() {
        // On close, the rest of the body is drained within 100 ms; if that fails, the cache entry
        // is aborted because it would hold a truncated body.
        if (!closed && !discard(100, TimeUnit.MILLISECONDS)) {
            closed = true
            cacheRequest.abort()
        }
        source.close()
    }

    override fun timeout(): Timeout {
        return source.timeout()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                cacheRequest.abort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                snapshot.close()
            }
            return -1
        }

        // The bytes just read sit at the end of sink: if sink holds 50 bytes after reading 20,
        // copying starts at offset 30.
        sink.copyTo(
            snapshot.buffer, sink.size - bytesRead, bytesRead
        )
        snapshot.emitCompleteSegments()
        return bytesRead
    }

    init {
        this.source = source
        this.cacheRequest = cacheRequest
    }
}
