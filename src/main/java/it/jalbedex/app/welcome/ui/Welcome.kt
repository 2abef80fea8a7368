/*
 * Draws the welcome screen with Jetpack Compose and sends the user's choice to a WelcomeViewModel.
 * The public Welcome dispatches two actions when it enters composition. It then hands the private
 * overload two callbacks, one per navigation action. The private overload only lays out the screen
 * and holds no state, which is why previews can call it with empty lambdas. From top to bottom it
 * shows a themed picture that takes the leftover height, a title, a subtitle, a sign-up button and
 * a sign-in link.
 */
package it.jalbedex.app.welcome.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.checkDrawableResources
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.welcome.R
import it.jalbedex.app.welcome.data.WelcomeAction
import it.jalbedex.app.welcome.data.WelcomeViewModel

@Composable
fun Welcome(viewModel: WelcomeViewModel) {
    // The constant key means the block does not rerun on recomposition. It runs again only if the
    // screen leaves composition and comes back.
    LaunchedEffect(key1 = "welcome") {
        // ScreenViewed is sent before the config request because the calls run one after another
        // in the effect.
        viewModel.dispatch(WelcomeAction.ScreenViewed)
        viewModel.dispatch(WelcomeAction.GetHideCheckoutAfterSignupConfig)
    }
    // The lambdas only turn taps into view-model actions, so the layout below never touches the
    // view model.
    Welcome(
        onSignUp = {
            viewModel.dispatch(WelcomeAction.OpenOnBoarding)
        },
        onSignIn = {
            viewModel.dispatch(WelcomeAction.OpenSignIn)
        }
    )
}

@Composable
private fun Welcome(
    onSignUp: () -> Unit,
    onSignIn: () -> Unit
) {
    val isLight = isLight()
    // A light theme gives the welcome drawable and any other theme gives welcome_dark.
    val image = if(isLight) R.drawable.welcome else R.drawable.welcome_dark

    StatusBarTransparent()
    // The background comes before the system-bar paddings, so colour fills behind the bars while
    // content is inset. The extra 20dp and 30dp padding is added inside those insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the picture all height left over after the fixed spacers, texts and
        // button. On a short screen the picture shrinks instead of pushing the sign-in link off
        // screen. Crop fills that box without stretching the image.
        checkDrawableResources(
            id = image,
            contentScale = ContentScale.Crop,
            modifier =
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF9FCED7), RoundedCornerShape(20.dp))
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text4Books(
            text = stringResource(R.string.WELCOME_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text4Books(
            text = stringResource(R.string.WELCOME_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.secondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        JalbeDexButton(
            text = stringResource(R.string.WELCOME_sign_up),
            fontSize = 16.sp,
            minHeight = 48.dp,
            shape = RoundedCornerShape(24.dp),
            backgroundBrush = Brush.color(MaterialTheme.colors.primary),
            onClick = onSignUp
        )
        // This gap, like the bottom one, comes from the theme's dimens rather than a fixed dp
        // value.
        Spacer(modifier = Modifier.height(MaterialTheme.dimens.welcome.signInSignUpSpace))
        // The clickable modifier covers the whole string, not only the underlined part. Unlike the
        // other texts, which fill the width, this one is centred with align.
        Text4Books(
            text = buildAnnotatedString {
                append(stringResource(R.string.WELCOME_sign_in_descritpion, ))
                append(" ")
                // Only the appended sign-in word gets the primaryVariant colour and underline. The
                // prefix and its space keep the backgroundFirst colour passed below.
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        textDecoration = TextDecoration.Underline
                    )
                ){
                    append(stringResource(R.string.WELCOME_sign_in))
                }
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = onSignIn),
            color = MaterialTheme.colors.backgroundFirst,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            fontFamily = archivio
        )
        // A spacer from the theme dimens keeps the link clear of the bottom edge.
        Spacer(modifier = Modifier.height(MaterialTheme.dimens.welcome.bottomSpace))
    }
}

/**
 * Empty callbacks let the layout render in a preview without a view model.
 */
@Preview
@Composable
private fun WelcomePreview() {
    Welcome(
        onSignUp = {},
        onSignIn = {}
    )
}

/**
 * Draws the same content as the first preview and differs only by the "bf" name shown in the
 * preview pane.
 */
@Preview(name = "bf")
@Composable
private fun WelcomePreviewBf() {
    Welcome(
        onSignUp = {},
        onSignIn = {}
    )
}
