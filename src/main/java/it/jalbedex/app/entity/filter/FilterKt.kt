/*
 * Converts category, skill preview and tag objects into filter entries that always start inactive.
 */
@file:JvmName("FilterKt")

package it.jalbedex.app.entity.filter

import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.skill.SkillPreview
import it.jalbedex.app.entity.tag.Tag

// ---------------------------------------------------------------------------
// Mappers
// ---------------------------------------------------------------------------

fun Category.toFilter() = Filter.Category(
    id = id,
    name = name,
    active = false,
    image = image,
    imageDark = imageDark
)

/**
 * The skill filter takes its name from the preview's title.
 */
fun SkillPreview.toFilter() = Filter.Skill(
    id = id,
    name = title,
    active = false,
    image = image
)

fun Tag.toFilter() = Filter.Tag(
    id = id,
    name = name,
    active = false
)
