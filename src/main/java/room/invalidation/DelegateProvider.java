package room.invalidation;

import m3.e_2;

public interface DelegateProvider {
    /**
     * Exposes the e_2 instance that SupportDelegate and DelegatingSupport implementers provide.
     */
    e_2 getDelegate();
}
