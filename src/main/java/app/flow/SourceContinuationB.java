/*
 * Same resume path as SourceContinuationA in a separate type: it stores the result, flags
 * labelState with its sign bit and calls CollectorContinuation.collect again with a null first
 * argument.
 */
package app.flow;

import app.collectors.CollectorContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuationB extends ContinuationImpl {
   public Object result;
   public int labelState;
   public final CollectorContinuation owner;

   public SourceContinuationB(CollectorContinuation owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
