/*
 * A feedback topic with like and dislike flags and a mutable selection flag; mock returns a fixed
 * liked sample.
 */
package it.jalbedex.app.entity.feedback

data class Topic(
    val id: Int,
    val slug: String,
    val liked: Boolean,
    val disliked: Boolean,
    var isSelected: Boolean = false,
){

    companion object {
        fun mock(): Topic {
            return Topic(0,"Troppo lungo", true,false,false)
        }

    }
}
