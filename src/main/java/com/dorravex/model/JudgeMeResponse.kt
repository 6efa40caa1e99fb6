/*
 * Serializable rating summary; every field has a default, so absent keys still decode.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class JudgeMeResponse(val averageRating: Double = 0.0, val totalReviews: Int? = null, val reviews: List<JudgeMeReview> = emptyList())
