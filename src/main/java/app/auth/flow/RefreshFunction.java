/*
 * Wraps one remote call for the FlowResult pipeline, picked by $mode: mode 0 trades the stored
 * refresh token for new tokens through AuthSessionRepository, and any other mode loads chat
 * participants through ChatRepository. execute issues the request, transform maps the reply into
 * AuthTokenInfo or ParticipantsResult, and fallback swaps a null result for an empty one of the
 * same type. Only the participant call reports that it requires auth.
 */
package app.auth.flow;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.ui.message.ChatMapper;

import chatmodel.ParticipantsResult;

import app.chat.ChatRepository;

import kotlin.coroutines.Continuation;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.RefreshTokenDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO;

import authmapping.SessionMapper;

import app.models.AuthTokenInfo;

import results.FlowResult;

import java.util.ArrayList;
import java.util.List;

public final class RefreshFunction extends FlowResult {
    public final int $mode;
    public final Object outer;

    public RefreshFunction(int mode, Object outer) {
        super();
        this.$mode = mode;
        this.outer = outer;
    }

    @Override
    public final Object transform(Object any) {
        switch ($mode) {
            case 0:
                AuthTokenDTO authTokenDTO = (AuthTokenDTO) any;
                AuthSessionRepository outerRepo = (AuthSessionRepository) this.outer;
                // Marks the session as refreshed; the tokens are then saved exactly as the email
                // login in LoginRemoteSource saves them.
                outerRepo.loginMethod = "refresh_token";
                SessionMapper sessionMapper = outerRepo.mapper;
                sessionMapper.getClass();
                AuthTokenInfo authTokenInfo = SessionMapper.toTokenInfo(authTokenDTO);
                outerRepo.setRefreshToken(authTokenInfo.getRefreshToken());
                outerRepo.saveUserToken(authTokenInfo.getIdToken());
                return authTokenInfo;
            default:
                ParticipantListDTO participantListDTO = (ParticipantListDTO) any;
                ChatRepository chatRepo = (ChatRepository) this.outer;
                ChatMapper chatMapper = chatRepo.mapper;
                chatMapper.getClass();
                // Teachers, then students, then each student's guardians, flattened below.
                List[] initialLists = new List[1];
                List<ParticipantDTO> list = null;
                List<ParticipantDTO> teachers = participantListDTO != null ? participantListDTO.getTeachers() : null;
                List mergedEmpty = EmptyList.INSTANCE;
                // A missing list, or a null DTO, becomes an empty list, so flatten never meets
                // null and a null DTO yields an empty result.
                initialLists[0] = teachers == null ? mergedEmpty : teachers;
                // Starts a mutable list of lists holding the teachers list, so the student and
                // guardian lists can be appended after it.
                List participants = CollectionsKt.mutableListOf(initialLists);
                if (participantListDTO != null) list = participantListDTO.getStudents();
                participants.add(list == null ? mergedEmpty : list);

                if (participantListDTO != null) {
                    List<ParticipantDTO> students = participantListDTO.getStudents();
                    if (students != null) {
                        ArrayList adds = new ArrayList(CollectionsKt.collectionSizeOrDefault(students, 10));
                        // Adds one guardian list per student in student order; a student with no
                        // guardians contributes an empty list.
                        for (ParticipantDTO participantDTO : students) {
                            List guardians = participantDTO.getGuardians();
                            List guardianListUnboxed = guardians == null ? mergedEmpty : guardians;
                            adds.add(Boolean.valueOf(participants.add(guardianListUnboxed)));
                        }
                    }
                }
                // Concatenates in order and keeps duplicates: two teachers and three students with
                // one guardian each give eight entries, and a guardian shared by two students
                // appears twice.
                List uniq = CollectionsKt.flatten(participants);
                ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(uniq, 10));
                for (Object participantDtoObj : uniq) {
                    ParticipantDTO participantDTO = (ParticipantDTO) participantDtoObj;
                    // The mapped list keeps the flattened order, one item per entry, and each call
                    // also receives the full flattened list.
                    mapped.add(chatMapper.mapParticipant(participantDTO, uniq));
                }
                return new ParticipantsResult(mapped);
        }
    }

    @Override
    public final Object fallback(Object any) {
        switch ($mode) {
            case 0:
                AuthTokenInfo authTokenInfo = (AuthTokenInfo) any;
                return authTokenInfo == null ? new AuthTokenInfo() : authTokenInfo;
            default:
                ParticipantsResult participantsResult = (ParticipantsResult) any;
                return participantsResult == null ? new ParticipantsResult(EmptyList.INSTANCE) : participantsResult;
        }
    }

    @Override
    public final Object execute(Continuation continuation) {
        switch ($mode) {
            case 0:
                AuthSessionRepository ownerRepo = (AuthSessionRepository) this.outer;
                AuthService api = ownerRepo.api;
                // Reads the saved refresh token with null as the default, so with none stored the
                // DTO is built with a null token.
                RefreshTokenDTO dto = new RefreshTokenDTO("refresh_token", null, null, ownerRepo.preferences.getString("refresh_token", null));
                return api.refreshToken(dto, continuation);
            default:
                ChatRepository chatRepo = (ChatRepository) this.outer;
                return chatRepo.api.getParticipants(continuation);
        }
    }

    @Override
    public final boolean requiresAuth() {
        switch ($mode) {
            case 0:
                return false;
            default:
                return true;
        }
    }
}
