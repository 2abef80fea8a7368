/*
 * Replacement for the Fetch download library's Request (not served by any registry), written
 * from the app's calls: a URL to download into a file.
 */
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
    var groupId: Int = 0
    var downloadOnEnqueue: Boolean = true
}
