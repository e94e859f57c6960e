package room.invalidation;

import m3.e_2;

/**
 * Adds no members; implementers supply the e_2 methods and getDelegate.
 */
public abstract class SupportDelegate implements e_2, DelegateProvider {
}
