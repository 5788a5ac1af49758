package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConfig;
import app.util.Md5Hasher;

/** The server's encrypted bodies read back with the app's key derivation (middle of the seed's MD5). */
@RunWith(RobolectricTestRunner.class)
public class AesDecryptorTest {

    private static String fetch(String path) throws Exception {
        server.StandInServer.start();
        try (InputStream in = new URL(ApiConfig.SERVER + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void listAndDetailDecryptWithTheDerivedKey() throws Exception {
        String key = Md5Hasher.md5Hex(ApiConfig.appKey).substring(8, 24);
        String list = AesDecryptor.decryptAes(fetch("/live/list"), key);
        assertTrue(list, list.startsWith("{\"code\":0,\"data\":[{\"classifyId\":1"));
        String detail = AesDecryptor.decrypt(fetch("/vod/detail/1001"), key, key, "utf8");
        assertTrue(detail, detail.contains("\"videoid\":1001"));
    }

    @Test
    public void aWrongKeyGivesEmptyText() throws Exception {
        assertEquals("", AesDecryptor.decrypt(fetch("/live/list"), "0123456789abcdef"));
        assertEquals("", AesDecryptor.decrypt("not base64 at all", "0123456789abcdef"));
    }
}
