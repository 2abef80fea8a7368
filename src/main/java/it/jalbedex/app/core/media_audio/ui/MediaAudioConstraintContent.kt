/*
 * Fills a ConstraintLayout with a rounded, theme-tinted box that holds either an abstract cover or
 * a cropped carousel image, and a centered column under it with the title, the player controls and
 * two spacers. It emits these nodes through direct Composer calls when invoked with a Composer and
 * a changed mask. Each pass that is not skipped clears the constraint scope, creates a top
 * guideline and two references, and constrains the box to the guideline and the column to the box,
 * with the constraint blocks cached in the composer. Callbacks go to the title and player
 * unchanged, except loadMedia, which is combined with the media and cached. A SideEffect then runs
 * a cached callback built from the scope, the start and end holders and the channel.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import coil.compose.AsyncImagePainter
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.extension.authorsFormattedString
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.authors
import it.jalbedex.app.entity.media.imageUrlCarousel
import it.jalbedex.app.entity.media.title
import it.jalbedex.app.player.controller.PlayerState
import kotlinx.coroutines.channels.Channel

/**
 * Content of the ConstraintLayout hosting the media cover and, below it, the title and the player controls.
 */
class MediaAudioConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val state: MediaAudioState,
    private val width: Float,
    private val media: Media,
    private val openAbstract: Function1<*, Unit>,
    private val openArticle: Function1<*, Unit>,
    private val playerState: PlayerState,
    private val play: Function0<Unit>,
    private val pause: Function0<Unit>,
    private val loadMedia: Function2<*, *, Unit>,
    private val seekTo: Function1<*, Unit>,
    private val fastForward: Function0<Unit>,
    private val onSpeedClicked: Function1<*, Unit>,
    private val rewind: Function0<Unit>,
    private val onOpenSpeedClicked: Function0<Unit>,
    private val openPlayList: Function0<Unit>,
    private val closeBottomSheet: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    /**
     * Every start call below (replace group, reusable node, source marker) is closed by a matching
     * end in reverse order, so adding or removing a branch means balancing both sides, or the
     * composer's group structure is broken.
     */
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(
            composer,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8"
        )
        // When the low two bits of changed equal 2 and the composer is skipping, the existing
        // group is kept and nothing below is re-emitted, including the SideEffect.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // The tracker is assigned on every pass that is not skipped, and this happens before
            // the scope is reset and the constraints are rebuilt.
            contentTracker.value = Unit
            // Only a source still at Unknown becomes Content, so a value already set elsewhere is
            // left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resetting first drops the helpers and references from the previous pass, so the
            // guideline and references created next start from a clean scope.
            scope.reset()
            composer.startReplaceGroup(-435272288)
            // Guideline 230 dp below the parent's top edge, which is handed to anchorConstraints
            // to build the box's constraint block.
            val startHorizontalAnchor: ConstraintLayoutBaseScope.HorizontalAnchor =
                scope.createGuidelineFromTop(230.dp)
            // The first reference constrains the cover box and the second constrains the column
            // below it.
            val createRefs:
                ConstraintLayoutScope.ConstrainedLayoutReferences =
                scope.createRefs()
            val component1: ConstrainedLayoutReference =
                createRefs.component1()
            val component2: ConstrainedLayoutReference =
                createRefs.component2()
            // Article media gets a square at 60 percent of width, so a width of 400 gives a 240 dp
            // square. Any other media, and also a null from dataOrNull while nothing is loaded,
            // gets a fixed 188 by 253 dp box.
            val boxModifier: Modifier =
                if ((state.media.dataOrNull() is Media.ArticleMedia)) {
                    Modifier.size((width * 0.6f).dp)
                } else {
                    Modifier
                        .width(188.dp)
                        .height(253.dp)
                }
            val modifier: Modifier = Modifier
            // The box's constraint block is kept in the slot table and rebuilt only when the
            // guideline compares unequal to the stored one or nothing has been stored yet. The
            // read, test and update must stay inside this replace group in this order.
            composer.startReplaceGroup(678714730)
            val anchorChanged: Boolean = composer.changed(startHorizontalAnchor)
            var rememberedValue: Any? = composer.rememberedValue()
            if (anchorChanged || rememberedValue == Composer.Empty) {
                rememberedValue = anchorConstraints(startHorizontalAnchor)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val anchorBlock = rememberedValue as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // constrainAs is a member extension of ConstraintLayoutScope, so it is only reachable
            // inside with(scope).
            val then: Modifier = with(scope) { modifier.constrainAs(component1, anchorBlock) }
                .then(boxModifier)
            // The value 16 is reused as the box corner radius, the padding around the cover or
            // image, and the height of the spacer under the title.
            val spacing: Int = 16
            val roundedCornerShape: RoundedCornerShape = RoundedCornerShape(
                spacing
                    .dp
            )
            val backgroundColor: Color
            val backgroundAlpha: Float
            // A light theme tints the box with secondaryViolet at 0.24 alpha, and a dark theme
            // uses white at 0.08 alpha.
            if (isLight(composer, 0)) {
                backgroundColor = secondaryViolet
                backgroundAlpha = 0.24f
            } else {
                backgroundColor = Color.White
                backgroundAlpha = 0.08f
            }
            // Clipping before the background keeps the tint inside the 16 dp rounded corners.
            val boxContainerModifier: Modifier = then
                .clip(roundedCornerShape)
                .background(backgroundColor.copy(alpha = backgroundAlpha))
            sourceInformationMarkerStart(composer, 733328855, "CC(Box)P(2,1,3)72@3384L130:Box.kt#2w3rfo")
            // Box measure policy aligned TopStart, with minimum constraints not passed on to
            // children.
            val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(
                Alignment.TopStart,
                false
            )
            sourceInformationMarkerStart(
                composer,
                -1323940314,
                "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh"
            )
            // The key hash and composition locals are read before the node starts, so they
            // describe this position in the composition.
            val currentCompositeKeyHash: Int = composer.compoundKeyHash
            val currentCompositionLocalMap: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materialize: Modifier = materializeModifier(composer, boxContainerModifier)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp"
            )
            // A node can only be emitted with an applier present, and invalidApplier is called
            // otherwise.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created, and on later passes the node
            // already in this slot is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val boxUpdater = Updater<ComposeUiNode>(composer)
            boxUpdater.set(
                measurePolicy,
                ComposeUiNode.SetMeasurePolicy
            )
            boxUpdater.set(
                currentCompositionLocalMap,
                ComposeUiNode.SetResolvedCompositionLocals
            )
            val setCompositeKeyHash: ComposeUiNode.(Int) -> Unit =
                ComposeUiNode.SetCompositeKeyHash
            // The key hash reaches the node only on insertion or when it differs from the
            // remembered one, which avoids a node update on every pass.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            boxUpdater.set(
                materialize,
                ComposeUiNode.SetModifier
            )
            sourceInformationMarkerStart(composer, -2146769399, "C73@3429L9:Box.kt#2w3rfo")
            // The cover branch and the image branch use different replace-group keys, so switching
            // media type replaces the children instead of reusing slots built for the other
            // branch.
            if ((state.media.dataOrNull() is Media.AbstractMedia)) {
                composer.startReplaceGroup(340835764)
                // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart in that
                // order, so only the end corners are rounded by 4 dp and the start corners stay
                // square.
                val coverCorner: Int = 4
                val roundedCornerShape2: RoundedCornerShape = RoundedCornerShape(
                    0.dp,
                    coverCorner.dp,
                    coverCorner.dp,
                    0.dp
                )
                // Padding comes before clip and border, and the border uses the same end-rounded
                // shape in the theme's onSecondary color, so it traces the cover's edge 16 dp
                // inside the box.
                val coverModifier: Modifier = Modifier.fillMaxSize().padding(spacing.dp)
                    .clip(roundedCornerShape2).border(
                        1.dp,
                        MaterialTheme.getColors(composer, MaterialTheme.`$stable`)
                            .onSecondary,
                        RoundedCornerShape(
                            0.dp,
                            coverCorner.dp,
                            coverCorner.dp,
                            0.dp
                        )
                    )
                sourceInformationMarkerStart(
                    composer,
                    733328855,
                    "CC(Box)P(2,1,3)72@3384L130:Box.kt#2w3rfo"
                )
                val measurePolicy2: MeasurePolicy = maybeCachedBoxMeasurePolicy(
                    Alignment.TopStart,
                    false
                )
                sourceInformationMarkerStart(
                    composer,
                    -1323940314,
                    "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh"
                )
                val currentCompositeKeyHash2: Int = composer.compoundKeyHash
                val currentCompositionLocalMap2: CompositionLocalMap =
                    composer.currentCompositionLocalMap
                val materialize2: Modifier = materializeModifier(composer, coverModifier)
                val constructor2: () -> ComposeUiNode = ComposeUiNode.Constructor
                sourceInformationMarkerStart(
                    composer,
                    -692256719,
                    "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp"
                )
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val coverUpdater = Updater<ComposeUiNode>(composer)
                coverUpdater.set(
                    measurePolicy2,
                    ComposeUiNode.SetMeasurePolicy
                )
                coverUpdater.set(
                    currentCompositionLocalMap2,
                    ComposeUiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash2: ComposeUiNode.(Int) -> Unit =
                    ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2
                ) {
                    composer.updateRememberedValue(currentCompositeKeyHash2)
                    composer.apply(
                        currentCompositeKeyHash2,
                        setCompositeKeyHash2
                    )
                }
                coverUpdater.set(
                    materialize2,
                    ComposeUiNode.SetModifier
                )
                sourceInformationMarkerStart(composer, -2146769399, "C73@3429L9:Box.kt#2w3rfo")
                // The cover gets the media id, title, formatted authors, carousel image URL and
                // state.media as lazy data. The trailing integers are the change and default flags
                // for this call's parameters and must match its parameter list.
                AbstractCover(
                    media.id,
                    media.title,
                    media.authors.authorsFormattedString,
                    media.imageUrlCarousel,
                    0.0f,
                    null,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    null,
                    state.media,
                    false,
                    composer,
                    0,
                    LazyData.`$stable` shl 6,
                    12272
                )
                // Closes, innermost first, the Box content marker, the cover node, then the
                // ReusableComposeNode, Layout and Box markers opened for the cover.
                sourceInformationMarkerEnd(composer)
                composer.endNode()
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerEnd(composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(341896925)
                // For non-abstract media, the carousel URL is loaded through jalbeDexPainter and
                // drawn with Crop to fill the box inside 16 dp of padding, clipped to 8 dp
                // corners, with a null content description.
                val jalbeDexPainter: AsyncImagePainter =
                    jalbeDexPainter(media.imageUrlCarousel, null, composer, 0, 2)
                val crop: ContentScale =
                    ContentScale.Crop
                val imageCorner: Int = 8
                val roundedCornerShape3: RoundedCornerShape =
                    RoundedCornerShape(imageCorner.dp)
                val image: Modifier = Modifier.fillMaxSize().padding(spacing.dp).clip(roundedCornerShape3)
                Image(
                    jalbeDexPainter,
                    null,
                    image,
                    null,
                    crop,
                    0.0f,
                    null,
                    composer,
                    24624,
                    104
                )
                composer.endReplaceGroup()
            }
            // Closes the outer box's content marker, its node and its three markers, in reverse of
            // the order they were opened.
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            val alignment3: Alignment.Horizontal =
                Alignment.CenterHorizontally
            val columnModifier: Modifier = Modifier
            // The column's constraint block is rebuilt only when the box reference compares
            // unequal to the stored one, so it stays tied to the reference created in this pass.
            composer.startReplaceGroup(678804719)
            val referenceChanged: Boolean = composer.changed(component1)
            var rememberedValue2: Any? = composer.rememberedValue()
            if (referenceChanged || rememberedValue2 == Composer.Empty) {
                rememberedValue2 = referenceConstraints(component1)
                composer.updateRememberedValue(rememberedValue2)
            }
            @Suppress("UNCHECKED_CAST")
            val referenceBlock = rememberedValue2 as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // fillMaxSize is chained after the constraints, and referenceConstraints places the
            // column relative to the box.
            val columnContainerModifier: Modifier =
                with(scope) { columnModifier.constrainAs(component2, referenceBlock) }.fillMaxSize()
            val columnSourceInformation: String =
                "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo"
            sourceInformationMarkerStart(
                composer,
                -483455358,
                columnSourceInformation
            )
            // Children are stacked from the top and centered horizontally.
            val columnMeasurePolicy: MeasurePolicy = columnMeasurePolicy(
                Arrangement.Top,
                alignment3,
                composer,
                48
            )
            sourceInformationMarkerStart(
                composer,
                -1323940314,
                "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh"
            )
            val currentCompositeKeyHash3: Int = composer.compoundKeyHash
            val currentCompositionLocalMap3: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materialize3: Modifier = materializeModifier(composer, columnContainerModifier)
            val constructor3: () -> ComposeUiNode = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor3)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            columnUpdater.set(
                columnMeasurePolicy,
                ComposeUiNode.SetMeasurePolicy
            )
            columnUpdater.set(
                currentCompositionLocalMap3,
                ComposeUiNode.SetResolvedCompositionLocals
            )
            val setCompositeKeyHash3: ComposeUiNode.(Int) -> Unit =
                ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3
            ) {
                composer.updateRememberedValue(currentCompositeKeyHash3)
                composer.apply(
                    currentCompositeKeyHash3,
                    setCompositeKeyHash3
                )
            }
            columnUpdater.set(
                materialize3,
                ComposeUiNode.SetModifier
            )
            sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
            // The title receives the media and both open callbacks as they were passed in.
            MediaAudioTitle(media, openAbstract, openArticle, composer, Media.`$stable`)
            Spacer(Modifier.height(spacing.dp), composer, 6)
            val mediaAudioState: MediaAudioState = state
            val playerState2: PlayerState = playerState
            val function0: Function0<Unit> = play
            val function02: Function0<Unit> = pause
            // The load callback is rebuilt when loadMedia compares unequal or media is a different
            // instance, so a new Media object yields a new callback even if it is equal by value.
            composer.startReplaceGroup(11084154)
            val loadChanged: Boolean = composer.changed(loadMedia) or composer.changedInstance(media)
            var rememberedValue3: Any? = composer.rememberedValue()
            if (loadChanged || rememberedValue3 == Composer.Empty) {
                val loadMediaCallback: Function1<*, Unit> = loadMediaCallback(loadMedia, media)
                composer.updateRememberedValue(loadMediaCallback)
                rememberedValue3 = loadMediaCallback
            }
            val onLoadMedia = rememberedValue3 as Function1<*, Unit>
            composer.endReplaceGroup()
            // The player gets the state, player state, play and pause, the cached load callback,
            // and the remaining callbacks unchanged.
            PlayerController(
                mediaAudioState,
                playerState2,
                function0,
                function02,
                onLoadMedia,
                seekTo,
                fastForward,
                onSpeedClicked,
                rewind,
                onOpenSpeedClicked,
                openPlayList,
                closeBottomSheet,
                composer,
                MediaAudioState.`$stable` or (PlayerState.`$stable` shl 3),
                0,
                0
            )
            // A 100 dp spacer ends the column and leaves empty room below the controls.
            Spacer(Modifier.height(100.dp), composer, 6)
            // Closes the column's content marker, node and markers, then the replace group opened
            // right after the scope reset.
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endReplaceGroup()
            // The side-effect callback is keyed only on the scope and channel instances, so a
            // change to the start or end holders alone does not rebuild it.
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            val scopeChanged: Boolean =
                composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedValue4: Any? = composer.rememberedValue()
            if (scopeChanged || rememberedValue4 == Composer.Empty) {
                val sideEffectCallback: Function0<Unit> =
                    sideEffectCallback(scope, start, end, channel)
                composer.updateRememberedValue(sideEffectCallback)
                rememberedValue4 = sideEffectCallback
            }
            @Suppress("UNCHECKED_CAST")
            val onSideEffect = rememberedValue4 as Function0<Unit>
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the callback after this composition has been applied, after every
            // child above has been emitted.
            SideEffect(
                onSideEffect,
                composer,
                0
            )
            // Tracing ends only when it is active, which matches the conditional start at the top.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
