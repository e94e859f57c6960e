package app.attachments;

import coroutines.Continuation;

import lang.Unit;

import java.util.List;

import flow.FlowCollector;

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
        switch (which) {
            default:
                List list = (List) obj;
                switch (which) {
                    case 0:
                        viewModel.mutableLoadState.update(list);
                        return unit;
                    default:
                        viewModel.messagesState.update(list);
                        return unit;
                }
            case 0:
                List items = (List) obj;
                switch (which) {
                    case 0:
                        viewModel.mutableLoadState.update(items);
                        return unit;
                    default:
                        viewModel.messagesState.update(items);
                        return unit;
                }
        }
    }
}
