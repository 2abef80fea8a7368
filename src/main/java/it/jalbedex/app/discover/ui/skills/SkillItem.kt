/*
 * Renders a fixed-proportion card for one skill, a shimmering skeleton with the same outer
 * footprint to show while skills load, and previews of the card in both themes. SkillItem stacks a
 * cover image area, a title, a subtitle and a bottom row holding a level label, an
 * experience-point pill and, for featured skills, a round company logo. The level label comes from
 * the skill's experience points and the supplied level list; when either is missing the label is
 * blank, and missing points turn the pill into a pulsing block. Tapping the card hands the skill
 * back through onItemClicked, and the only state the card holds is that animation.
 */
package it.jalbedex.app.discover.ui.skills

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.card.DraftBanner
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.placeholder.PlaceHolder
import it.jalbedex.app.common.placeholder.PlaceHolder.placeholder
import it.jalbedex.app.common.placeholder.PlaceHolder.shimmer
import it.jalbedex.app.common.skill.getSkillLevelFromXp
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black5
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.blackLoading
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill

import kotlin.collections.emptyList

/**
 * Card height is size * 1.11, so a 100.dp card is 100 x 111 dp; a null list blanks the level label
 * and a null user hides the company logo.
 */
@Composable
fun SkillItem(
    skill: Skill,
    size: Dp,
    onItemClicked: (Skill) -> Unit,
    list: List<Level>?,
    user: User?
) {

    // Null when there is no user, which keeps logoCompany null and the logo hidden further down.
    val b2BCompany = user?.b2BCompany

    // Created on every composition even though its colour is read only when experiencePoint is
    // null; it keeps animating while the card stays in composition.
    val infiniteTransition = rememberInfiniteTransition(label = "")

    // The pulse runs from a faint overlay to a stronger one: 8% to 16% black in the light theme,
    // 4% white to blackDark92 in the dark theme.
    val startColor = if (isLight()) {
        Color.Black.copy(alpha = 0.08f)
    } else {
        Color.White.copy(alpha = 0.04f)
    }
    val endColor = if (isLight()) {
        Color.Black.copy(alpha = 0.16f)
    } else {
        blackDark92
    }
    // Moves linearly from startColor to endColor in 1000 ms and back again, forever, so one full
    // pulse takes 2 seconds; its value is read only as the background of the placeholder pill
    // below.
    val borderColor: State<Color> =
        infiniteTransition.animateColor(
            initialValue = startColor,
            targetValue = endColor,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = ""
        )

    // Copied into a local val so the null checks below smart-cast it to a non-null value.
    val experiencePoint = skill.experiencePoint
    // Both inputs must be present; otherwise the label falls back to an empty string and the row
    // shows only the bullet, "• ".
    val levelTitle = if (list != null && experiencePoint != null) {
        getSkillLevelFromXp(experiencePoint, list)
    } else {
        ""
    }

    // The shadow and the rounded surface colour come before clickable, so the tap target spans the
    // full card; the 1.dp border follows the same 8.dp corners as the background.
    Box(
        modifier = Modifier
            .size(size, size * 1.11f)
            .coloredShadow(
                primaryBlack,
                alpha = 0.04f,
                offsetY = 4.dp,
                shadowRadius = 8.dp
            )
            .background(MaterialTheme.colors.surface, shape = RoundedCornerShape(8.dp))
            .clickable { onItemClicked(skill) }
            .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Because it contains a weighted Spacer, the column takes the full height the card allows,
        // so the bottom row lands at the card's lower edge.
        Column(
            modifier = Modifier.width(size),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // For a 100.dp card this area is 78.dp tall and 100.dp wide; the 16.dp padding then
            // leaves a 68 x 46 dp image region, clipped to 4.dp corners.
            Box(
                modifier = Modifier
                    .height(size * 0.62f + 16.dp)
                    .width(size)
                    .padding(16.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The theme-specific loader artwork is drawn first, so it shows through wherever
                // the skill image draws nothing.
                val backgroundPainter =
                    painterResource(
                        if (isLight()) {
                            R.drawable.background_loader
                        } else {
                            R.drawable.background_loader_dark
                        }
                    )

                Image(
                    painter = backgroundPainter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // Box stacks children in declaration order, so this cropped skill image covers the
                // loader background and the draft banner below is drawn on top of it.
                Image(
                    painter = jalbeDexPainter(skill.image),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Height is size * 0.46 with an 8.dp inset; the banner receives skill.publishState
                // and is centred at the top of the image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(size * 0.46f)
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    DraftBanner(
                        skill.publishState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        shape = RoundedCornerShape(16.dp),
                    )
                }
            }

            // Capped at two lines with an ellipsis, so a long title keeps a bounded height above
            // the subtitle and bottom row.
            Text4Books(
                text = skill.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 4.dp
                    ),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // The subtitle is likewise capped at two ellipsized lines, in the theme's secondary
            // colour and a smaller size.
            Text4Books(
                text = skill.subtitle,
                color = MaterialTheme.colors.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )

            // Takes all height left after the image and texts, so short titles leave a gap instead
            // of moving the bottom row up.
            Spacer(Modifier.weight(1f))
            // Because the Spacer inside takes all spare width, Arrangement.Center has nothing to
            // distribute: the level label sits at the start and the pill and logo at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With an empty levelTitle only the bullet is shown.
                Text4Books(
                    text = "• $levelTitle",
                    color = MaterialTheme.colors.primaryVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))


                // With points, shows a rounded pill holding the verified flag and the number;
                // without them, a block pulsing with borderColor marks the slot.
                if (experiencePoint != null) {
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(if (isLight()) secondaryVioletLight else blackDark92)
                            .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The flag drawable comes from the discover module's resources and is
                            // tinted with primaryVariant, the same colour as the level label.
                            Image(
                                painter = painterResource(it.jalbedex.app.discover.R.drawable.verified_flag),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                            )
                            Spacer(Modifier.width(5.dp))
                            // Number and suffix are joined with no space, for example 120 points
                            // shows as "120xp".
                            Text4Books(
                                text = experiencePoint.toString() + "xp",
                                color = MaterialTheme.colors.backgroundFirst,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = archivio,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                } else {
                    // Same 24.dp height and 16.dp corners as the real pill, so the row keeps its
                    // height when points are missing.
                    Box(
                        modifier = Modifier
                            .size(44.dp, 24.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(borderColor.value)
                    )
                }

                // Company Logo
                val logoCompany = b2BCompany?.logoCompany
                val isFeatured = skill.isFeatured

                // The logo needs both a logo URL on the user's B2B company and a featured skill;
                // if either is missing, the row has neither the logo nor its spacer.
                if (logoCompany != null && isFeatured) {
                    Spacer(Modifier.width(8.dp))
                    // Clip and border come before background and size, so the white fill stays
                    // inside the circle; ContentScale.Inside shrinks a larger logo to fit the
                    // 24.dp circle and never enlarges a smaller one.
                    Image(
                        modifier = Modifier
                            .clip(CircleShape)
                            .border(
                                1.dp,
                                if (isLight()) black5 else blackDark92,
                                CircleShape
                            )
                            .background(Color.White)
                            .size(24.dp),
                        painter = jalbeDexPainter(url = logoCompany),
                        contentDescription = null,
                        contentScale = ContentScale.Inside,
                    )
                }
            }
        }
    }
}

/**
 * Draws a loading skeleton with the same size * 1.11 outer box as SkillItem, where shimmering
 * blocks stand in for the image, title, subtitle and level label in the same top-to-bottom order.
 * Unlike SkillItem, the 16.dp padding sits on the outer box and the skeleton has no click
 * handling.
 */
@Composable
fun SkillItemShimmer(size: Dp) {
    // Fill colour of the whole skeleton card: translucent violet in the light theme, blackLoading
    // in the dark one.
    val border = if (isLight()) secondaryVioletLight.copy(alpha = 0.4f) else blackLoading

    Box(
        modifier = Modifier
            .background(border, shape = RoundedCornerShape(8.dp))
            .size(size, size * 1.11f)
            .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(8.dp))
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.width(size),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .width(size)
                    .height(size * 0.62f)
                    .clip(RoundedCornerShape(4.dp))
                    .placeholder(
                        visible = true,
                        highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                    ),
            )
            Spacer(Modifier.height(16.dp))
            // Title bar 16.dp tall and 70% of size wide; the subtitle bar below is 12.dp tall and
            // spans the full width.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(size * 0.7f)
                    .placeholder(
                        visible = true,
                        highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                    ),
            )
            Spacer(Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .fillMaxWidth()
                    .placeholder(
                        visible = true,
                        highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                    ),
            )
            Spacer(Modifier.weight(1f))

            Box(
                modifier = Modifier
                    .size(80.dp, 12.dp)
                    .placeholder(
                        visible = true,
                        highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                    )
            )
        }
    }
}

@Preview("SkillItem")
@Composable
private fun SkillItemPreview() {
    // Shows the card at 100.dp with a no-op click and an empty level list, so the label shows
    // whatever getSkillLevelFromXp returns for no levels whenever the mock skill has points.
    val skill = Skill.mock()
    SkillItem(skill = skill, size = 100.dp, {}, emptyList(), User.mock())
}

@Preview("SkillItem - Light", apiLevel = 33)
@Composable
private fun SkillItemLightPreview() {
    // The same preview is shown under JalbeDexTheme(false) here and JalbeDexTheme(true) below,
    // to compare both colour branches.
    JalbeDexTheme(false) {
        SkillItemPreview()
    }
}

@Preview("SkillItem - Dark", apiLevel = 33)
@Composable
private fun SkillItemDarkPreview() {
    JalbeDexTheme(true) {
        SkillItemPreview()
    }
}
