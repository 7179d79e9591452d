/*
 * Creates Handlers whose messages are posted as asynchronous on a given Looper. On first use of
 * the object it also tries once to build a coroutine dispatcher for the main looper.
 * createMainHandler uses Handler.createAsync on Android P and later and the three-argument
 * constructor before that. If that constructor does not exist, it falls back to an ordinary
 * Handler.
 */
package app.util.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher as MainDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Method

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod: Method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            // createAsync is static, so it is invoked with a null receiver.
            return createAsyncMethod.invoke(null, looper) as Handler
        }

        var asyncConstructor: Constructor<Handler>
        try {
            asyncConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            // Without that constructor the handler is ordinary, so its messages are not
            // asynchronous.
            return Handler(looper)
        }

        // The true argument requests asynchronous messages, and the null callback leaves dispatch
        // to Handler itself.
        return asyncConstructor.newInstance(looper, null, true)
    }


    /**
     * This runs once, when the object is first accessed, and does nothing if handler creation
     * throws.
     */
    init {
        // The result is not kept; a failure while creating the handler is swallowed
        val mainDispatcher: MainDispatcher? = runCatching {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }
}
