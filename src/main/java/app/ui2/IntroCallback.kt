package app.ui2

/**
 * The intro screen as its carousel items hold it (IntroViewHolder.callback); the item click
 * casts it back to IntroFragment.
 */
interface IntroCallback
