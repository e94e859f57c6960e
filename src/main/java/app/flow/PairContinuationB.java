/*
 * Like PairContinuationA but resuming through the static ParticipantNotFound.lookup, which
 * receives the owner explicitly along with this continuation; the result is saved and labelState
 * flagged with its sign bit first.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuationB extends ContinuationImpl {
   public ParticipantNotFound first;
   public ParticipantNotFound second;
   public Object result;
   public int labelState;
   public final ParticipantNotFound owner;

   public PairContinuationB(ParticipantNotFound owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return ParticipantNotFound.lookup(this.owner, this);
   }
}
