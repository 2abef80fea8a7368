package it.jalbedex.app.data.datasource.database

/**
 * Names of the content database's tables, as ContentRoomDatabase_Impl creates them.
 */
object RoomTables {
    const val TAG = "tags"
    const val ABSTRACTS_TAG = "tags_abstracts"
    const val QUOTE_FAVOURITE = "quote"
}
