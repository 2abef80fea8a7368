/*
 * Abstracts how configuration Properties are obtained, letting implementations report read
 * failures as IOException.
 */
package io.mockk.impl.restrict.propertiesloader

import java.io.IOException
import java.util.Properties

interface PropertiesLoader {
    @Throws(IOException::class)
    fun loadProperties(): Properties
}
