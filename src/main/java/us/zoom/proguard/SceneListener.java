package us.zoom.proguard;

/**
 * A page's answer when the scene's content changed: subscribe its views again (or switch the
 * scene), or only its content's subscription.
 */
public interface SceneListener {
    void updateSubscriptionOrSwitchScene();

    void updateContentSubscription();
}
