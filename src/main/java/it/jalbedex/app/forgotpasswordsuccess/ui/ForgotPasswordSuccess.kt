/*
 * Renders the confirmation screen shown after a forgot-password request succeeds. The public
 * composable binds the view model, and the private overload draws the layout. The public overload
 * turns the close tap into a Close action dispatched to the view model, so the layout holds no
 * state and only receives a callback. The layout picks its gradient and illustration from the
 * light or dark theme. It then stacks the top bar, image, title and subtitle in a horizontally
 * centered column.
 */
package it.jalbedex.app.forgotpasswordsuccess.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.forgotpasswordsuccess.R
import it.jalbedex.app.forgotpasswordsuccess.data.ForgotPasswordSuccessAction
import it.jalbedex.app.forgotpasswordsuccess.data.ForgotPasswordSuccessViewModel

/**
 * Entry point for navigation. It adapts the view model to a plain lambda, so every tap on the top
 * bar's navigation control dispatches ForgotPasswordSuccessAction.Close.
 */
@Composable
fun ForgotPasswordSuccess(viewModel: ForgotPasswordSuccessViewModel) {
    ForgotPasswordSuccess(
        onClose = { viewModel.dispatch(ForgotPasswordSuccessAction.Close) }
    )
}

/**
 * This private overload shares the public name and is selected by its function-typed parameter,
 * which keeps it free of any view model dependency.
 */
@Composable
private fun ForgotPasswordSuccess(onClose: () -> Unit) {

    // In light theme the brush fades from solid secondaryVioletLight at the top, through 30% alpha
    // at the middle stop, to fully transparent at the bottom. In dark theme both stops are
    // blackDark, so the brush paints one flat color.
    val backgroundBrush = if (isLight()) {
        Brush.verticalGradient(
            colors = listOf(
                secondaryVioletLight,
                secondaryVioletLight.copy(alpha = 0.3f),
                secondaryVioletLight.copy(alpha = 0.0f)
            )
        )
    } else {
        Brush.verticalGradient(
            colors = listOf(
                blackDark,
                blackDark
            )
        )
    }
    StatusBarTransparent()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundBrush),
        contentAlignment = Alignment.TopStart
    ) {

        // Modifier order matters here. The horizontal padding precedes background, so the Box's
        // brush alone fills the 20dp side margins. The system-bar paddings follow background, so
        // the column's brush still extends under the status and navigation bars while the content
        // is inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp)
                .background(backgroundBrush)
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The transparent background lets the gradient show through the bar.
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = Color.Transparent,
                onNavigationClicked = onClose
            )

            Spacer(modifier = Modifier.height(30.dp))

            // The drawable follows the same isLight() check as the brush. A null
            // contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(
                    id = if (isLight()) R.drawable.forgot_password_success else R.drawable.forgot_password_success_dark
                ),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The title and subtitle share size, family, color and centering. They differ only in
            // weight: bold here, normal below.
            Text4Books(
                text = stringResource(id = R.string.FORGOT_PASSWORD_SUCCESS_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text4Books(
                text = stringResource(id = R.string.FORGOT_PASSWORD_SUCCESS_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )
        }
    }
}
