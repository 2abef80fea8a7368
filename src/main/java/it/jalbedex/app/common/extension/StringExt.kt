/*
 * String helpers for ID formats, HTML stripping, two-color annotated text and subscription
 * identifier checks. Only the annotated-text builder is composable, because it reads theme colors.
 */
package it.jalbedex.app.common.extension

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import it.jalbedex.app.common.theme.backgroundFirst
import java.util.regex.Matcher
import java.util.regex.Pattern

fun String.isValidId(): Boolean {
    val pattern: Pattern = Pattern.compile("^[\\da-f]{24}$", Pattern.CASE_INSENSITIVE)
    val matcher: Matcher = pattern.matcher(this)

    val uuidPattern: Pattern = Pattern.compile("\\b[\\da-f]{8}\\b-[\\da-f]{4}-[\\da-f]{4}-[\\da-f]{4}-\\b[\\da-f]{12}\\b", Pattern.CASE_INSENSITIVE)
    val uuidMatcher: Matcher = uuidPattern.matcher(this)

    // The result is true, ignoring case, if the whole string is exactly 24 hex digits or if a UUID
    // in 8-4-4-4-12 hex form appears anywhere in it.
    return matcher.find() || uuidMatcher.find()
}

fun String.removeHtml(): String {
    // The lazy match removes each tag on its own, so "<b>Hi</b>" becomes "Hi". Because the dot
    // does not match line breaks, tags that span lines are left in place.
    return replace("<.*?>".toRegex(), "")
}

@Composable
fun String.spanStringWithPrimaryColor(list: List<String>?, prefix: String): AnnotatedString {
    return buildAnnotatedString {
        // The receiver text is used only for this check: the visible text comes entirely from
        // list, and a null list yields empty text.
        val startWithPrefix = this@spanStringWithPrimaryColor.startsWith(prefix)
        // Colors alternate by index. With the prefix, items 0 and 2 get primaryVariant and item 1
        // gets backgroundFirst; without the prefix, the order flips.
        list?.forEachIndexed { index, s ->
            if (startWithPrefix) {
                if (index % 2 == 0)
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.primaryVariant, textDecoration = TextDecoration.None)) {
                        append(s)
                    }
                else
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.backgroundFirst, textDecoration = TextDecoration.None)) {
                        append(s)
                    }
            } else {
                if (index % 2 == 0)
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.backgroundFirst, textDecoration = TextDecoration.None)) {
                        append(s)
                    }
                else
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.primaryVariant, textDecoration = TextDecoration.None)) {
                        append(s)
                    }
            }
        }
    }
}

fun String.isYearlyAi(): Boolean = this == YEARLY_AI || this == YEARLY_AI_NO_TRIAL
fun String.isMonthlyAiType(): Boolean = this == MONTHLY_AI_NO_TRIAL


private const val YEARLY_AI = "yearly_ai"
private const val YEARLY_AI_NO_TRIAL = "yearly_ai_no_trial"
private const val MONTHLY_AI_NO_TRIAL = "monthly_ai_no_trial"
