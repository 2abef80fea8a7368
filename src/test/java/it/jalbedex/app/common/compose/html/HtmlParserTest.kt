/*
 * Checks that HtmlParser.parseHtml turns a Jsoup body into plain text, both for lists and for text
 * that contains colons.
 */
package it.jalbedex.app.common.compose.html

import android.app.Application
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlParserTest {

    @Test
    fun parseHtml_turnsListsIntoBulletedAndNumberedLines() {
        val body = Jsoup.parse(
            "<p>Steps:</p><ul><li>Read</li><li>Listen</li></ul><ol><li>First</li><li>Second</li></ol>"
        ).body()

        // Bullets are "•" and two spaces, numbered items count from 1, and a paragraph is followed
        // by a blank line before a list.
        assertEquals(
            "Steps:\n\n•  Read\n•  Listen\n1. First\n2. Second",
            HtmlParser.parseHtml(body).text
        )
    }

    @Test
    fun parseHtml_keepsClockTimesAndLinksOnOneLine() {
        val body = Jsoup.parse("<p>Starts at 10:30 on https://example.com</p>").body()

        // Neither the colon in the time nor the one in the link may break the line.
        assertEquals("Starts at 10:30 on https://example.com", HtmlParser.parseHtml(body).text)
    }
}
