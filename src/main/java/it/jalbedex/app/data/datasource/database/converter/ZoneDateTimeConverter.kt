/*
 * Room converter that stores a ZonedDateTime as ISO text, including its offset and zone id, and
 * parses it back with the same formatter.
 */
package it.jalbedex.app.data.datasource.database.converter

import androidx.room.TypeConverter
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class ZoneDateTimeConverter {

  @TypeConverter
  fun fromTimestamp(value: String): ZonedDateTime {
    // Text that cannot be parsed throws DateTimeParseException.
    return ZonedDateTime.parse(value, DateTimeFormatter.ISO_ZONED_DATE_TIME)
  }

  @TypeConverter
  fun zonedDateTimeToTimestamp(date: ZonedDateTime): String {
    return date.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
  }
}
