package app.di.module;

public class ApiModule {

    /**
     * The setting that points the app at another backend: when this system property holds a URL,
     * every base URL the code names is replaced by it.
     */
    public static final String BASE_URL_SETTING = "backend.url";

    /**
     * Passed unchanged, with no check, to the builder in RetrofitProvider.
     */
    public String baseUrl;

    public ApiModule(String baseUrl) {
        this.baseUrl = baseUrl(baseUrl);
    }

    /**
     * The URL the code names, unless the setting gives another.
     */
    public static String baseUrl(String codeUrl) {
        return System.getProperty(BASE_URL_SETTING, codeUrl);
    }
}
