/*
 * Room converter that stores a List<Int> column as a JSON array string, using Moshi.
 */
package it.jalbedex.app.data.datasource.database.converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

internal class ListIntTypeConverter {
  private val moshi = Moshi.Builder().build()
  /**
   * The element type is the boxed Integer class, since list elements are objects, so [1, 2] is
   * written as "[1,2]".
   */
  private val listType = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
  private val adapter: JsonAdapter<List<Int>> = moshi.adapter(listType)

  @TypeConverter
  @Throws(IOException::class)
  fun fromString(value: String): List<Int>? {
    // Malformed JSON throws IOException, and the JSON literal null gives a null list.
    return adapter.fromJson(value)
  }

  @TypeConverter
  fun fromList(list: List<Int>): String {
    return adapter.toJson(list)
  }
}
