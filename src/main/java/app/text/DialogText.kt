package app.text

/** The message text of a dialog. */
class DialogText(val text: String)
