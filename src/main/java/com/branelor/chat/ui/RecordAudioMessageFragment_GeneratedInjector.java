package com.branelor.chat.ui;

/**
 * Injector of the voice message recorder (Hilt's generated form): the activity component implements it.
 */
public interface RecordAudioMessageFragment_GeneratedInjector {
    void injectRecordAudioMessageFragment(RecordAudioMessageFragment fragment);
}
