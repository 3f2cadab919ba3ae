// Stand-in for PRDownloader 0.6.0's com.downloader.PRDownloaderConfig (not served), made by its
// builder newBuilder() -> Builder. It keeps the database flag it is given (nothing is resumed here) and
// the two timeouts the downloads use.
package com.downloader;

public class PRDownloaderConfig {
    /**
     * Never read here; in the library this flag lets downloads resume after an interruption.
     */
    final boolean databaseEnabled;
    final int connectTimeout;
    final int readTimeout;

    private PRDownloaderConfig(Builder builder) {
        this.databaseEnabled = builder.databaseEnabled;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean databaseEnabled;
        private int connectTimeout = 30000;
        private int readTimeout = 30000;

        /** Database (resume) flag. */
        public Builder setDatabaseEnabled(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        /** Connect timeout in milliseconds. */
        public Builder setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        /** Read timeout in milliseconds. */
        public Builder setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
