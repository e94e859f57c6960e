package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.chat.ChatRepository;

import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker;

/**
 * Worker factory identified by an index into the given switching provider: it builds that worker
 * with its dependencies from the switching provider's graph.
 */
public final class IndexedProvider2 implements WorkerAssistedFactory<ListenableWorker> {
    public final int index;
    public final ChatLookupEmpty source;

    public IndexedProvider2(ChatLookupEmpty switchingProvider, int index) {
        this.index = index;
        this.source = switchingProvider;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        AppComponentImpl component = this.source.getComponent();
        switch (this.index) {
            case 0:
                return new AssignmentMessageThreadWorker(context, params, (ChatRepository) component.chatRepository.get());
            // Index 1 (MarkAnnouncementsAsSeenWorker, enqueued only by the streams screens) is built
            // by markAnnouncementsAsSeenWorker in AppComponentImplPending.kt until the streams part
            // comes in.
            // Index 2 (MessageThreadWorker, enqueued only by the chat screens) is built by
            // messageThreadWorker in AppComponentImplPending.kt until the chat part comes in.
            default:
                throw new AssertionError(this.index);
        }
    }
}
