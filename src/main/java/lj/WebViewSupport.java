package lj;

/**
 * Answers a fixed false when asked whether the player's web view persists.
 */
public final class WebViewSupport {
    private WebViewSupport() {
    }

    /** Whether the player's web view keeps its page when playback stops; it does not. */
    public static boolean isPersistent() {
        return false;
    }
}
