package app.media

/** The audio attachment the thread's list plays, shared by its rows. */
class AudioDataHolder
