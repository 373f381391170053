package app.di.module;

public class ApiModule {

    /**
     * Passed unchanged, with no check, to the builder in RetrofitProvider.
     */
    public String baseUrl;

    public ApiModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
