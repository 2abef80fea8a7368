/*
 * Replacement for the surveys SDK's content fragment base (the SDK beyond the project's own files
 * is served by no registry), written from its callers: the part of a survey point that takes the
 * answer. Its container (a SurveyPointFragment) listens to it, and the survey's SurveyFragment
 * holds the survey's state and colours.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;
import com.talsano.surveys.presentation.SurveyFragment;

import java.util.Collections;
import java.util.List;

public abstract class ContentFragment<T extends ColorScheme> extends Fragment {

    protected abstract void findViews(@NonNull View view);

    protected abstract void applyColorScheme(@NonNull T colorScheme);

    protected abstract void bindData();

    /** Whether the answer as it stands may be submitted. */
    public boolean validateAnswer() {
        return true;
    }

    @NonNull
    public List<SurveyAnswer> getAnswer() {
        return Collections.emptyList();
    }

    public SurveyViewModel getSurveyViewModel() {
        return new ViewModelProvider(surveyFragment()).get(SurveyViewModel.class);
    }

    public ContentListener getContentListener() {
        return (ContentListener) getParentFragment();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        applyColorScheme((T) surveyFragment().getDisplayEngine().getColorScheme());
        bindData();
    }

    private SurveyFragment surveyFragment() {
        Fragment fragment = getParentFragment();
        while (!(fragment instanceof SurveyFragment)) fragment = fragment.getParentFragment();
        return (SurveyFragment) fragment;
    }
}
