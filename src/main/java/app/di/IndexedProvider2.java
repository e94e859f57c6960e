/*
 * Creates the app's three background workers when WorkManager asks for them. It chooses the worker
 * class by a fixed index and pulls each worker's repositories and dispatcher from the app
 * component at creation time.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.chat.ChatRepository;

import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker;
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.chat.ui.worker.MessageThreadWorker;

import kotlinx.coroutines.CoroutineDispatcher;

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
        // Read on each create call, so every worker gets the component's bindings at that moment
        // rather than ones captured when this factory was made.
        AppComponentImpl component = this.source.getComponent();
        switch (this.index) {
            case 0:
                // Index 0 and index 2 both depend only on the chat repository.
                return new AssignmentMessageThreadWorker(context, params, (ChatRepository) component.chatRepository.get());
            case 1:
                return new MarkAnnouncementsAsSeenWorker(context, params,
                        component.createMarkAnnouncementsSeenUseCase(), (CoroutineDispatcher) component.ioDispatcher.get());
            case 2:
                return new MessageThreadWorker(context, params, (ChatRepository) component.chatRepository.get());
            default:
                // Any index outside 0 to 2 is a wiring error and fails with an AssertionError
                // carrying the index.
                throw new AssertionError(this.index);
        }
    }
}
