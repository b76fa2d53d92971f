package unnamed

import android.content.ContextWrapper
import com.garrilix.common.app.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The channel each request and the analytics carry: the one written into the APK, else the default. */
@RunWith(RobolectricTestRunner::class)
class WalleChannelReaderTest {

    /** A file with only what a channel needs: a signing block holding the channel pair, then an end record. */
    private fun apkWithChannel(channel: String): File {
        val value = """{"channel":"$channel"}""".toByteArray()
        val pairs = ByteBuffer.allocate(12 + value.size).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(4L + value.size).putInt(0x71777777).put(value)
        val blockSize = pairs.capacity() + 24L
        val block = ByteBuffer.allocate((blockSize + 8).toInt()).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(blockSize).put(pairs.array()).putLong(blockSize).put("APK Sig Block 42".toByteArray())
        val end = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0x06054b50).putInt(0).putShort(0).putShort(0).putInt(0).putInt(block.capacity()).putShort(0)
        return File.createTempFile("base", ".apk").apply { writeBytes(block.array() + end.array()) }
    }

    @Test
    fun theApkChannelWinsOverTheDefault() {
        // this host's package carries no channel: the start took the default
        assertEquals("official", App.instance.getChannel())

        val base = ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.get(App.instance)
        val apk = base.javaClass.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(base)
        apk.javaClass.getDeclaredField("mResDir").apply { isAccessible = true }.set(apk, apkWithChannel("huawei").path)
        assertEquals("huawei", WalleChannelReader.getInstance().getChannel())
    }
}
