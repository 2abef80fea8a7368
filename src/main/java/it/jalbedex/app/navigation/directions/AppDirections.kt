/*
 * Declares the app's navigation destinations as one nested object per screen. Each object pairs a
 * route pattern with `{name}` placeholders and the typed arguments that pattern declares, for
 * registering the screen, with a `destination` builder. That builder fills the placeholders with
 * concrete values and wraps the result in a `Destination`, optionally with throttle settings and
 * `popUpTo` back-stack rules. The builder string and the pattern must keep the same literal prefix
 * and segment order, and every placeholder name must equal a declared argument name, or the
 * concrete route will not match its screen.
 */
package it.jalbedex.app.navigation.directions

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.subscription.EPlanProvider
import it.jalbedex.app.navigation.NavigationAction.Destination
import it.jalbedex.app.navigation.NavigationCommand
import java.net.URLEncoder

object AppDirections {
    object Main : NavigationCommand {
        /**
         * Serves both as the placeholder name in the route and as the argument name; the value is
         * parsed as a Boolean, so the segment must read "true" or "false".
         */
        const val FIRST_OPEN_APP = "first_open_app"

        override val route = "main/{$FIRST_OPEN_APP}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(FIRST_OPEN_APP) { type = NavType.BoolType }
        )

        /**
         * Defaults to `true`, giving "main/true". The trailing lambda pops the back stack up to
         * and including the entry with route "four_books", so Main takes that entry's place
         * instead of stacking above it.
         */
        fun destination(firstOpenApp: Boolean = true) = Destination(route = "main/$firstOpenApp"){
            popUpTo("four_books") { inclusive = true }
        }
    }

    object Playlists : NavigationCommand {
        const val ID: String = "id"

        override val route: String = "playlists"
        override val arguments: List<NamedNavArgument> = emptyList()

        /**
         * Unlike most builders here, `periodMillis` has no default, so every caller must supply
         * it.
         */
        fun destination(ignoreThrottle: Boolean = false, periodMillis: Long) =
            Destination(
                route = "playlists",
                ignoreThrottle = ignoreThrottle,
                periodMillis = periodMillis
            )
    }

    object StatisticsFeedback : NavigationCommand {
        const val ARG = "arg"

        override val route = "statistics_feedback/{$ARG}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ARG) { type = NavType.StringType }
        )

        /**
         * `typeList` is inserted unencoded, so it must already be a single path segment to match
         * the one `{arg}` placeholder.
         */
        fun destination(
            typeList: String,
            ignoreThrottle: Boolean = false,
        ) = Destination(route = "statistics_feedback/$typeList", ignoreThrottle = ignoreThrottle)
    }

    object Article : NavigationCommand {
        const val ID = "id"

        override val route = "article/{$ID}"

        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        /**
         * `notAllowBack` is the only case that adds back-stack options; otherwise the lambda does
         * nothing and the stack is left as is.
         */
        fun destination(
            id: String,
            ignoreThrottle: Boolean = false,
            notAllowBack: Boolean = false
        ) = Destination(
            route = "article/$id",
            ignoreThrottle = ignoreThrottle,
            options = {
                if (notAllowBack) {
                    // Pops up to and including the MediaAudio screen's route, so the audio player
                    // is not returned to when leaving the article.
                    popUpTo(MediaAudio.route) { inclusive = true }
                }
            }
        )
    }

    object AiChat : NavigationCommand {
        override val route = "ai_chat"
        override val arguments: List<NamedNavArgument> = emptyList()

        /**
         * `periodMillis` defaults to 500 ms, the same default used by the other builders in this
         * object that take it.
         */
        fun destination(
            ignoreThrottle: Boolean = false,
            periodMillis: Long = 500L,
        ) = Destination(route = "ai_chat", ignoreThrottle = ignoreThrottle, periodMillis = periodMillis)
    }

    object Abstract : NavigationCommand {
        const val ID = "id"

        override val route = "abstract/{$ID}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        fun destination(
            id: String,
            ignoreThrottle: Boolean = false,
            notAllowBack: Boolean = false
        ) = Destination(
            route = "abstract/$id",
            ignoreThrottle = ignoreThrottle,
            options = {
                if (notAllowBack) {
                    // Same back-stack rule as Article: with `notAllowBack` set, the MediaAudio
                    // entry and everything above it are removed.
                    popUpTo(MediaAudio.route) { inclusive = true }
                }
            }
        )
    }

    object Path : NavigationCommand {
        const val ID = "id"

        override val route = "path/{$ID}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        fun destination(id: String, ignoreThrottle: Boolean = false) = Destination(
            route = "path/$id",
            ignoreThrottle = ignoreThrottle,
        )
    }

    object PathModule : NavigationCommand {
        const val ID_PATH = "id"
        const val ID_MODULE = "idModule"

        /**
         * Path id first, then module id; `destination` must emit them in this order, e.g.
         * "pathmodule/p1/m2".
         */
        override val route = "pathmodule/{$ID_PATH}/{$ID_MODULE}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID_PATH) { type = NavType.StringType },
            navArgument(ID_MODULE) { type = NavType.StringType }
        )

        fun destination(idPath: String, idModule: String, ignoreThrottle: Boolean = false) =
            Destination(
                route = "pathmodule/$idPath/$idModule",
                ignoreThrottle = ignoreThrottle,
            )
    }

    object MediaRead : NavigationCommand {
        const val MEDIA_ARG = "media_arg"

        override val route = "media_read/{$MEDIA_ARG}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(MEDIA_ARG) { type = NavType.StringType }
        )

        /**
         * The whole MediaArg travels as one string segment, produced by its own `encode()`, under
         * the StringType argument MEDIA_ARG.
         */
        fun destination(mediaArg: MediaArg, ignoreThrottle: Boolean = false) = Destination(
            route = "media_read/${mediaArg.encode()}",
            ignoreThrottle = ignoreThrottle,
        )
    }

    object MediaAudio : NavigationCommand {
        const val MEDIA_ARG = "media_arg"
        const val FROM_DETAIL_PAGE = "from_detail_page"

        /**
         * Two segments: the encoded media argument, then a Boolean that must be "true" or "false".
         */
        override val route = "media_audio/{$MEDIA_ARG}/{$FROM_DETAIL_PAGE}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(MEDIA_ARG) { type = NavType.StringType },
            navArgument(FROM_DETAIL_PAGE) { type = NavType.BoolType }
        )

        fun destination(
            mediaArg: MediaArg,
            fromDetailPage: Boolean = false,
            ignoreThrottle: Boolean = false
        ) = Destination(
            route = "media_audio/${mediaArg.encode()}/$fromDetailPage",
            ignoreThrottle = ignoreThrottle,
        ) {
            // When not opened from a detail page, everything above Main is cleared while Main
            // itself stays (`inclusive = false`), so Back from the player lands on Main. When
            // opened from a detail page, the stack is untouched and Back returns to that page.
            if (!fromDetailPage) {
                popUpTo(Main.route) { inclusive = false }
            }
        }
    }

    object FeedbackList : NavigationCommand {
        const val MEDIA_ARG = "media_arg"
        const val IS_LIKED = "is_liked"

        override val route = "feedback/{$MEDIA_ARG}/{$IS_LIKED}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(MEDIA_ARG) { type = NavType.StringType },
            navArgument(IS_LIKED) { type = NavType.BoolType }
        )

        fun destination(
            mediaArg: MediaArg,
            isLiked: Boolean,
            ignoreThrottle: Boolean = false,
            isFromReadEndPage: Boolean = false,
            isFromAudioEndPage: Boolean = false
        ) = Destination(
            route = "feedback/${mediaArg.encode()}/$isLiked",
            ignoreThrottle = ignoreThrottle,
        ) {
            // The `else if` gives the read-end case priority. If both flags are true, only the
            // MediaRead entry is popped (inclusive), so Back from feedback skips the finished
            // reader. If neither flag is set, nothing is popped.
            if (isFromReadEndPage) {
                popUpTo(MediaRead.route) { inclusive = true }
            } else if (isFromAudioEndPage) {
                popUpTo(MediaAudio.route) { inclusive = true }
            }
        }
    }

    object Short : NavigationCommand {
        const val ID_ABSTRACT = "id"
        const val NUM_CONCEPT = "num_concept"

        /**
         * NUM_CONCEPT is declared IntType, so its segment must always be a parseable integer.
         */
        override val route = "short/{$ID_ABSTRACT}/{$NUM_CONCEPT}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID_ABSTRACT) { type = NavType.StringType },
            navArgument(NUM_CONCEPT) { type = NavType.IntType },
        )

        fun destination(
            idAbstract: String,
            numConcept: Int? = -1,
            ignoreThrottle: Boolean = false,
            periodMillis: Long = 500L,
        ) = Destination(
            route = "short/$idAbstract/${numConcept ?: -1}",
            ignoreThrottle = ignoreThrottle,
            periodMillis = periodMillis,
        )
    }

    object Podcast : NavigationCommand {
        const val ID = "id"

        override val route = "podcast/{$ID}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        fun destination(id: String, ignoreThrottle: Boolean = false) = Destination(
            route = "podcast/$id",
            ignoreThrottle = ignoreThrottle,
        )
    }

    object Section : NavigationCommand {
        const val ID = "id"
        const val SECTION_TYPE = "section_type"

        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType },
            navArgument(SECTION_TYPE) { type = NavType.StringType },
        )

        /**
         * This is the only route here that uses query parameters instead of path segments. The
         * order of `arguments` and `route` in the object does not matter, since the names are
         * matched by the placeholders.
         */
        override val route = "section?id={$ID}&section_type={$SECTION_TYPE}"

        /**
         * The fully qualified type is needed because the enclosing object is itself named
         * `Section` and would shadow the entity class. The section type is serialized with its own
         * `encode()`; the id is inserted as-is.
         */
        fun destination(section: it.jalbedex.app.entity.section.Section, ignoreThrottle: Boolean = false) = Destination(
            route = "section?id=${section.id}&section_type=${section.type().encode()}",
            ignoreThrottle = ignoreThrottle,
        )
    }

    object Category : NavigationCommand {
        const val ID = "id"

        override val route = "category/{$ID}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        fun destination(categoryId: String, ignoreThrottle: Boolean = false) = Destination(
            route = "category/$categoryId",
            ignoreThrottle = ignoreThrottle,
        )
    }

    object CategoryList : NavigationCommand {
        const val ID = "id"
        const val TITLE_CATEGORY = "titleCategory"

        override val route = "categoryList/{$ID}/{$TITLE_CATEGORY}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType },
            navArgument(TITLE_CATEGORY) { type = NavType.StringType }
        )

        /**
         * Both the id and the title are placed raw into path segments, so a title must contain no
         * "/" or it would not match the two-placeholder pattern.
         */
        fun destination(categoryId: String, titleCategory: String, ignoreThrottle: Boolean = false,) = Destination(
            route = "categoryList/$categoryId/$titleCategory",
            ignoreThrottle = ignoreThrottle
        )
    }

    object Series : NavigationCommand {
        const val ID = "id"

        override val route = "series/{$ID}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        fun destination(id: String, ignoreThrottle: Boolean = false) = Destination(
            route = "series/$id",
            ignoreThrottle = ignoreThrottle,
        )
    }

    object Skill : NavigationCommand {
        const val ID = "id"

        override val route = "skill/{$ID}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        fun destination(id: String, ignoreThrottle: Boolean = false) = Destination(
            route = "skill/$id",
            ignoreThrottle = ignoreThrottle,
        )
    }

    object SkillModule : NavigationCommand {
        const val ID_SKILL = "id"
        const val ID_MODULE = "idModule"
        const val TITLE_MODULE = "titleModule"

        /**
         * Three segments in fixed order: skill id, module id, module title.
         */
        override val route = "skillmodule/{$ID_SKILL}/{$ID_MODULE}/{$TITLE_MODULE}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID_SKILL) { type = NavType.StringType },
            navArgument(ID_MODULE) { type = NavType.StringType },
            navArgument(TITLE_MODULE) { type = NavType.StringType },
        )

        /**
         * `moduleTitle` comes after the defaulted `ignoreThrottle`, so callers that keep that
         * default must pass the title by name. The title is inserted unencoded like the other
         * segments.
         */
        fun destination(idSkill: String, idModule: String, ignoreThrottle: Boolean = false, moduleTitle: String) =
            Destination(
                route = "skillmodule/$idSkill/$idModule/$moduleTitle",
                ignoreThrottle = ignoreThrottle,
            )
    }

    object Expert : NavigationCommand {
        const val ID = "id"

        override val route = "expert/{$ID}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(ID) { type = NavType.StringType }
        )

        /**
         * No throttle parameter is exposed, so `Destination`'s own defaults apply.
         */
        fun destination(id: String) = Destination(
            route = "expert/$id",
        )
    }

    object Profile : NavigationCommand {
        override val route = "profile"
        override val arguments: List<NamedNavArgument> = emptyList()

        /**
         * Built once when the object is first accessed and reused on every navigation. Because the
         * route has no placeholders, the pattern itself is the concrete route.
         */
        val destination = Destination(
            route = route,
        )
    }

    object Interests : NavigationCommand {
        override val route = "interests"
        override val arguments: List<NamedNavArgument> = emptyList()

        fun destination(ignoreThrottle: Boolean = false) = Destination(
            route = route,
            ignoreThrottle = ignoreThrottle
        )
    }

    object Suggested : NavigationCommand {
        override val route = "suggested"
        override val arguments: List<NamedNavArgument> = emptyList()

        fun destination() = Destination(
            route = route
        )
    }

    object Search : NavigationCommand {
        const val TEXT_SEARCH = "text_search"

        /**
         * The literal "search/text_search" path is followed by an optional query parameter with
         * the same name. Only the query part is an argument; the path part is fixed text.
         */
        override val route = "search/$TEXT_SEARCH?$TEXT_SEARCH={$TEXT_SEARCH}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(TEXT_SEARCH) { nullable = true }
        )

        fun destination(textSearch: String? = null) = Destination(
            route = "search/$TEXT_SEARCH?$TEXT_SEARCH=${Uri.encode(textSearch)}",
        )
    }

    object Preferences : NavigationCommand {
        override val route = "preferences"
        override val arguments: List<NamedNavArgument> = emptyList()

        fun destination() = Destination(
            route = route,
        )
    }

    object Web : NavigationCommand {
        const val URL = "url"

        override val route = "web/{$URL}"
        override val arguments: List<NamedNavArgument> = listOf(
            navArgument(URL) { type = NavType.StringType }
        )

        fun destination(url: String) = Destination(
            route = "web/${URLEncoder.encode(url, "utf-8")}",
        )
    }

    object Subscriptions : NavigationCommand {
        override val route = "subscriptions"
        override val arguments: List<NamedNavArgument> = emptyList()

        fun destination(ignoreThrottle: Boolean = false, periodMillis: Long = 500L) = Destination(
            route = "subscriptions",
            ignoreThrottle = ignoreThrottle,
            periodMillis = periodMillis,
        )
    }

    object FreemiumOffer : NavigationCommand {
        override val route = "freemium_offer"
        override val arguments: List<NamedNavArgument> = emptyList()

        fun destination(ignoreThrottle: Boolean = false, periodMillis: Long = 500L) = Destination(
            route = "freemium_offer",
            ignoreThrottle = ignoreThrottle,
            periodMillis = periodMillis,
        )
    }

    object FreemiumGift : NavigationCommand {
        override val route = "freemium_gift"
        override val arguments: List<NamedNavArgument> = emptyList()

        fun destination(
            ignoreThrottle: Boolean = false,
            periodMillis: Long = 500L,
            fromCheckoutPage: Boolean = false
        ) = Destination(
            route = "freemium_gift",
            ignoreThrottle = ignoreThrottle,
            periodMillis = periodMillis,
            options = {
                if (fromCheckoutPage) popUpTo(Subscriptions.route) { inclusive = true }
            }
        )
    }

    object Offline : NavigationCommand {
        const val PAGE = "page"

        override val route = "abstracts_offline/{$PAGE}"
        override val arguments = listOf(navArgument(PAGE) { type = NavType.StringType })

        /**
         * The OfflinePage value is carried as one string segment produced by its own `encode()`.
         */
        fun destination(page: OfflinePage) = Destination(
            route = "abstracts_offline/${page.encode()}",
        )
    }

    object SubscriptionCancel : NavigationCommand {
        const val PROVIDER = "provider"

        override val route = "subscription_cancel/{$PROVIDER}"
        /**
         * EnumType parses the segment back into an EPlanProvider by constant name.
         */
        override val arguments = listOf(navArgument(PROVIDER) { type = NavType.EnumType(EPlanProvider::class.java) })

        /**
         * The segment comes from the enum's string form. By default that is the constant name,
         * which is what EnumType expects to parse.
         */
        fun destination(provider: EPlanProvider) = Destination(
            route = "subscription_cancel/$provider",
        )
    }

    object SubscriptionReactivation : NavigationCommand {
        const val PROVIDER = "provider"

        override val route = "subscription_reactivation/{$PROVIDER}"
        /**
         * Uses the same enum argument scheme as SubscriptionCancel, with a different route prefix.
         */
        override val arguments = listOf(navArgument(PROVIDER) { type = NavType.EnumType(EPlanProvider::class.java) })

        fun destination(provider: EPlanProvider) = Destination(
            route = "subscription_reactivation/$provider",
        )
    }

    object SubscriptionManagement : NavigationCommand {
        override val route = "subscription_management"
        override val arguments: List<NamedNavArgument> = emptyList()

        /**
         * Like Profile, a single argument-free `Destination` created once and reused for every
         * navigation.
         */
        val destination = Destination(
            route = route,
        )
    }
}
