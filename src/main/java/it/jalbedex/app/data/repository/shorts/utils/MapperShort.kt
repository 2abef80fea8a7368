package it.jalbedex.app.data.repository.shorts.utils

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.DailyShorts
import kotlin.Pair

object MapperShort {

    /**
     * crea la lista di short in base agli id
     */
    fun createShortItem(
        dailyShorts: DailyShorts?,
        abstractList: List<Abstract>
    ): List<Pair<Concept, Abstract>> {
        // Stays empty when dailyShorts or its dailyShort list is null.
        val list = mutableListOf<Pair<Concept, Abstract>>()

        // If two abstracts share an id, the later one wins.
        val mapAbstract = abstractList.associateBy { it.id }

        dailyShorts?.let { daylyShorts ->
            daylyShorts.dailyShort?.let {
                // Keeps the order of the daily shorts, then the order of concepts within each.
                val listConcept = it.flatMap { dailyShort -> dailyShort.concepts }
                listConcept.forEach { concept ->
                    val abs = mapAbstract[concept.bookId]
                    // Concepts whose book has no matching abstract are dropped, not paired with
                    // null.
                    abs?.let {
                        // Check if the concept is among the favourites of its book
                        val isFav = daylyShorts.fav[concept.bookId]?.contains(concept.id) == true

                        // Create Concept with updated isFav
                        val conceptWithFav = concept.copy(isFav = isFav)

                        // Add to list
                        list.add(conceptWithFav to it)
                    }
                }
            }
        }
        return list
    }
}
