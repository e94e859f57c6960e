/*
 * Continuation that resumes ActivityDismissAction.dismiss: it records the result, marks labelState
 * with its sign bit, and calls dismiss again with null as the first argument and itself as the
 * continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
   public Object result;
   public int labelState;
   public final ActivityDismissAction owner;

   public OwnerContinuation(ActivityDismissAction owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.dismiss(null, this);
   }
}
