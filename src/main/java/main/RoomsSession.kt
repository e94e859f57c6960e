package main

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The rooms sign-in as MainActivity reads it through MainViewModel.classesState: [preference] is on
 * while a rooms user is signed in, so a notification's target can be opened directly; off, the
 * rooms flow starts again at sign-in.
 */
class RoomsSession(val preference: AtomicBoolean = AtomicBoolean(false))
