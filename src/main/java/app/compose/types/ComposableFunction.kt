package app.compose.types

import app.functions.e_2
import app.functions.f_2
import app.functions.h_2
import app.functions.i_2
import app.functions.j_2
import app.functions.k_2
import app.functions.m_2
import app.functions.n_2
import app.functions.p_2
import app.functions.q_2
import app.functions.r_2
import app.functions.s_2
import app.functions.t_2
import app.functions.u_2
import app.functions.v_2
import app.functions.w_2
import i0.g_2

/**
 * Composable lambda type. Each supertype takes the lambda's own arguments followed by the [g_2],
 * an Int flag and, from the 13-argument form on, a second Int flag.
 */
public interface ComposableFunction : p_2<g_2, Int, Any?>,
    q_2<Any?, g_2, Int, Any?>, r_2<Any?, Any?, g_2, Int, Any?>,
    s_2<Any?, Any?, Any?, g_2, Int, Any?>,
    t_2<Any?, Any?, Any?, Any?, g_2, Int, Any?>,
    u_2<Any?, Any?, Any?, Any?, Any?, g_2, Int, Any?>,
    v_2<Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Any?>,
    w_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Any?>,
    hm.b_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Any?>,
    hm.c_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Any?>,
    e_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    f_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    hm.g_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    h_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    i_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    j_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    k_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    m_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>,
    n_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, g_2, Int, Int, Any?>
