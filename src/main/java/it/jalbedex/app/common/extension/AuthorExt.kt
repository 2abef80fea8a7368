/*
 * Joins author names with ", " between them and no separator before the first, so [A, B] gives "A,
 * B".
 */
package it.jalbedex.app.common.extension

import it.jalbedex.app.entity.author.Author

fun List<Author>.getAuthorsFormattedString(): String {
    var authorString = ""
    forEachIndexed { index, author ->
        val comma = if (index == 0) "" else ", "
        authorString = authorString.plus("$comma${author.name}")
    }

    return authorString
}
