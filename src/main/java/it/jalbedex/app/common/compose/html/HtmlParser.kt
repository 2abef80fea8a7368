/*
 * Converts a jsoup element tree into plain text for Compose. The public helpers rewrite the tree
 * in place: they unwrap paragraphs, turn newline characters into br elements and prefix list items
 * with bullets or numbers. parseHtml then adds line breaks before p and br, reads the element's
 * whole text and passes it through normalizeText. The result is an AnnotatedString with no
 * styling. Because every step mutates the element it is given, running one on the same tree again
 * adds markers again.
 */
package it.jalbedex.app.common.compose.html

import androidx.compose.ui.text.AnnotatedString
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

object HtmlParser {

    private const val BULLET = "•  "

    /**
     * Unwraps `<p>` tags into their children, inserting `<br>` before a paragraph's
     * content when earlier nodes produced visible output.
     */
    fun transformParagraphs(parentElement: Element) {
        val original = ArrayList(parentElement.childNodes())
        val replacement = mutableListOf<org.jsoup.nodes.Node>()
        var hasContentBefore = false

        for (node in original) {
            val isElement = node is Element
            // For <p>a</p><p>b</p>, the first p adds only "a" because nothing precedes it; the
            // second sees the flag set and adds br then "b", giving a<br>b.
            if (node is Element && node.tagName() == "p") {
                // Insert <br> before this p's content if earlier nodes produced visible output
                if ((hasContentBefore || (replacement.isNotEmpty() && isLastNodeContentProducing(replacement))) &&
                    replacement.isNotEmpty()
                ) {
                    replacement.add(Element("br"))
                }
                replacement.addAll(ArrayList(node.childNodes()))
            } else {
                replacement.add(node.clone())
                // Reset after block elements — fresh, independent content
                if (isElement && (node as Element).isBlock) {
                    hasContentBefore = false
                    continue
                }
                // Nodes without visible output leave the flag unchanged
                val producesContent = (node is TextNode && !node.isBlank) ||
                    (node is Element && !node.isBlock && node.hasText())
                if (!producesContent) continue
            }
            hasContentBefore = true
        }

        // Without any p the tree is left untouched and the clones are discarded.
        val hasParagraphs = original.any { it is Element && it.tagName() == "p" }
        if (hasParagraphs) {
            parentElement.empty()
            parentElement.insertChildren(0, replacement)
        }
    }

    /**
     * Any element counts as output, even an empty one or a br.
     */
    private fun isLastNodeContentProducing(nodes: List<org.jsoup.nodes.Node>): Boolean {
        val last = nodes.lastOrNull() ?: return false
        return when (last) {
            is TextNode -> !last.isBlank
            is Element -> true
            else -> false
        }
    }

    fun replaceNewlinesWithBr(element: Element) {
        val children = ArrayList(element.childNodes())
        for (node in children) {
            when (node) {
                is TextNode -> {
                    // Whitespace-only text nodes are skipped, so indentation newlines in the
                    // markup never become br.
                    if (node.text().isBlank() && node.wholeText.isBlank()) continue
                    val wholeText = node.wholeText
                    if ("\n" in wholeText) {
                        // "a\nb\n" splits into "a", "b" and "", producing a, br, b, br; the empty
                        // parts add no text node.
                        val parts = wholeText.splitToSequence("\n")
                        val parent = node.parentNode() as? Element ?: continue
                        // The sibling is captured before removal so the new nodes land in the same
                        // position; -1 appends when the text was last.
                        val nextNode = node.nextSibling()
                        node.remove()
                        val newNodes = mutableListOf<org.jsoup.nodes.Node>()
                        parts.forEachIndexed { index, part ->
                            if (index > 0) newNodes.add(Element("br"))
                            if (part.isNotEmpty()) newNodes.add(TextNode(part))
                        }
                        if (newNodes.isNotEmpty()) {
                            if (nextNode != null) {
                                parent.insertChildren(nextNode.siblingIndex(), newNodes)
                            } else {
                                parent.insertChildren(-1, newNodes)
                            }
                        }
                    }
                }
                is Element -> replaceNewlinesWithBr(node)
            }
        }
    }

    fun parseHtml(body: Element): AnnotatedString {
        editUL(body)
        editOL(body)
        // A p adds two newlines and a br one, but normalizeText collapses runs, so each yields a
        // single line break.
        body.select("p").before("\n\n")
        body.select("br").before("\n")

        val text = body.wholeText()
        return AnnotatedString.Builder().apply {
            append(normalizeText(text))
        }.toAnnotatedString()
    }

    /**
     * "\n\n  Time: 10:30" loses the spaces after newlines, then collapses to "\nTime: 10:30".
     * Leading breaks are stripped, and the first colon gains a break, giving "Time:\n 10:30".
     */
    fun normalizeText(text: String): String {
        var result = text
        while ("\n " in result) {
            result = result.replace("\n ", "\n")
        }
        while ("\n\n" in result) {
            result = result.replace("\n\n", "\n")
        }
        while (result.startsWith("\n") || result.startsWith(" ")) {
            result = result.substring(1, result.length)
        }
        if (":" in result) {
            // Every colon is followed by a line break, except one inside a clock time or a link.
            result = result.replace(Regex(":(?!\\d|//)"), ":\n")
        }

        return result
    }

    /**
     * Only ul elements that are direct children are handled, and nested lists are found through
     * each li's children. indentLevel only adds an extra leading newline for the first top-level
     * item; it creates no indentation.
     */
    private fun editUL(element: Element, indentLevel: Int = 1) {
        element.children().filter { it.tagName() == "ul" }.forEach { ul ->

            ul.children().forEachIndexed { index, li ->
                li.prependText("\n$BULLET")

                if (index == 0 && indentLevel == 1) {
                    li.prependText("\n")
                }

                if (li.childrenSize() > 0) {
                    editUL(li, indentLevel + 1)
                }
            }
        }
    }

    /**
     * Numbering starts at 1 in each list, including nested ones.
     */
    private fun editOL(element: Element, indentLevel: Int = 1) {
        element.children().filter { it.tagName() == "ol" }.forEach { ol ->

            ol.children().forEachIndexed { index, li ->
                li.prependText("\n${index + 1}. ")

                if (index == 0 && indentLevel == 1) {
                    li.prependText("\n")
                }

                if (li.childrenSize() > 0) {
                    editOL(li, indentLevel + 1)
                }
            }
        }
    }
}
