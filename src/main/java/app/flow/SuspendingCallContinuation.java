/*
 * Continuation for FeatureSelectorAdapter.select, with dataSource and flowMap as state slots; on
 * resume it saves the result, sets the sign bit of labelState, and calls select again with two
 * null arguments and itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import suspending.SuspendingSource;
import websocket.RealWebSocket;

public final class SuspendingCallContinuation extends ContinuationImpl {
   public Object result;
   public int labelState;
   public final FeatureSelectorAdapter owner;
   public SuspendingSource dataSource;
   public RealWebSocket flowMap;

   public SuspendingCallContinuation(FeatureSelectorAdapter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.select(null, null, this);
   }
}
