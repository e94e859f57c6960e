package com.branelor.rooms.streams.ui.announcements;

/**
 * Injector of the announcement detail sheet (Hilt's generated form): the activity component
 * implements it; the sheet has no injected fields, its view model comes from Hilt's factory.
 */
public interface AnnouncementDetailFragment_GeneratedInjector {
    void injectAnnouncementDetailFragment(AnnouncementDetailFragment fragment);
}
