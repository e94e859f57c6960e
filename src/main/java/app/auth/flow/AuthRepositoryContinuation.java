/*
 * Carries the suspended state of AuthSessionRepository.clearSession between resumptions:
 * invokeSuspend records the value it is resumed with and re-enters clearSession, passing this same
 * object back.
 */
package app.auth.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthRepositoryContinuation extends ContinuationImpl {

    public final AuthSessionRepository outerRepository;
    public int stateBits;
    public AuthSessionRepository repository;
    public Object result;

    public AuthRepositoryContinuation(AuthSessionRepository repository, Continuation uCont) {
        super(uCont);
        this.outerRepository = repository;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        this.result = invokeResult;
        // The sign bit of stateBits is set on each resume, before clearSession sees this object
        // again.
        this.stateBits |= Integer.MIN_VALUE;
        AuthSessionRepository repo = this.outerRepository;
        return repo.clearSession(this);
    }
}
