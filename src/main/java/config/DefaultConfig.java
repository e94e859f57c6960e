/*
 * A final FragmentActionListener that always passes a new FeatureSelectorAdapter to its
 * superclass.
 */
package config;

import feature.FeatureSelectorAdapter;

import fragment.FragmentActionListener;

public final class DefaultConfig extends FragmentActionListener{
    public DefaultConfig(){super(new FeatureSelectorAdapter());}
}
