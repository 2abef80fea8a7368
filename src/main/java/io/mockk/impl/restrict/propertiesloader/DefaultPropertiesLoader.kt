/*
 * Reads mockk.properties through the current thread's context class loader into a fresh Properties
 * object.
 */
package io.mockk.impl.restrict.propertiesloader

import java.io.IOException
import java.util.Properties

class DefaultPropertiesLoader : PropertiesLoader {
    @Throws(IOException::class)
    override fun loadProperties(): Properties {
        val properties = Properties()
        Thread
                .currentThread()
                .contextClassLoader
                .getResourceAsStream("mockk.properties")
                ?.use { properties.load(it) }
        return properties
    }
}
