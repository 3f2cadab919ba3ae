package simply.learn.database;

/**
 * Turns the stored key text into the encryption key. The key stays as stored: nothing is decoded,
 * so every configuration built by RealmConfigFactory uses the same 64 bytes.
 */
public class KeyDecoder {

    /**
     * Returns the input unchanged, null included, exactly as it was stored.
     */
    public String decode(String encoded) {
        return encoded;
    }
}
