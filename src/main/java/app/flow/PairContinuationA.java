/*
 * Continuation for ParticipantNotFound.resolve, carrying two ParticipantNotFound slots, first and
 * second; on resumption it saves the result, sets the sign bit of labelState to flag the resume,
 * and calls resolve on the owner with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuationA extends ContinuationImpl {
   public ParticipantNotFound first;
   public ParticipantNotFound second;
   public Object result;
   public int labelState;
   public final ParticipantNotFound owner;

   public PairContinuationA(ParticipantNotFound owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.resolve(this);
   }
}
