/*
 * Fetches the remote config, stores its surveys, integrations and panel answer URL template as a
 * workspace, and reports the install event when the response says the app is installing.
 * loadConfig calls the API on the IO dispatcher, switches to the main context, and from there
 * starts saveWorkspace and sendInstalledRequest, each in a new IO coroutine. Those two run
 * concurrently in no set order, and each stage catches and logs its own exceptions.
 */
package com.talsano.surveys

import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.network.ConfigResponse
import com.talsano.surveys.infrastructure.network.TalsanoApi
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigLoader(
    private val talsanoApi: TalsanoApi,
    private val persistenceManager: PersistenceManager,
    internal val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainContext: CoroutineContext
) {

    /**
     * Defaults to Dispatchers.IO for the work and Dispatchers.Main as the context loadConfig
     * switches to.
     */
    constructor(
        talsanoApi: TalsanoApi,
        persistenceManager: PersistenceManager,
        logger: Logger
    ) : this(talsanoApi, persistenceManager, logger, Dispatchers.IO, Dispatchers.Main)

    fun loadConfig() {
        // The scope is made per call and kept nowhere, so nothing can cancel or await this work,
        // and loadConfig returns at once.
        CoroutineScope(ioDispatcher).launch {
            try {
                val configResponse = talsanoApi.loadConfig()

                withContext(mainContext) {
                    try {
                        logger.log("Loaded ${configResponse.surveys.size} surveys from api.")

                        saveWorkspace(configResponse)

                        if (configResponse.installing) {
                            logger.log("Need to send installed request to api.")
                            sendInstalledRequest()
                        }
                    } catch (e: Exception) {
                        // Only errors thrown on the main context land here, since the coroutines
                        // started by saveWorkspace and sendInstalledRequest catch their own.
                        logger.logException(e)
                    }
                }
            } catch (e: Exception) {
                // A failed fetch ends here, so nothing is saved or sent.
                logger.logException(e)
            }
        }
    }

    internal fun saveWorkspace(config: ConfigResponse) {
        CoroutineScope(ioDispatcher).launch {
            try {
                logger.debug("Surveys to save: ${config.surveys}")
                // The timestamp is taken when saving runs, not when the config was fetched.
                val workspace = Workspace(
                    Date(),
                    config.surveys,
                    config.integrations,
                    config.panelAnswerUrlTemplate
                )

                persistenceManager.saveWorkspace(workspace)
                logger.log("Surveys saved")
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }

    internal fun sendInstalledRequest() {
        CoroutineScope(ioDispatcher).launch {
            try {
                talsanoApi.sendInstalledEvent()
                logger.log("Installed event has been sent.")
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }
}
