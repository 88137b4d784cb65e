package auth.internal;

/**
 * The interface holds only this constant; implementing it brings PROVIDER_ID into scope.
 */
public interface ProviderConstants {
    /**
     * Constant PROVIDER_ID, value: {@value}.
     */
    public static final String PROVIDER_ID = "firebase";
}
