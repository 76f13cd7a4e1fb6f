package com.heyfiles.data.db

/** One row of the `recent_urls` table: a visited page; the title may be unknown. */
data class RecentUrlEntity(
    @JvmField val id: Long,
    @JvmField val url: String,
    @JvmField val title: String?,
    @JvmField val visitedAt: Long,
)
