/*
 * Loads a saved chat into the view model with two emits. First the chat is opened with an empty
 * message list, then its stored messages are fetched, turned into user or AI messages and set as
 * the list.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.aiChat.Role
import it.jalbedex.app.entity.datatype.LazyData

internal suspend fun AiChatViewModel.openChatWithMessageJob(chronology: Chronology) {
  emit(chronologyStateUpdate(chronology))
  val messagesFromChat = aiChatUseCase.getMessageFromChronology(chronology.id)

  // Abstracts are loaded only when the references carry book ids; otherwise that list stays null.
  val typeMessagesList: List<TypeMessages> = messagesFromChat.mapNotNull { message ->
    when (message.role) {
      Role.Ai ->
        TypeMessages.Ai(
          text = LazyData.Data(message.text),
          messageId = message.messageId,
          abstractLinkedList = message.linkedReferences.mapNotNull { it.bookId }.takeIf {
            it.isNotEmpty()
          }?.let { aiChatUseCase.loadAbstract(it) },
          abstractUnlinkedList = message.unlinkedReferences.mapNotNull { it.bookId }
            .takeIf { it.isNotEmpty() }?.let {
              aiChatUseCase.loadAbstract(it)
            },
          feedback = message.feedback,
        )

      Role.Human ->
        TypeMessages.User(
          text = message.text,
        )

      // Messages without a role are dropped.
      null -> null
    }
  }
  emit(typeMessagesStateUpdate(typeMessagesList))
}
