package app.config;

import app.subscription.SubscriptionData;

/**
 * Mutable holder for one SubscriptionData; config may be null until assigned.
 */
public final class ConfigHolder {
    public SubscriptionData config;
}
