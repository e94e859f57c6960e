/*
 * Flow collector that pushes each emitted list into one of two state holders of a
 * ThreadDetailsViewModel, chosen by the index fixed at construction: index 0 writes
 * mutableLoadState and any other index writes messagesState. The emitted value is cast to List, so
 * a non-list emission throws ClassCastException. emit never suspends and returns Unit.
 */
package app.attachments;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class ListCollector implements FlowCollector {
    public final int index;
    public final ThreadDetailsViewModel source;

    public ListCollector(ThreadDetailsViewModel viewModel, int index) {
        this.index = index;
        this.source = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        ThreadDetailsViewModel viewModel = this.source;
        int which = this.index;
        // Both outer branches behave the same; the inner switch on the same index picks the
        // target. For example, index 1 goes to the outer default and then the inner default, so it
        // sets messagesState.
        switch (which) {
            default:
                List list = (List) obj;
                switch (which) {
                    case 0:
                        viewModel.mutableLoadState.setValue(list);
                        return unit;
                    default:
                        viewModel.messagesState.setValue(list);
                        return unit;
                }
            case 0:
                List items = (List) obj;
                switch (which) {
                    case 0:
                        viewModel.mutableLoadState.setValue(items);
                        return unit;
                    default:
                        viewModel.messagesState.setValue(items);
                        return unit;
                }
        }
    }
}
