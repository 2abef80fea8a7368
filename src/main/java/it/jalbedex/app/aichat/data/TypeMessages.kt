/*
 * Models each kind of entry in an AI chat as one sealed hierarchy: user text, AI replies with
 * lazily held text, abstracts and feedback, suggestion lists, and error text. Because the class is
 * sealed, a `when` over these kinds can be exhaustive.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback

sealed class TypeMessages {
    data class User(
        val text: String
    ) : TypeMessages()

    /**
     * messageId and both abstract lists default to null, so a caller must supply only text and
     * feedback.
     */
    data class Ai(
        val text: LazyData<String>,
        val messageId: String? = null,
        val abstractLinkedList: List<Abstract>? = null,
        val abstractUnlinkedList: List<Abstract>? = null,
        val feedback: Feedback
    ) : TypeMessages()

    data class Suggested(val messages: List<String>) : TypeMessages()

    data class Error(val text: String) : TypeMessages()
    companion object {
        /**
         * Builds a new list holding one entry of each kind, in this order: AI greeting,
         * suggestions, error, user message.
         */
        fun typeMessagesMock(): List<TypeMessages> = mutableListOf(
            Ai(
            text = LazyData.Data(
               "Ciao, sono il tuo assistente AI per la ricerca di contenuti su 4books. \n" +
                        "Dammi qualche informazione in più su cosa stai cercando, l’argomento o un autore di tuo interesse."
            ),
            feedback = Feedback.Empty,
            messageId = ""
        ),
            Suggested(
            messages = listOf(
                "Come si fa a creare abitudini positive?",
                "Consigliami 5 libri per imparare le basi della finanza personale",
                "Fammi un programma per migliorare nella gestione dello stress"
            )
        ),
            Error(
                text = "Al momento il server non risponde"
            ),
            User(
                text = "Ciao, test"
            )
        )
    }
}
