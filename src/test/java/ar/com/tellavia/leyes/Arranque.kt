package ar.com.tellavia.leyes

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import androidx.startup.InitializationProvider
import ar.com.tellavia.stubs.InfoLEGStandIn
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the system does when it starts the app's process: the manifest's providers, and InfoLEG's stand-in. */
abstract class Arranque {
    lateinit var infoleg: InfoLEGStandIn

    @Before
    fun arrancar() {
        infoleg = InfoLEGStandIn.start(80)
        // Robolectric leaves the process unnamed (WorkManager then takes it for a secondary process) and
        // binds no service by itself: both are done as the system would.
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        val sesiones = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
        // The sessions service is created and its binder registered, so binding to it gets what
        // the system would hand back.
        val binder = Robolectric.buildService(sesiones).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, sesiones), binder)
        // Firebase's provider is set up before the androidx.startup one.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ar.com.tellavia.leyes.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ar.com.tellavia.leyes.androidx-startup")
    }

    @After
    fun parar() {
        infoleg.stop()
    }

    /**
     * Runs only what is queued on the main looper now. Work on other threads has to be polled for.
     */
    fun esperar() = ShadowLooper.idleMainLooper()
}
