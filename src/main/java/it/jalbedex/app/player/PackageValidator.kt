package it.jalbedex.app.player

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Process
import android.util.Log
import androidx.annotation.XmlRes
import java.security.MessageDigest
import kotlin.text.Regex
import org.xmlpull.v1.XmlPullParser

/**
 * Matches one whitespace character, newlines included. Replacing with it removes each occurrence.
 */
internal val WHITESPACE_REGEX = Regex("\\s|\\n")

private const val TAG = "PackageValidator"
private const val ANDROID_PLATFORM = "android"

/**
 * Decides which apps may browse the player's media library (car hosts and the like). Allowed are
 * this app itself, the system, apps signed with the platform's key, and the callers listed in the
 * XML resource: `<caller package="..."/>` elements, each optionally holding `<signature>` elements
 * with the SHA-256 digest (hex) of an accepted signing certificate. A listed caller without
 * signatures is accepted when the calling uid really owns that package.
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {
    private val packageManager: PackageManager = context.applicationContext.packageManager
    private val allowedCallers: Map<String, Set<String>> = context.resources.getXml(xmlResId).let { parser ->
        try { parseCallers(parser) } finally { parser.close() }
    }
    private val platformSignature: String? = signatureOf(ANDROID_PLATFORM)
    private val checked = mutableMapOf<String, Pair<Int, Boolean>>()

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        checked[callingPackage]?.let { (uid, known) -> if (uid == callingUid) return known }
        val ownsPackage = packageManager.getPackagesForUid(callingUid)?.contains(callingPackage) == true
        val signature = if (ownsPackage) signatureOf(callingPackage) else null
        val allowedSignatures = allowedCallers[callingPackage]
        val known = when {
            callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID -> true
            !ownsPackage -> false
            signature != null && signature == platformSignature -> true
            allowedSignatures == null -> false
            else -> allowedSignatures.isEmpty() || signature in allowedSignatures
        }
        if (!known) Log.i(TAG, "$callingPackage ($callingUid) is not an allowed media browser caller")
        checked[callingPackage] = callingUid to known
        return known
    }

    private fun parseCallers(parser: XmlResourceParser): Map<String, Set<String>> {
        val callers = mutableMapOf<String, MutableSet<String>>()
        var current: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "caller" -> current = parser.getAttributeValue(null, "package")?.also { callers.getOrPut(it) { mutableSetOf() } }
                "signature" -> current?.let { callers.getValue(it).add(parser.nextText().replace(WHITESPACE_REGEX, "").lowercase()) }
            }
        }
        return callers
    }

    @Suppress("DEPRECATION")
    private fun signatureOf(packageName: String): String? = try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            ?.firstOrNull()?.toByteArray()
            ?.let { MessageDigest.getInstance("SHA-256").digest(it).joinToString("") { b -> "%02x".format(b) } }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
