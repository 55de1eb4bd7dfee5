package com.example.myapplication.nav

import android.content.Intent
import com.example.myapplication.feature.demo.DemoRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DemoRequestTest {
    @Test
    fun deepLinkIntentsNameTheirRoutes() {
        val push = DemoRequest.from(Intent("zolai.open.tasks").putExtra("demoScreen", "tasks"))
        assertEquals(Routes.TASKS, push.route())
        assertTrue(push.at > 0)
        // Screen names are matched without regard to case; "newgem" and "newproject" open empty editors.
        assertEquals("gem", DemoRequest(screen = "NewGem").route())
        assertEquals("project-edit", DemoRequest(screen = "newproject").route())
        // A launch without the zolai.open. action carries no stamp, and an unknown screen no route.
        assertEquals(0L, DemoRequest.from(Intent(Intent.ACTION_MAIN).putExtra("demoScreen", "live")).at)
        assertNull(DemoRequest(screen = "nowhere").route())
    }
}
