// Stand-in for com.yandex.metrica.YandexMetricaConfig (AppMetrica SDK, not served).
package com.yandex.metrica;

public class YandexMetricaConfig {

    public final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    /**
     * This builder holds only the key, while the SDK's builder also offers options such as
     * withLogs.
     */
    public static class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            if (apiKey == null || apiKey.trim().isEmpty()) {
                throw new IllegalArgumentException("API key must not be empty");
            }
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
