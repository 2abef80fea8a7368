/*
 * Room converter that stores a Theme through its own encode and decode pair.
 */
package it.jalbedex.app.data.datasource.database.converter

import androidx.room.TypeConverter
import it.jalbedex.app.entity.theme.Theme

internal class ThemeConverter {

  @TypeConverter
  fun fromString(value: String): Theme {
    // A null decode result throws NullPointerException.
    return Theme.decode(value)!!
  }

  @TypeConverter
  fun themeToString(theme: Theme): String {
    return theme.encode()
  }
}
