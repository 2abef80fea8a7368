/*
 * Registers AiChatRepositoryImpl with Dagger as the AiChatRepository implementation.
 */
package it.jalbedex.app.data.repository.aiChat

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.aiChat.AiChatRepository

@Module
internal abstract class AiChatBindModule {
    @Binds abstract fun bindRepository(repository: AiChatRepositoryImpl): AiChatRepository
}
