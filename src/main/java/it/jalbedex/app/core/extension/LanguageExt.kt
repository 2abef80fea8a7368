/*
 * Returns a context wrapper whose configuration uses the requested language. The current language
 * is read from the first configured locale.
 */
package it.jalbedex.app.core.extension

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import java.util.Locale

//Language context
@Suppress("DEPRECATION")
fun getLanguageContext(context: Context, langCode: String): ContextWrapper {
    val res = context.resources
    val config = res.configuration
    val currentLangCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.locales.get(0).language
    } else {
        config.locale.language
    }
    // An empty code, or a language already in use, keeps the original context, which is still
    // wrapped.
    val updatedContext = if (langCode != "" && currentLangCode != langCode) {
        val locale = Locale(langCode)
        // Also changes the JVM default locale, which affects Locale-dependent formatting across
        // the whole process.
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
        context.createConfigurationContext(config)
    } else {
        context
    }
    return ContextWrapper(updatedContext)
}
