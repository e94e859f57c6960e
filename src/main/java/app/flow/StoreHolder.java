/*
 * Holds one Store reference in a final field.
 */
package app.flow;

public final class StoreHolder {
   public final Store store;

   public StoreHolder(Store store) {
      this.store = store;
   }
}
