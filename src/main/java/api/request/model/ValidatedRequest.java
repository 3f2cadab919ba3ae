/*
 * Base class for server results that carry a validity flag; RestCallbackAdapter reports success
 * only when this flag is true.
 */
package api.request.model;

public abstract class ValidatedRequest {
    public boolean valid;

    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    public final boolean isValid() {
        return valid;
    }
}
