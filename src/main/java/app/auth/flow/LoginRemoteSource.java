/*
 * Wraps one remote call for the FlowResult pipeline, picked by mode: mode 0 signs in with a
 * username and password through AuthSessionRepository, and any other mode sends a settings update
 * through ApiRepository's NotificationsApi. execute starts the request; in mode 0, transform turns
 * the token reply into AuthTokenInfo and saves its refresh and id tokens on the repository, and
 * fallback swaps a null result for an empty AuthTokenInfo. owner and password are untyped, so each
 * branch casts them, and a mode that does not match the owner's type throws ClassCastException.
 */
package app.auth.flow;

import kotlin.coroutines.Continuation;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.LoginUserDTO;

import com.google.gson.internal.l_2;

import authmapping.SessionMapper;

import app.models.AuthTokenInfo;

import app.data.repository.ApiRepository;

import formsapi.NotificationsApi;

import results.FlowResult;

import java.io.Serializable;

public final class LoginRemoteSource extends FlowResult {
    public final int mode;
    public final Object owner;
    public final String username;
    /**
     * Holds the password String in mode 0 and the settings body in other modes; execute casts it
     * to match.
     */
    public final Serializable password;

    public LoginRemoteSource(Object ownerRef, String username, Serializable rawArg, int mode) {
        super();
        this.mode = mode;
        this.owner = ownerRef;
        this.username = username;
        this.password = rawArg;
    }

    @Override
    public final Object transform(Object any) {
        switch (mode) {
            case 0:
                AuthTokenDTO authTokenDTO = (AuthTokenDTO) any;
                AuthSessionRepository outer = (AuthSessionRepository) this.owner;
                // Records how the session was obtained; RefreshFunction stores "refresh_token"
                // here instead.
                outer.loginMethod = "email";
                SessionMapper sessionMapper = outer.mapper;
                // Throws at once if the mapper is null, even though toTokenInfo is called
                // statically.
                sessionMapper.getClass();
                AuthTokenInfo authTokenInfo = SessionMapper.toTokenInfo(authTokenDTO);
                outer.setRefreshToken(authTokenInfo.getRefreshToken());
                outer.saveUserToken(authTokenInfo.getIdToken());
                return authTokenInfo;
            default:
                return (new Object());
        }
    }

    @Override
    public final Object fallback(Object any) {
        switch (mode) {
            case 0:
                AuthTokenInfo authTokenInfo = (AuthTokenInfo) any;
                return authTokenInfo == null ? new AuthTokenInfo() : authTokenInfo;
            default:
                return (new Object());
        }
    }

    @Override
    public final Object execute(Continuation continuation) {
        switch (this.mode) {
            case 0:
                AuthSessionRepository ownerRepo = (AuthSessionRepository) this.owner;
                AuthService api = ownerRepo.api;
                String passwordValue = (String) this.password;
                String usernameValue = this.username;
                // Grant type "password" plus the username and password; every other field is left
                // null.
                LoginUserDTO loginUserDTO = new LoginUserDTO("password", null, null, null, usernameValue, passwordValue, null, null);
                return api.login(loginUserDTO, continuation);
            default:
                ApiRepository apiRepo = (ApiRepository) this.owner;
                NotificationsApi apiSvc = apiRepo.api;
                l_2 dto = (l_2) this.password;
                // In this mode the username field carries the school id passed to updateSettings.
                String schoolId = this.username;
                return apiSvc.updateSettings(schoolId, dto, continuation);
        }
    }

    @Override
    public final boolean requiresAuth() {
        switch (mode) {
            case 0:
            default:
                return false;
        }
    }
}
