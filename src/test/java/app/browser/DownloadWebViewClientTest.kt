/*
 * Checks the two paths by which a download reaches the sheet. DownloadWebViewClient lets page
 * links load but takes file links, filling info with the URL, its last path segment and a size of
 * 0, and setting sheet to true. DownloadStartListener does the same but uses the reported content
 * length. onPageFinished stores the finished URL in page.
 */
package app.browser

import androidx.compose.runtime.mutableStateOf
import app.common.ScreenTestUtil.request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadWebViewClientTest {
    @Test
    fun fileLinkOpensTheSheetAndPageLinkLoads() {
        val page = mutableStateOf<Any?>(null)
        val info = mutableStateOf<Any?>(null)
        val sheet = mutableStateOf<Any?>(false)
        val client = DownloadWebViewClient(page, info, sheet)

        assertFalse(client.shouldOverrideUrlLoading(null, request("http://127.0.0.1:8000/page.html")))
        assertNull(info.value)
        assertEquals(false, sheet.value)

        assertTrue(client.shouldOverrideUrlLoading(null, request("http://127.0.0.1:8000/files/app.apk")))
        assertEquals(DownloadInfo("http://127.0.0.1:8000/files/app.apk", "app.apk", 0), info.value)
        assertEquals(true, sheet.value)

        client.onPageFinished(null, "http://127.0.0.1:8000/page.html")
        assertEquals("http://127.0.0.1:8000/page.html", page.value)
    }

    @Test
    fun webViewDownloadIsNamedAfterItsLastSegment() {
        val info = mutableStateOf<Any?>(null)
        val sheet = mutableStateOf<Any?>(false)
        DownloadStartListener(info, sheet)
            .onDownloadStart("http://127.0.0.1:8000/get/report.pdf", "ua", "attachment; filename=\"r.pdf\"", "application/pdf", 42)
        assertEquals(DownloadInfo("http://127.0.0.1:8000/get/report.pdf", "report.pdf", 42), info.value)
        assertEquals(true, sheet.value)
        // Two instances with equal fields, including a null name, give equal hash codes.
        assertEquals(DownloadInfo("u", null, 1).hashCode(), DownloadInfo("u", null, 1).hashCode())
    }
}
