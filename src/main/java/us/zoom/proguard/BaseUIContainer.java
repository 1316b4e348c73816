package us.zoom.proguard;

/** The silent-mode screens' base under the name the no-host and on-hold screens extend. */
public abstract class BaseUIContainer extends ZmBaseContainer {
}
