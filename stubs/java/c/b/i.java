// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): its
// configuration (c.b.i, obfuscated names kept), made by the builder i.f() -> a_2. It keeps the
// database flag it is given (nothing is resumed here) and the two timeouts the downloads use.
package c.b;

public class i {
    final boolean databaseEnabled;
    final int connectTimeout;
    final int readTimeout;

    private i(a_2 builder) {
        this.databaseEnabled = builder.databaseEnabled;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static a_2 f() {
        return new a_2();
    }

    public static class a_2 {
        private boolean databaseEnabled;
        private int connectTimeout = 30000;
        private int readTimeout = 30000;

        /** Database (resume) flag. */
        public a_2 a(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        /** Connect timeout in milliseconds. */
        public a_2 a(int millis) {
            connectTimeout = millis;
            return this;
        }

        /** Read timeout in milliseconds. */
        public a_2 b(int millis) {
            readTimeout = millis;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
