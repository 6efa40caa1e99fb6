package app.network

import `in`.i0_2
import `in`.z_2
import app.network.c_2
import app.network.m_2
import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : z_2 {
  @Throws(IOException::class)
  override fun intercept(chain: z_2.a_2): i0_2 {
    // Assumes the chain is always this concrete type; any other chain fails the cast.
    val realChain = chain as nn.g_2
    val call = realChain.b_5
    // Checks state under the call's lock so concurrent release or reuse is caught before
    // connecting.
    synchronized(call) {
      check(call.G) { "released" }
      check(!call.F)
      check(!call.E)
    }
    val exchangeFinder = call.A!!
    val client = call.K
    val codec: nn.d_2
    try {
      codec = exchangeFinder.a(
          realChain.g,
          realChain.h,
          realChain.i,
          client.W,
          client.A,
          realChain.f.c != "GET")
          .k(client, realChain)
    } catch (e: m_2) {
      // Reports the underlying cause to the finder before rethrowing.
      exchangeFinder.c(e.v)
      throw e
    } catch (e: IOException) {
      exchangeFinder.c(e)
      // Wraps plain IO failures so callers see a single exception type.
      throw m_2(e)
    }
    val exchange = c_2(call, call.w, exchangeFinder, codec)
    call.D = exchange
    call.I = exchange
    synchronized(call) {
      call.E = true
      call.F = true
    }
    // Cancellation is checked after the exchange is stored, so a late cancel still aborts before
    // proceeding.
    if (call.H) throw IOException("Canceled")

    // Copies the chain with only the exchange replaced, then proceeds with the same request.
    return nn.g_2.b(realChain, 0, exchange, null, 0, 0, 0, 61).a(realChain.f)
  }
}
