/*
 * Abstract holder for one InvalidationService reference, which is null until assigned.
 */
package room.invalidation;

public abstract class ServiceHolder {
    public InvalidationService service;
}
