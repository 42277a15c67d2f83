// Stand-in for FileX's initialiser (balti.filex), not served by the registry; nothing else of FileX is used. It keeps
// the application context and the chosen mode (traditional java.io files or storage-access-framework documents).
package balti.filex

import android.content.Context

class FileXInit(context: Context, isTraditional: Boolean) {
    init {
        Companion.context = context.applicationContext ?: context
        Companion.isTraditional = isTraditional
    }

    companion object {
        lateinit var context: Context
            private set
        var isTraditional = false
            private set
    }
}
