/*
 * Replacement for the surveys SDK's entry point (the SDK beyond the project's own files is served
 * by no registry), written from the app's calls. init loads the workspace's surveys from the
 * survey host (ConfigLoader) and follows the app's screens; an event or a screen that a survey
 * targets (TargetingEngine) shows it over the current screen, once. Settings (manifest meta-data
 * or a system property of the same name, see ManifestMetaData): com.talsano.surveys.workspaceKey,
 * and com.talsano.surveys.surveyBaseUrl / respondentBaseUrl, which a run points at this machine.
 */
package com.talsano.surveys

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.helpers.ManifestMetaData
import com.talsano.surveys.infrastructure.environment.ApiUrlsProvider
import com.talsano.surveys.infrastructure.network.TalsanoApi
import com.talsano.surveys.presentation.SurveyFragment
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.traits.UserTrait
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Talsano {
    private const val WORKSPACE_KEY = "com.talsano.surveys.workspaceKey"

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val logger = Logger()
    private var api: TalsanoApi? = null
    private var persistenceManager: PersistenceManager? = null
    private var targetingEngine: TargetingEngine? = null
    private var currentActivity = WeakReference<Activity>(null)

    @JvmStatic
    fun init(context: Context) {
        val application = context.applicationContext as Application
        val workspaceKey = ManifestMetaData.obtainOrNull(WORKSPACE_KEY, application)
            ?: throw IllegalStateException("No $WORKSPACE_KEY in the manifest's meta-data")
        val persistence = PersistenceManager(application)
        val api = TalsanoApi(ApiUrlsProvider(application, { workspaceKey }, logger), persistence, logger)
        val targeting = TargetingEngine(persistence, handler, ::show)
        this.api = api
        this.persistenceManager = persistence
        this.targetingEngine = targeting
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
                targeting.enterScreen(activity.javaClass.simpleName)
            }

            override fun onActivityPaused(activity: Activity) {
                targeting.exitScreen(activity.javaClass.simpleName)
                if (currentActivity.get() === activity) currentActivity = WeakReference(null)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        ConfigLoader(api, persistence, logger).loadConfig()
    }

    /** Shows the first unseen survey that this event targets. */
    @JvmStatic
    fun invokeEvent(eventName: String) {
        val targeting = targetingEngine ?: return logger.log("Event $eventName before init.")
        handler.post { targeting.invokeEvent(eventName) }
    }

    @JvmStatic
    fun setUserTraits(traits: List<UserTrait>) {
        val persistence = persistenceManager ?: return logger.log("User traits before init.")
        persistence.saveUserTraits(traits)
        background { api?.sendVisitor() }
    }

    internal fun sendAnswer(surveyId: String, responseUuid: String, action: SurveyAnswerAction, finished: Boolean) {
        background { api?.sendAnswer(surveyId, responseUuid, action, finished) }
    }

    /** Shows the survey over the resumed activity; answers whether it could. */
    private fun show(survey: Survey): Boolean {
        val fragments = (currentActivity.get() as? FragmentActivity)?.supportFragmentManager
        if (fragments == null || fragments.isStateSaved || fragments.findFragmentByTag(SurveyFragment.TAG) != null) {
            logger.log("No screen to show $survey on.")
            return false
        }
        persistenceManager?.markSurveySeen(survey.id)
        SurveyFragment.newInstance(survey).show(fragments, SurveyFragment.TAG)
        background { api?.sendSeen(survey.id) }
        return true
    }

    private fun background(call: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                call()
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }
}
