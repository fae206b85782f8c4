/*
 * Tells from the session's stored login whether the signed-in user's subscription is active.
 */
package manager;

import data.SessionManager;

/** The signed-in user's subscription, as the session holds it. */
public class SubscriptionManager {
    private final SessionManager session;

    public SubscriptionManager(SessionManager session) {
        this.session = session;
    }

    /** True while the signed-in user's subscription is active. */
    public boolean checkSubscription() {
        // getLogin must not return null. Only a premium value of 1 counts as active; 0 or any
        // other value does not.
        return session.getLogin().getPremium() == 1;
    }
}
