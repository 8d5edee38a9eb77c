package com.lanvara.bullsweight

/**
 * One entry of an info list. Type 1 is a heading and type 2 an entry under it; an empty title
 * continues the entry above.
 */
data class InfoItem(val title: String, val description: String, val type: Int)
