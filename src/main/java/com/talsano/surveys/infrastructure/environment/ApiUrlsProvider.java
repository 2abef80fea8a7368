/*
 * Builds the endpoint URLs for the survey backend from two base URLs and a set of path templates.
 * The constructor resolves each base URL once, taking an override from the app manifest's metadata
 * when one is present and otherwise a built-in default. Each public getter then fills the
 * "{workspaceKey}" placeholder, and for per-survey endpoints also "{surveyId}", and parses the
 * result with java.net.URL. The configuration endpoint is built on the survey base, while the
 * installed, visitors, answers and seen endpoints are built on the respondent base.
 */
package com.talsano.surveys.infrastructure.environment;

import android.content.Context;

import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.helpers.ManifestMetaData;

import java.net.MalformedURLException;
import java.net.URL;

public class ApiUrlsProvider {
    /**
     * Path templates are appended directly to a base URL, so they carry no leading slash and rely
     * on the base ending in "/".
     */
    private static final String CONFIG_ENDPOINT = "workspaces/{workspaceKey}/mobile_surveys_v4_0.json";
    private static final String INSTALLED_ENDPOINT = "workspaces/{workspaceKey}/installed.json";
    private static final String ANSWERS_ENDPOINT = "workspaces/{workspaceKey}/surveys/{surveyId}/answered_v3.json";
    private static final String VISITORS_ENDPOINT = "workspaces/{workspaceKey}/visitors.json";
    private static final String SEEN_ENDPOINT = "workspaces/{workspaceKey}/surveys/{surveyId}/seen.json";

    private static final String API_KEY = "{workspaceKey}";
    private static final String SURVEY_ID_KEY = "{surveyId}";
    /**
     * Both base URLs are fixed at construction and are not re-read from the manifest afterwards.
     */
    private final String surveyBaseUrl;
    private final String respondentBaseUrl;
    /**
     * The workspace key is fetched on every URL build rather than stored, so each call uses
     * whatever key the provider returns at that moment.
     */
    private final WorkspaceKeyProvider workspaceKeyProvider;
    private final Logger logger;

    public ApiUrlsProvider(
            Context context,
            WorkspaceKeyProvider workspaceKeyProvider,
            Logger logger
    ) {
        this.logger = logger;
        this.workspaceKeyProvider = workspaceKeyProvider;
        // The logger must be assigned before these calls, because obtainHost logs when a manifest
        // override is found.
        this.surveyBaseUrl = obtainSurveyHost(context);
        this.respondentBaseUrl = obtainRespondentHost(context);
    }

    public URL getConfigEndpoint() throws MalformedURLException {
        return new URL(getEndpointStringUrl(surveyBaseUrl, CONFIG_ENDPOINT));
    }

    public URL getInstalledEndpoint() throws MalformedURLException {
        return new URL(getEndpointStringUrl(respondentBaseUrl, INSTALLED_ENDPOINT));
    }

    public URL getAnswersEndpoint(String surveyId) throws MalformedURLException {
        return getRespondentUrl(ANSWERS_ENDPOINT, surveyId);
    }

    public URL getVisitorsEndpoint() throws MalformedURLException {
        return new URL(getEndpointStringUrl(respondentBaseUrl, VISITORS_ENDPOINT));
    }

    public URL getSeenEndpoint(String surveyId) throws MalformedURLException {
        return getRespondentUrl(SEEN_ENDPOINT, surveyId);
    }

    private String obtainSurveyHost(Context context) {
        return obtainHost("com.talsano.surveys.surveyBaseUrl",
                "https://survey.talsano.com/", context);
    }

    private String obtainRespondentHost(Context context) {
        return obtainHost("com.talsano.surveys.respondentBaseUrl",
                "https://respondent.talsano.com/", context);
    }

    /**
     * Returns the manifest metadata value for key when it is non-null; otherwise it returns
     * defaultUrl without logging.
     */
    private String obtainHost(String key,
                              String defaultUrl,
                              Context context) {
        String overrideUrl;
        overrideUrl = ManifestMetaData.obtainOrNull(key, context);
        if (overrideUrl == null) return defaultUrl;
        logger.log("Url overridden: " + overrideUrl + " / " + key);
        return overrideUrl;
    }

    private String getEndpointStringUrl(String hostname, String unformatted) {
        // Plain concatenation followed by String.replace, which substitutes every occurrence of
        // the placeholder. For example, base "B/" with INSTALLED_ENDPOINT and key "abc" gives
        // "B/workspaces/abc/installed.json".
        return (hostname + unformatted).replace(API_KEY, workspaceKeyProvider.getWorkspaceKey());
    }

    /**
     * The workspace key is filled first and the survey id second. Surveys with id "7" and key
     * "abc" give ".../workspaces/abc/surveys/7/seen.json" on the respondent base.
     */
    private URL getRespondentUrl(String endpointTemplate, String surveyId) throws MalformedURLException {
        return new URL(getEndpointStringUrl(respondentBaseUrl, endpointTemplate)
                .replace(SURVEY_ID_KEY, surveyId));
    }
}
