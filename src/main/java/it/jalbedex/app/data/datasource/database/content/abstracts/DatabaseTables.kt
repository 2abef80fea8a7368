package it.jalbedex.app.data.datasource.database.content.abstracts

/**
 * Names of the abstracts' related tables, as ContentRoomDatabase_Impl creates them.
 */
object DatabaseTables {
    const val EXTRA = "extras"
    const val AUTHOR_ABSTRACT_CROSS_REF = "authors_abstracts"
    const val PUBLISHER_ABSTRACT_CROSS_REF = "publishers_abstracts"
    const val TAG_ABSTRACT_CROSS_REF = "tags_abstracts"
    const val CATEGORY_ABSTRACT_CROSS_REF = "categories_abstracts"
    const val EXPERT_ABSTRACT_CROSS_REF = "experts_abstracts"
}
