/*
 * Defines a closed set of UI side effects, each carrying its own data plus a block that acts on a
 * Context given only when it runs. Callers create an action and run its block with a Context.
 * Actions open email composers, alert dialogs, the app's settings screen, a browser or share
 * sheets, or stop a service. SubscriptionActivationError can lead into CustomerService, reusing
 * the same user id and purchase.
 */
package it.jalbedex.app.common.context

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import de.cketti.mailto.EmailIntentBuilder
import it.jalbedex.app.common.R
import it.jalbedex.app.common.base.BaseActivity
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.domain.ext.catch_
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

/**
 * Each subclass passes block in its superclass call, so block is not a data class property.
 * Generated equals and hashCode use only each subclass's own parameters, and function parameters
 * such as retry compare by reference.
 */
sealed class ContextAction(val block: (Context) -> Unit) {

    data class FirebaseDebug(val token: String) : ContextAction({ context ->
        EmailIntentBuilder.from(context)
                .subject("Firebase token")
                .body(token)
                .start()
    })

    /**
     * Retry calls the caller's lambda. Customer service hands a CustomerService action, built from
     * the same user id and purchase, to the context's execute extension. Because the dialog is
     * cancelable, back or an outside tap closes it without running either.
     */
    data class SubscriptionActivationError(val user: User, val purchase: SubscriptionPurchase, val retry: () -> Unit) : ContextAction({ context ->
        AlertDialog.Builder(context)
                .setTitle(R.string.MAIN_subscription_activation_error_title)
                .setMessage(R.string.MAIN_subscription_activation_error_description)
                .setPositiveButton(R.string.MAIN_subscription_activation_error_retry) { _, _ ->
                    retry()
                }
                .setNegativeButton(R.string.MAIN_subscription_activation_error_customer_service) { _, _ ->
                    context.execute(CustomerService(user.id, purchase))
                }
                .setCancelable(true)
                .show()
    })

    data object OpenSettingMicrophone : ContextAction({ context ->
        AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.COMMON_microphone_permission_title))
                .setMessage(context.getString(R.string.COMMON_microphone_permission_description))
                .setPositiveButton(context.getString(R.string.COMMON_go_to_settings)) { dialog, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" scheme plus this app's package name points the details screen
                    // at this app, giving package:<packageName>.
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    // startActivity throws ActivityNotFoundException when no activity handles the
                    // intent, so the call goes through catch_ with an empty second block.
                    catch_({ context.startActivity(intent) }, { })
                    dialog.dismiss()
                }
                .setNegativeButton(context.getString(R.string.COMMON_close)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(true)
                .show()
    })

    data object PlayStoreSubscriptions : ContextAction({ context ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        // Opens the store's subscription page as a plain web URI, so whichever app claims that URI
        // handles it.
        catch_({ context.startActivity(intent) }, { })
    })

    data object Restart : ContextAction({ context ->
        (context.findActivity() as? BaseActivity)?.restart()
    })

    data class StopPlayer(val playerServiceClass: Class<*>) : ContextAction({ context ->
        val applicationContext = context.applicationContext
        // The service is addressed by class through the application context. The Boolean that
        // stopService returns is ignored.
        applicationContext.stopService(Intent(applicationContext, playerServiceClass))
    })

    data class OpenWebPage(val url: String) : ContextAction({ context ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        catch_({ context.startActivity(intent) }, { })
    })

    data class Share(val message: String) : ContextAction({ context ->
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        // The text/plain type decides which receiving apps the system offers.
        shareIntent.type = "text/plain"
        catch_({ context.startActivity(shareIntent) }, { })
    })

    data class ShareBitmapWithFacebook(val message: String, val imageUri: Uri?) : ContextAction({ context ->

    })

    data class ShareBitmapWithTwitter(val message: String, val imageUri: Uri?) : ContextAction({ context ->

    })

    data class ShareBitmapWithInstagram(val message: String, val imageUri: Uri?) : ContextAction({ context ->

    })

    data class ShareBitmap(val message: String? = null, val imageUri: Uri?) : ContextAction({ context ->
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // A null imageUri leaves a null EXTRA_STREAM. The message defaults to null too.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        // Lets the chosen app read a content URI it otherwise could not open.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = "image/*"
        // Wrapping the intent in a chooser shows the app picker, titled with this literal.
        catch_({ context.startActivity(Intent.createChooser(shareIntent, "Share Image")) }, { })
    })

    data object Support : ContextAction({ context ->
        EmailIntentBuilder.from(context)
                .to("support@app.example")
                .subject("Feedback Android")
                .start()
    })

    data class CustomerService(val userId: Int, val purchase: SubscriptionPurchase) : ContextAction({ context ->
        EmailIntentBuilder.from(context)
                .to("support@app.example")
                .subject("Attivazione abbonamento")
                .body(
                        """
                            Segnalazione problema di attivazione abbonamento, inviare la seguente email senza apportare modifiche.
                            -----------------------------
                            UserId: $userId
                            Sku: ${purchase.skus.firstOrNull() ?: ""}
                            Purchase Token: ${purchase.purchaseToken}
                        """.trimIndent()
                )
                .start()
    })

    data class OfflineError(val offline: () -> Unit) : ContextAction({ context ->
        AlertDialog.Builder(context)
                .setTitle(R.string.MAIN_error_offline_title)
                .setMessage(R.string.MAIN_error_offline_message)
                .setPositiveButton(R.string.COMMON_download_completed) { dialogInterface, _ ->
                    offline()
                    // offline runs before the dismiss. The back button only dismisses, and the
                    // dialog keeps the builder's default cancelable setting.
                    dialogInterface.dismiss()
                }
                .setNegativeButton(R.string.COMMON_back) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
    })

}
