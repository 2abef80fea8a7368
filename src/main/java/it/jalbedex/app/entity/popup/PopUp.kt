/*
 * Holds a pop-up's zoned timestamp together with an integer version.
 */
package it.jalbedex.app.entity.popup

import org.threeten.bp.ZonedDateTime

data class PopUp(
    val date: ZonedDateTime,
    val version: Int,
)
