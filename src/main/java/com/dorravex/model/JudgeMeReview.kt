/*
 * Serializable single review; empty defaults let any missing field decode without error.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class JudgeMeReview(val rating: Int = 0, val date: String = "", val body: String = "", val title: String = "")
