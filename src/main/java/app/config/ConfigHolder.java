package app.config;

import subscriptions.Subscriptions;

/**
 * Mutable holder for one Subscriptions; config may be null until assigned.
 */
public final class ConfigHolder {
    public Subscriptions config;
}
