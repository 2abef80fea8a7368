/*
 * Turns delimited strings into A/B test models: an underscore-separated descriptor becomes an
 * AbTest, and key_name=value entries become AbTestVariant objects, with null returned instead of a
 * partial result.
 */
package it.jalbedex.app.data.repository.abtest.utils

import it.jalbedex.app.domain.usecase.abtest.AbTest
import it.jalbedex.app.domain.usecase.abtest.AbTestVariant

/**
 * Segment 0 is skipped and segments 1 to 5 fill the fields in order, so "p_a_b_c_d_e" gives testId
 * a and variantSlug e; fewer than six segments gives null.
 */
internal fun String.parseAbTest(): AbTest? {
    val parts = split("_")

    val abTest = parts.getOrNull(1)
    val abTestVariant = parts.getOrNull(2)
    val abTestId = parts.getOrNull(3)
    val versionWeb = parts.getOrNull(4)
    val partition = parts.getOrNull(5)

    return if (abTest != null &&
        abTestVariant != null &&
        abTestId != null &&
        versionWeb != null &&
        partition != null
    ) {
        AbTest(
            testId = abTest,
            testSlug = abTestVariant,
            startDate = abTestId,
            variantId = versionWeb,
            variantSlug = partition
        )
    } else {
        null
    }
}

internal fun String.parseAbTestVariants(): List<AbTestVariant>? {
    val parts = split(".")

    // Entries are dot-separated; an empty receiver yields one part with no name, hence null.
    return parts.map { part ->
        val key = part.split("=").getOrNull(0)?.split("_")?.getOrNull(0)
        val name = part.split("=").getOrNull(0)?.split("_")?.getOrNull(1)
        val value = part.split("=").getOrNull(1)

        if (key != null && name != null && value != null) {
            AbTestVariant(
                id = key,
                variantId = name,
                value = value
            )
        } else {
            // a single malformed variant invalidates the whole list
            return null
        }
    }
}

internal fun String.parseAbTestFreemiumVariants(): AbTestVariant? {
    val key = split("=").getOrNull(0)?.split("_")?.getOrNull(0)
    val name = split("=").getOrNull(0)?.split("_")?.getOrNull(1)
    val value = split("=").getOrNull(1)

    return if (key != null && name != null && value != null) {
        AbTestVariant(
            id = key,
            variantId = name,
            value = value
        )
    } else {
        null
    }
}
