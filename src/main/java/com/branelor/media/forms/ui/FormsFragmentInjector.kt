package com.branelor.media.forms.ui

/** The injector Hilt's component manager hands to FormsFragment (it has no injected fields). */
interface FormsFragmentInjector
