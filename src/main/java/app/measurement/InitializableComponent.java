/*
 * Base class for components that add one to the owning AppMeasurement's initCount when constructed
 * and allow initialize() to run once. When isInitSkipped() returns true, initialize() does nothing
 * and initialized stays false. In that case checkInitialized() still throws and initialize() may
 * be called again.
 */
package app.measurement;

import app.base.BaseComponent;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    public InitializableComponent(AppMeasurement appMeasurement) {
        super(appMeasurement);
        ((AppMeasurement) this.measurement).initCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!isInitSkipped()) {
            ((AppMeasurement) this.measurement).onInitialize();
            this.initialized = true;
        }
    }

    public abstract boolean isInitSkipped();
}
