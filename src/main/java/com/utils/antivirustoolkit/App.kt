package com.utils.antivirustoolkit

import app.binding.BaseApplication

/**
 * The application class named in the manifest. BaseApplication builds the component graph in
 * onCreate; this class adds nothing of its own.
 */
class App : BaseApplication()
