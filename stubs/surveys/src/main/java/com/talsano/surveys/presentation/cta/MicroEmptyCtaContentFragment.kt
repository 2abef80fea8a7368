/*
 * Replacement for the surveys SDK's micro theme call to action (the SDK beyond the project's own
 * files is served by no registry), written from its callers: no content of its own; the point's
 * text and its button say it all.
 */
package com.talsano.surveys.presentation.cta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroEmptyCtaContentFragment : CtaContentFragment<MicroColorScheme>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Space(inflater.context)

    override fun findViews(view: View) = Unit

    override fun applyColorScheme(colorScheme: MicroColorScheme) = Unit

    override fun bindData() = Unit
}
